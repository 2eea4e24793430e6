/*
 * Holds one message record as Gson maps it from JSON, with each key bound to a field through
 * @SerializedName. Flags such as read, starred, trashed, spammed and draft are kept as the raw
 * strings the server sends, so callers compare or parse them themselves. After parsing, only
 * expand can be changed, through setExpand; every other field has a getter and no setter.
 * getMessageObject builds a Message from the sender or recipient id, the name and the subject.
 */
package com.zaltadex.mvp.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Message;

public class MessageResponse {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("from_admin")
    @Expose
    private String fromAdmin;
    @SerializedName("from_user_id")
    @Expose
    private String fromUserId;
    @SerializedName("from_name")
    @Expose
    private String fromName;
    @SerializedName("from_email")
    @Expose
    private String fromEmail;
    @SerializedName("sender_image")
    @Expose
    private String senderImage;

    @SerializedName("to_user_id")
    @Expose
    private String toUserId;
    @SerializedName("to_name")
    @Expose
    private String toName;
    /**
     * This binds the key "form_user", which is separate from the from_* keys above; the annotation
     * string must match the server key exactly, whatever the field is called.
     */
    @SerializedName("form_user")
    @Expose
    private String formUser;
    @SerializedName("contact_id")
    @Expose
    private String contactId;
    @SerializedName("is_product")
    @Expose
    private String isProduct;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("draft")
    @Expose
    private String draft;
    @SerializedName("read")
    @Expose
    private String read;
    @SerializedName("starred")
    @Expose
    private String starred;
    @SerializedName("trashed")
    @Expose
    private String trashed;
    @SerializedName("spammed")
    @Expose
    private String spammed;
    @SerializedName("repied_on")
    @Expose
    private String repiedOn;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("folder_id")
    @Expose
    private String folderId;

    @SerializedName("expand")
    private boolean expand = false;


    public String getSenderImage() {
        return senderImage;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getFormUser() {
        return formUser;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCode() {
        return code;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getSpammed() {
        return spammed;
    }

    public String getTrashed() {
        return trashed;
    }

    public String getStarred() {
        return starred;
    }

    public String getDraft() {
        return draft;
    }

    public String getRead() {
        return read;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getToName() {
        return toName;
    }

    public String getSection() {
        return section;
    }

    public String getContactId() {
        return contactId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getIsProduct() {
        return isProduct;
    }

    public String getStatus() {
        return status;
    }

    public String getFromAdmin() {
        return fromAdmin;
    }

    public String getRepiedOn() {
        return repiedOn;
    }

    public int getId() {
        return id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Builds a Message whose sender id is taken from from_user_id when fromMe is true and from
     * to_user_id otherwise. For example, with fromMe false and to_user_id "42", the sender id
     * becomes 42.
     */
    public Message getMessageObject(boolean fromMe) {
        Message msg = new Message();
        // Integer.parseInt throws NumberFormatException when the chosen id is null or not a whole
        // number, and this method does not catch it.
        int senderId = Integer.parseInt(fromMe ? getFromUserId() : getToUserId());
        msg.setSenderId(senderId);
        // An empty from_name falls back to the subject, so "" with subject "Offer" gives the
        // sender name "Offer". A null fromName throws NullPointerException here.
        msg.setSenderName(fromName.isEmpty() ? subject : fromName );
        msg.setSubject(subject);
        return msg;
    }
}
