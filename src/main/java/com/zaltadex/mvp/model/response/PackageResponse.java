/*
 * Holds one package record as Gson maps it from JSON: its English and Arabic name and brief, its
 * price, currency and period, string flags such as recommended, active and free, and a nested
 * PackageItems object. getName and getBrief choose the copy for the current language through
 * LanguageHelper.isArabicLang on each call. As a result, the same object returns different text
 * after the language changes. No field can be set after parsing.
 */
package com.zaltadex.mvp.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.PackageItems;
import com.zaltadex.utilities.helpers.LanguageHelper;

public class PackageResponse {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("brief_en")
    @Expose
    private String briefEn;
    @SerializedName("brief_ar")
    @Expose
    private String briefAr;
    /**
     * The keys "sort" and "sort_order" are two separate values, each with its own getter; neither
     * one is derived from the other.
     */
    @SerializedName("sort")
    @Expose
    private String sort;
    /**
     * Price is kept as the server's string, so any arithmetic or formatting needs an explicit
     * parse by the caller.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("recommended")
    @Expose
    private String recommended;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("free")
    @Expose
    private String free;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("style")
    @Expose
    private String style;
    @SerializedName("style_cols")
    @Expose
    private String styleCols;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Gson maps this key to a single PackageItems object, which stays null when the key is absent
     * from the response.
     */
    @SerializedName("items")
    @Expose
    private PackageItems items;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSort() {
        return sort;
    }

    public String getStyleCols() {
        return styleCols;
    }

    public String getStyle() {
        return style;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getFree() {
        return free;
    }

    public String getActive() {
        return active;
    }

    public String getRecommended() {
        return recommended;
    }

    public String getPeriod() {
        return period;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getBriefEn() {
        return briefEn;
    }

    public String getBriefAr() {
        return briefAr;
    }

    /**
     * Returns briefAr whenever the app language is Arabic, even if that value is null or empty.
     * There is no fallback to the English brief.
     */
    public String getBrief() {
        if (LanguageHelper.isArabicLang()) return briefAr;
        else return briefEn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * Chooses the name the same way getBrief chooses the brief. With Arabic active and name_ar
     * null, the result is null.
     */
    public String getName() {
        if (LanguageHelper.isArabicLang()) return nameAr;
        else return nameEn;
    }

    public int getId() {
        return id;
    }


    public PackageItems getItems() {
        return items;
    }
}
