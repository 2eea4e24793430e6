/*
 * Holds one product as Gson maps it from JSON, using @SerializedName alone with no @Expose. Many
 * field names differ from their keys, so the annotations are the only reliable link to the server
 * format. The language-aware getters, such as getName, getDescription, getDetails and
 * getPackagingDetails, choose the Arabic or English copy through LanguageHelper.isArabicLang on
 * each call. getAllImages merges the main image with the images list. getStatusFlag and
 * getUserIdInt turn string fields into ints, but they handle bad input in different ways.
 */
package com.zaltadex.mvp.model.response;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.StatusReason;
import com.zaltadex.utilities.helpers.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductResponse {

    @SerializedName("id")
    private int id;

    /**
     * The API token is carried on the same object as the product data and has both a getter and a
     * setter.
     */
    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_ar")
    private String nameAr;

    /**
     * The nested category object and the separate categoryId field are held independently. Only
     * setCategory keeps the two in step.
     */
    @SerializedName("category")
    private Category category;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("description_en")
    private String descriptionEn;

    @SerializedName("description_ar")
    private String descriptionAr;

    @SerializedName("details_en")
    private String detailsEn;

    @SerializedName("details_ar")
    private String detailsAr;

    /**
     * This is the "image" key. getAllImages puts it at the front of the list when it is neither
     * null nor empty.
     */
    @SerializedName("image")
    private String productImageUrl;

    @SerializedName("manufactured_in")
    private Country productManufacturedIn;

    /**
     * The "add_images" URLs are a separate source from the "images" list below. Neither
     * getAllImages nor getAdditionalImages reads them.
     */
    @SerializedName("add_images")
    private String[] additionalImagesUrls;

    @SerializedName("images")
    private List<Image> images;

    @SerializedName("brochure")
    private String brochureUrl;

    @SerializedName("video_url")
    private String productVideoUrl;

    /**
     * The key is "min_quantity", and the unit is held apart in quantityUnit. Both stay strings.
     */
    @SerializedName("min_quantity")
    private String quantity;

    @SerializedName("min_quantity_unit")
    private String quantityUnit;

    @SerializedName("production_capacity")
    private String capacity;

    @SerializedName("capacity_unit")
    private String capacityUnit;

    @SerializedName("capacity_unit_per")
    private String capacityPer;

    /**
     * The names map in a non-obvious way: fob_price_type goes to fobUnit, fob_price_unit to
     * fobPer, fob_price_from to fobMin, and fob_price to fobMax.
     */
    @SerializedName("fob_price_type")
    private String fobUnit;

    @SerializedName("fob_price_unit")
    private String fobPer;

    @SerializedName("fob_price_from")
    private String fobMin;

    @SerializedName("fob_price")
    private String fobMax;

    @SerializedName("port")
    private String fobPortOfDispatch;

    @SerializedName("delivery_time")
    private String deliveryTime;

    /**
     * The key "delivery_duration" fills deliveryTimeUnit, while "delivery_time" fills
     * deliveryTime.
     */
    @SerializedName("delivery_duration")
    private String deliveryTimeUnit;

    @SerializedName("packaging_en")
    private String packagingDetailsEN;

    @SerializedName("packaging_ar")
    private String packagingDetailsAR;

    /**
     * Payment types arrive as an array of strings, and any free-text option comes separately in
     * otherPaymentType.
     */
    @SerializedName("payment_type")
    private String[] paymentType;

    @SerializedName("other_payment_type")
    private String otherPaymentType;

    /**
     * This field is the "approved" key. getStatusFlag reads it as an int.
     */
    @SerializedName("approved")
    private String status;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("status_reason")
    private StatusReason reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * Returns nameAr whenever Arabic is active, even if it is null. The same pattern holds for the
     * description, details and packaging getters.
     */
    public String getName() {
        if (LanguageHelper.isArabicLang()) return nameAr;
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * This sets only the id and leaves the category object as it was, so getCategory may then
     * describe a different category.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Sets the id from the object first, so a null category throws NullPointerException before
     * either field changes.
     */
    public void setCategory(Category category) {
        this.categoryId = category.getId();
        this.category = category;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescription() {
        if (LanguageHelper.isArabicLang()) return descriptionAr;
        return descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getDetailsEn() {
        return detailsEn;
    }

    public void setDetailsEn(String detailsEn) {
        this.detailsEn = detailsEn;
    }

    public String getDetails() {
        if (LanguageHelper.isArabicLang()) return detailsAr;
        return detailsEn;
    }

    public String getDetailsAr() {
        return detailsAr;
    }

    public void setDetailsAr(String detailsAr) {
        this.detailsAr = detailsAr;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public Country getProductManufacturedIn() {
        return productManufacturedIn;
    }

    public void setProductManufacturedIn(Country productManufacturedIn) {
        this.productManufacturedIn = productManufacturedIn;
    }

    public String[] getAdditionalImagesUrls() {
        return additionalImagesUrls;
    }

    public void setAdditionalImagesUrls(String[] additionalImagesUrls) {
        this.additionalImagesUrls = additionalImagesUrls;
    }

    public String getBrochureUrl() {
        return brochureUrl;
    }

    public void setBrochureUrl(String brochureUrl) {
        this.brochureUrl = brochureUrl;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public String getCapacityPer() {
        return capacityPer;
    }

    public void setCapacityPer(String capacityPer) {
        this.capacityPer = capacityPer;
    }

    public String getFobUnit() {
        return fobUnit;
    }

    public void setFobUnit(String fobUnit) {
        this.fobUnit = fobUnit;
    }

    public String getFobPer() {
        return fobPer;
    }

    public void setFobPer(String fobPer) {
        this.fobPer = fobPer;
    }

    public String getFobMin() {
        return fobMin;
    }

    public void setFobMin(String fobMin) {
        this.fobMin = fobMin;
    }

    public String getFobMax() {
        return fobMax;
    }

    public void setFobMax(String fobMax) {
        this.fobMax = fobMax;
    }

    public String getFobPortOfDispatch() {
        return fobPortOfDispatch;
    }

    public void setFobPortOfDispatch(String fobPortOfDispatch) {
        this.fobPortOfDispatch = fobPortOfDispatch;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeUnit() {
        return deliveryTimeUnit;
    }

    public void setDeliveryTimeUnit(String deliveryTimeUnit) {
        this.deliveryTimeUnit = deliveryTimeUnit;
    }

    public String getPackagingDetailsEN() {
        return packagingDetailsEN;
    }

    public String getPackagingDetails() {
        if (LanguageHelper.isArabicLang()) return packagingDetailsAR;
        return packagingDetailsEN;
    }

    public void setPackagingDetailsEN(String packagingDetailsEN) {
        this.packagingDetailsEN = packagingDetailsEN;
    }

    public String getPackagingDetailsAR() {
        return packagingDetailsAR;
    }

    public void setPackagingDetailsAR(String packagingDetailsAR) {
        this.packagingDetailsAR = packagingDetailsAR;
    }

    public String[] getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String[] paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns a new list and leaves the images field untouched.
     */
    public List<Image> getAllImages() {
        // Copying through the ArrayList constructor means that adding to the result never changes
        // the images field. A null images field throws NullPointerException here.
        List<Image> images = new ArrayList<>(this.images);
        // The main image goes in only when it is neither null nor empty. For example, images [a,
        // b] with image "x" give [x, a, b], and the same images with image "" give [a, b].
        if (productImageUrl != null && !productImageUrl.equals(""))
            images.add(0, new Image(this.productImageUrl));
        return images;
    }

    /**
     * This returns the images field itself rather than a copy, so changes made by a caller show up
     * in later calls to getAllImages.
     */
    public List<Image>  getAdditionalImages() {
        return images;
    }

    public String getOtherPaymentType() {
        return otherPaymentType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Converts the approved string to an int with a default of 0. For example, "1" gives 1 and
     * "abc" gives 0. A null status also gives 0, so 0 cannot tell an unparseable value apart from
     * an actual "0".
     */
    public int getStatusFlag() {
        int v = 0;
        try {
            v = Integer.valueOf(status);
        } catch (Exception e) {
            // The parse failure is only logged and the method carries on, so callers always
            // receive an int and never an exception.
            Log.e("ProductResponse", "getStatus: " + e.getMessage() );
        }
        return v;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Unlike getStatusFlag, this has no fallback: a null or non-numeric user_id throws
     * NumberFormatException to the caller.
     */
    public int getUserIdInt() {
        return Integer.parseInt(userId);
    }

    public StatusReason getReason() {
        return reason;
    }

    public void setReason(StatusReason reason) {
        this.reason = reason;
    }
}
