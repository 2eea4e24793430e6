/*
 * Plain mutable holder for a message being composed, filled through setters and read through
 * getters with no checks. It carries no serialization annotations, so turning it into a request
 * body is left to the caller.
 */
package com.zaltadex.mvp.model;

/**
 * A message being written: who writes it (userId, token) and to whom (senderId, the author of the
 * item being answered).
 */
public class Message {

    /**
     * Stays 0 until set, like userId; no setter rejects any value.
     */
    private int senderId;

    private String senderName;

    private String subject;

    private String body;

    private String token;

    private int userId;

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
