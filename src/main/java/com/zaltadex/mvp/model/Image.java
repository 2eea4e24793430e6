/*
 * Gson model of an image record, where each annotated field maps to the JSON key named in its
 * @SerializedName. An instance is either parsed from JSON, built from a remote image string, or
 * built around a local File for upload. The image string is read back through getImageUrl.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class Image {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("active")
    @Expose
    private String active;

    @SerializedName("primary")
    @Expose
    private String primary;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("quote_request_id")
    @Expose
    private String quoteRequestId;

    /**
     * Being transient, Gson neither reads nor writes this field, so a local file never appears in
     * JSON and is null on any parsed Image.
     */
    private transient File imageFile;

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Sets only the image string; id stays 0 and the other strings stay null.
     */
    public Image(String image) {
        this.image=image;
    }

    /**
     * Sets only the local file; getImageUrl returns null for such an Image until setImage is
     * called.
     */
    public Image(File imageFile) {
       this.imageFile=imageFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getActive() {
        return active;
    }

    /**
     * No-arg constructor that Gson can use when building instances from JSON.
     */
    public Image() {
    }

    public String getPrimary() {
        return primary;
    }

    public String getImageUrl() {
        return image;
    }

    public String getQuoteRequestId() {
        return quoteRequestId;
    }

    public int getId() {
        return id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuoteRequestId(String quoteRequestId) {
        this.quoteRequestId = quoteRequestId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
