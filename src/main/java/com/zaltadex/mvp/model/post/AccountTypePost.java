/*
 * Gson-serialized pair of an API token and a type string, written under the JSON keys api_token
 * and type.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

public class AccountTypePost {

    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("type")
    private String type;

    public AccountTypePost(String apiToken, String type) {
        this.apiToken = apiToken;
        this.type = type;
    }
}
