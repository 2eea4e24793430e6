/*
 * Gson request body that names a store and its theme, sent with the user's token under api_token.
 * themeId is a boxed Integer, so an unset theme stays null and Gson leaves it out by default.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

/**
 * Request body publishing the user's store under a name and theme.
 */
public class StorePost {

    @SerializedName("api_token")
    private String token;

    @SerializedName("theme_id")
    private Integer themeId;

    @SerializedName("store_name")
    private String storeName;

    public void setToken(String token) {
        this.token = token;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
