package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking to move the user to another package. The payment method may be null.
 */
public class UpgradePackagePost {

    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("package_id")
    private int packageId;

    @SerializedName("payment_method")
    private String paymentMethod;

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
