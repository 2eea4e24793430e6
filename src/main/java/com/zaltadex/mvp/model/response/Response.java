package com.zaltadex.mvp.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API answer. data keeps the raw JSON, so callers can read it as any model;
 * error is a message string, or an object of per-field messages.
 */
public class Response {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private JsonElement data;

    @SerializedName("error")
    private Object error;

    public boolean isSuccessful() {
        return success;
    }

    public JsonElement getData() {
        return data;
    }

    public Object getError() {
        return error;
    }
}
