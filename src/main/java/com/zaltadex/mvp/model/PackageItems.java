/*
 * Gson model grouping nine package features, each a PackageDetails read from its own JSON key.
 * Eight of them have getters, and getList gathers all nine into one list in a fixed order for
 * callers that iterate over features. A key absent from the JSON leaves its field null.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageItems {

    @SerializedName("adding_products")
    private PackageDetails addingProducts;

    @SerializedName("website")
    private PackageDetails website;


    @SerializedName("appear_pro")
    private PackageDetails appearPro;

    @SerializedName("verified_seal")
    private PackageDetails verifiedSeal;

    @SerializedName("rfq_notify_sections")
    private PackageDetails rfqNotifySections;

    @SerializedName("premium_badge")
    private PackageDetails premiumBadge;

    @SerializedName("unlock_contact")
    private PackageDetails unlockContact;

    @SerializedName("direct_support")
    private PackageDetails directSupport;

    @SerializedName("phonemail_support")
    private PackageDetails phonemailSupport;

    public PackageDetails getAddingProducts() {
        return addingProducts;
    }

    public PackageDetails getWebsite() {
        return website;
    }

    public PackageDetails getAppearPro() {
        return appearPro;
    }

    public PackageDetails getVerifiedSeal() {
        return verifiedSeal;
    }

    public PackageDetails getPremiumBadge() {
        return premiumBadge;
    }

    public PackageDetails getUnlockContact() {
        return unlockContact;
    }

    public PackageDetails getDirectSupport() {
        return directSupport;
    }

    public PackageDetails getPhonemailSupport() {
        return phonemailSupport;
    }

    /**
     * Returns a fresh ArrayList on every call, so adding or removing entries never changes this
     * object's fields. The order fixes each feature's index, e.g. index 0 is addingProducts, 7 is
     * phonemailSupport and 8 is rfqNotifySections.
     */
    public List<PackageDetails> getList(){
        List<PackageDetails>list=new ArrayList<>();
        // Fields are added even when null, so the list always has nine entries and feature
        // positions never shift.
        list.add(addingProducts);
        list.add(website);
        list.add(appearPro);
        list.add(verifiedSeal);
        list.add(premiumBadge);
        list.add(unlockContact);
        list.add(directSupport);
        list.add(phonemailSupport);
        // rfqNotifySections goes last despite its field order. It has no getter, so this list is
        // its only accessor.
        list.add(rfqNotifySections);
        return list;
    }
}
