package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a message; sender and receiver go in the path.
 */
public class MessagePost {

    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("subject")
    private String subject;

    @SerializedName("body")
    private String body;

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
