/*
 * Read-only Gson model of a package's usage counts: there are getters but no setters, so values
 * come only from deserialization. Allowed and used product counts and used offers are ints, while
 * allowed offers, expiry and id are kept as strings exactly as received.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

public class Package {

    @SerializedName("number_of_allowed_products")
    private int numberOfAllowedProducts;

    @SerializedName("number_of_used_products")
    private int numberOfUsedProducts;

    @SerializedName("used_offers")
    private int usedOffers;

    /**
     * A string rather than an int like usedOffers, so comparing the two requires the caller to
     * parse this value.
     */
    @SerializedName("allowed_offers")
    private String allowedOffers;

    @SerializedName("expire_at")
    private String expireAt;

    @SerializedName("package")
    private String packageName;

    @SerializedName("id")
    private String id;

    public int getNumberOfUsedProducts() {
        return numberOfUsedProducts;
    }

    public int getNumberOfAllowedProducts() {
        return numberOfAllowedProducts;
    }

    public int getUsedOffers() {
        return usedOffers;
    }

    public String getAllowedOffers() {
        return allowedOffers;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getId() {
        return id;
    }
}
