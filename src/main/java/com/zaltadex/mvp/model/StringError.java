package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * An error message under the "error" key, the same key as in Response.
 */
public class StringError {

    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}
