package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming a user and the token that proves who asks.
 */
public class UserToken {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("api_token")
    private String apiToken;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }
}
