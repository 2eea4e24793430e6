/*
 * Holds a record decoded by Gson and adds derived views over its raw strings: language-dependent
 * name, description and extra details, file names made by stripping Constants.Api.IMAGE_URL, a
 * comma-joined country line and a numeric status. The derived getters read the fields at call time
 * and cache nothing. They need image, brochure and country to be non-null.
 */
package com.zaltadex.mvp.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.helpers.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class Service {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The plain name key fills the Arabic field, while the English text comes from en_name.
     */
    @SerializedName("name")
    @Expose
    private String nameAr;

    @SerializedName("en_name")
    private String nameEn;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("brochure")
    @Expose
    private String brochure;

    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;

    @SerializedName("description_en")
    @Expose
    private String descriptionEn;

    @SerializedName("more_details_en")
    @Expose
    private String moreDetailsEn;

    @SerializedName("more_details_ar")
    @Expose
    private String moreDetailsAr;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;

    @SerializedName("max_price")
    @Expose
    private String maxPrice;

    @SerializedName("min_price")
    @Expose
    private String minPrice;

    @SerializedName("country")
    @Expose
    private List<Country> country;

    @SerializedName("status")
    private String status;


    public String getMoreDetailsEn() {
        return moreDetailsEn;
    }

    public String getMoreDetailsAr() {
        return moreDetailsAr;
    }

    public String getMoreDetails() {
        return LanguageHelper.isArabicLang() ? moreDetailsAr : moreDetailsEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public String getDescription() {
        return LanguageHelper.isArabicLang() ? descriptionAr : descriptionEn;
    }

    public String getBrochure() {
        return brochure;
    }

    /**
     * String.replace removes every occurrence of Constants.Api.IMAGE_URL, so that prefix followed
     * by file.pdf yields file.pdf. A value without the prefix comes back unchanged, and a null
     * brochure throws NullPointerException.
     */
    public String getBrochureName() {
        return brochure.replace(Constants.Api.IMAGE_URL, "");
    }

    public String getImage() {
        return image;
    }

    public String getImageName() {
        return image.replace(Constants.Api.IMAGE_URL, "");
    }

    /**
     * Builds a new one-element list on each call, holding an Image whose name is the stripped
     * image value, so changes to the returned list never reach this object.
     */
    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        Image image = new Image();
        image.setImage(this.image.replace(Constants.Api.IMAGE_URL, ""));
        images.add(image);
        return images;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public int getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getName() {
        return LanguageHelper.isArabicLang() ? nameAr : nameEn;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdInt() {
        return Integer.parseInt(userId);
    }

    public List<Country> getCountry() {
        return country;
    }

    /**
     * Appends each country's name followed by ", ". For names A and B the builder holds "A, B, "
     * and the result is "A, B". An empty list returns "", and a null list throws
     * NullPointerException at the loop.
     */
    public String getCountryList() {
        StringBuilder countryName = new StringBuilder();
        for (Country country : this.country) {
            countryName.append(country.getName());
            countryName.append(", ");
        }
        if (countryName.length() == 0) {
            return "";
        }
        // drop the trailing ", "
        return countryName.substring(0, countryName.length() - 2);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any parse failure, including a null or non-numeric status, is logged and gives 0. So "2"
     * gives 2, while both "x" and "0" give 0.
     */
    public int getStatusFlag() {
        int status = 0;
        try {
            status = Integer.valueOf(this.status);
        } catch (Exception e) {
            Log.e("Service", "getStatus: " + e.getMessage());
        }
        return status;
    }
}
