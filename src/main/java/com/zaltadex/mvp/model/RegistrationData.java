package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * The id and token that sign-in and sign-up answer with.
 */
public class RegistrationData {

    @SerializedName("id")
    private int id;

    @SerializedName("api_token")
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
