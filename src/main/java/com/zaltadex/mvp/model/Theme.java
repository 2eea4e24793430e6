/*
 * Holds a record decoded by Gson behind read-only accessors. Every value, including the active and
 * is_free flags, is kept as the raw String the server sends, and the id is an int that defaults to
 * 0. The only mutable state is selected, which is read through isSelected and changed through
 * setSelected for local use.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Theme {

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("active")
    @Expose
    private String active;

    @SerializedName("is_free")
    @Expose
    private String isFree;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("skin")
    @Expose
    private String skin;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * transient makes Gson skip this field in both directions, so it starts false on every decoded
     * Theme and is never written back into JSON.
     */
    private transient boolean selected = false;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getActive() {
        return active;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getSkin() {
        return skin;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
