/*
 * Holds one record decoded by Gson, with each snake_case JSON key mapped onto a field through
 * @SerializedName, including nested User, Category, Country and Image values and lists. Scalar
 * values stay as the Strings that arrive, so counts, prices, dates and flags are neither parsed
 * nor checked here; only id and lock are ints, and they default to 0 when their key is missing.
 * getName and getDetails choose between the paired Arabic and English fields on each call, and
 * getUserIdInt converts userId on demand. Setters overwrite fields directly with no validation.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.User;
import com.zaltadex.utilities.helpers.LanguageHelper;

import java.util.List;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, which leaves
 * every field null or 0 until it is decoded or set.
 */
public class Rfq {

    /**
     * Timestamps keep the server's string form; nothing in this class parses or compares them.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("active")
    @Expose
    private String active;

    @SerializedName("restored_as")
    @Expose
    private String restoredAs;

    @SerializedName("im_website")
    @Expose
    private String imWebsite;

    @SerializedName("im_phone")
    @Expose
    private String imPhone;

    @SerializedName("im_email")
    @Expose
    private String imEmail;

    @SerializedName("im_name")
    @Expose
    private String imName;

    /**
     * Unlike the other im_ fields, im_country arrives as a nested object and is decoded into a
     * Country rather than a String.
     */
    @SerializedName("im_country")
    @Expose
    private Country imCountry;

    @SerializedName("port")
    @Expose
    private String port;

    @SerializedName("other_payment_type")
    @Expose
    private String otherPaymentType;

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * Decoded from a JSON array of strings. getPaymentTerms returns this same array, so changes a
     * caller makes to its elements show up here.
     */
    @SerializedName("payment_terms")
    @Expose
    private String[] paymentTerms;

    /**
     * The JSON key is supplier_location, not countries. Renaming the field is harmless, but
     * changing the annotation stops this list from being decoded.
     */
    @SerializedName("supplier_location")
    @Expose
    private List<Country> countries;

    @SerializedName("unit_price")
    @Expose
    private String unitPrice;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("purchase_unit")
    @Expose
    private String purchaseUnit;

    @SerializedName("annual_purchase")
    @Expose
    private String annualPurchase;

    @SerializedName("frequency")
    @Expose
    private String frequency;

    @SerializedName("expired_at")
    @Expose
    private String expiredAt;

    @SerializedName("duration_to")
    @Expose
    private String durationTo;

    @SerializedName("duration_from")
    @Expose
    private String durationFrom;

    /**
     * Unit and quantity arrive as separate strings; nothing here combines or parses them.
     */
    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("order_quantity")
    @Expose
    private String orderQuantity;

    @SerializedName("details_en")
    @Expose
    private String detailsEn;

    @SerializedName("details_ar")
    @Expose
    private String detailsAr;

    @SerializedName("parent_cat_id")
    @Expose
    private String parentCatId;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("name_en")
    @Expose
    private String nameEn;

    @SerializedName("name_ar")
    @Expose
    private String nameAr;

    @SerializedName("service_product_name")
    @Expose
    private String serviceProductName;

    @SerializedName("request_for")
    @Expose
    private String requestFor;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("deal_id")
    @Expose
    private String dealId;

    /**
     * Kept as a String; getUserIdInt is the only place it becomes a number.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Because this is a primitive int, a response without an id key leaves it at 0 rather than
     * null, and a non-numeric id value makes Gson fail to decode the whole object.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("images")
    @Expose
    private List<Image> images;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getActive() {
        return active;
    }

    public String getRestoredAs() {
        return restoredAs;
    }

    public String getImWebsite() {
        return imWebsite;
    }

    public String getImPhone() {
        return imPhone;
    }

    public String getImEmail() {
        return imEmail;
    }

    public String getImName() {
        return imName;
    }

    public String getPort() {
        return port;
    }

    public String getOtherPaymentType() {
        return otherPaymentType;
    }

    public String[] getPaymentTerms() {
        return paymentTerms;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public String getAnnualPurchase() {
        return annualPurchase;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getDurationTo() {
        return durationTo;
    }

    public String getDurationFrom() {
        return durationFrom;
    }

    public String getUnit() {
        return unit;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getDetailsEn() {
        return detailsEn;
    }

    public String getDetailsAr() {
        return detailsAr;
    }

    /**
     * The choice is made on each call from LanguageHelper.isArabicLang(), so the result follows a
     * language change without decoding again. There is no fallback: if Arabic is active and
     * detailsAr is null, null is returned even when detailsEn is set.
     */
    public String getDetails() {
        return LanguageHelper.isArabicLang() ? detailsAr : detailsEn;
    }

    public String getParentCatId() {
        return parentCatId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSlug() {
        return slug;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * Same per-call selection as getDetails, between nameAr and nameEn, with no fallback when the
     * chosen one is null.
     */
    public String getName() {
        return LanguageHelper.isArabicLang() ? nameAr : nameEn;
    }

    public String getServiceProductName() {
        return serviceProductName;
    }

    public String getRequestFor() {
        return requestFor;
    }

    public String getStatus() {
        return status;
    }

    public String getDealId() {
        return dealId;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Category getCategory() {
        return category;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getImages.
     */
    public void setImages(List<Image> images) {
        this.images = images;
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

    public void setRestoredAs(String restoredAs) {
        this.restoredAs = restoredAs;
    }

    public void setImWebsite(String imWebsite) {
        this.imWebsite = imWebsite;
    }

    public void setImPhone(String imPhone) {
        this.imPhone = imPhone;
    }

    public void setImEmail(String imEmail) {
        this.imEmail = imEmail;
    }

    public void setImName(String imName) {
        this.imName = imName;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setOtherPaymentType(String otherPaymentType) {
        this.otherPaymentType = otherPaymentType;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPurchaseUnit(String purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public void setAnnualPurchase(String annualPurchase) {
        this.annualPurchase = annualPurchase;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setDurationTo(String durationTo) {
        this.durationTo = durationTo;
    }

    public void setDurationFrom(String durationFrom) {
        this.durationFrom = durationFrom;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setDetailsEn(String detailsEn) {
        this.detailsEn = detailsEn;
    }

    public void setDetailsAr(String detailsAr) {
        this.detailsAr = detailsAr;
    }

    public void setParentCatId(String parentCatId) {
        this.parentCatId = parentCatId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setServiceProductName(String serviceProductName) {
        this.serviceProductName = serviceProductName;
    }

    public void setRequestFor(String requestFor) {
        this.requestFor = requestFor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Parses userId on every call. For example, "42" gives 42, while a null, empty, non-numeric or
     * out-of-range value throws NumberFormatException instead of returning a default.
     */
    public int getUserIdInt() {
        return Integer.parseInt(userId);
    }

    /**
     * Mapped from the lock key like the fields above, even though it is declared after the
     * methods. As a primitive it reads 0 when the key is absent.
     */
    @SerializedName("lock")
    @Expose
    private int lock;

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public Country getImCountry() {
        return imCountry;
    }

    public void setImCountry(Country imCountry) {
        this.imCountry = imCountry;
    }
}
