/*
 * An abstract Gson-mapped base class for an offered item that carries English and Arabic text, a
 * price range, an expiry date, attachments and a list of location countries. Fields are bound by
 * @SerializedName without @Expose. Two getters do more than return a field: getLocationsString
 * joins the locations into one comma-separated string, and getStatusFlag parses the status text
 * into an int and falls back to 0.
 */
package com.zaltadex.mvp.model.response;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Country;

import java.util.Arrays;
import java.util.List;

public abstract class ServiceResponse {

    @SerializedName("image")
    private String image;
    @SerializedName("document")
    private String document;
    @SerializedName("price_max")
    private String priceMax;
    @SerializedName("price_min")
    private String priceMin;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("arabic_details")
    private String arabicDetails;
    @SerializedName("arabic_description")
    private String arabicDescription;
    /**
     * The JSON key "name" fills arabicName, while the English name comes from "english_name".
     */
    @SerializedName("name")
    private String arabicName;
    @SerializedName("english_details")
    private String englishDetails;
    @SerializedName("english_description")
    private String englishDescription;
    @SerializedName("english_name")
    private String englishName;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("status")
    private String status;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("id")
    private int id;
    /**
     * Null when the JSON has no "locations" key. getLocationsString handles that case.
     */
    @SerializedName("locations")
    private List<Country> locations;

    public List<Country> getLocations() {
        return locations;
    }

    /**
     * Builds the text from each Country's toString through Arrays.toString, then removes the
     * surrounding brackets. Example: two countries whose text is A and B give "[A, B]", which
     * becomes "A, B". An empty list gives "[]", which becomes "".
     */
    public String getLocationsString() {
        if (locations != null) {
            String responsesDisplay = Arrays.toString(locations.toArray());
            return responsesDisplay.substring(1, responsesDisplay.length() - 1);
        } else {
            return "";
        }
    }

    public String getPriceMax() {
        return priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public String getDocument() {
        return document;
    }

    public String getImage() {
        return image;
    }

    public String getEnglishDetails() {
        return englishDetails;
    }

    public String getArabicDetails() {
        return arabicDetails;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public String getArabicDescription() {
        return arabicDescription;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    /**
     * Parses status as a decimal int, so "1" gives 1. A null, empty or non-numeric status such as
     * "abc" throws NumberFormatException, which is caught and logged, and the method returns 0.
     * Callers therefore cannot tell a literal "0" from bad input.
     */
    public int getStatusFlag() {
        int ret;
        try {
            ret = Integer.valueOf(status);
        } catch (Exception e) {
            // The log tag is the fixed string "ProductResponse", whatever the concrete subclass
            // is.
            Log.e("ProductResponse", "getStatus: " + e.getMessage());
            ret = 0;
        }
        return ret;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
