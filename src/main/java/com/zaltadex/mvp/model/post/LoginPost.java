/*
 * Gson request body for a sign-in, sent as the JSON keys email and password. A field left unset
 * stays null, and Gson leaves null fields out by default.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a sign-in.
 */
public class LoginPost {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
