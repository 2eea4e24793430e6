/*
 * Holds the fields of a service form for Gson serialization: English and Arabic names,
 * descriptions and details, a price range, locations and an expiration date. Uploaded assets
 * travel as the image and document URL strings, while the chosen local files sit in transient
 * fields that stay out of the JSON. The setters for location, expiration, image file and document
 * file raise transient flags, which callers read through the is...Selected methods; the image and
 * document flags can also be set directly.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Country;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServicePost {

    @SerializedName("api_token")
    private String apiToken;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    @SerializedName("english_name")
    private String nameEn;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @SerializedName("image")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @SerializedName("document")
    private String documentUrl;

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    @SerializedName("price_min")
    private String priceMin;

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    @SerializedName("price_max")
    private String priceMax;

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    @SerializedName("locations")
    private ArrayList<Integer> locations;

    public ArrayList<Integer> getLocations() {
        return locations;
    }

    /**
     * Copies the given ids into a new ArrayList, so later changes to the caller's list do not
     * reach the serialized locations; an empty list still marks the location as selected.
     */
    public void setLocations(List<Integer> countriesIds) {
        locationSelected = true;
        locations = new ArrayList<>(countriesIds);
    }

    @SerializedName("expire_at")
    private String expirationDate;

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        expirationSelected = true;
        this.expirationDate = expirationDate;
    }

    @SerializedName("arabic_description")
    private String descriptionAr;

    public String getDescriptionAr() {

        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    @SerializedName("english_description")
    private String descriptionEn;

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    @SerializedName("arabic_details")
    private String detailsAr;

    public String getDetailsAr() {
        return detailsAr;
    }

    public void setDetailsAr(String detailsAr) {
        this.detailsAr = detailsAr;
    }

    @SerializedName("english_details")
    private String detailsEn;

    public String getDetailsEn() {
        return detailsEn;
    }

    public void setDetailsEn(String detailsEn) {
        this.detailsEn = detailsEn;
    }

    /**
     * The Arabic name is serialized under the plain name key, whereas the English name uses
     * english_name.
     */
    @SerializedName("name")
    private String nameAr;

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    /**
     * Local image file kept out of the JSON; the serialized counterpart is the imageUrl string.
     */
    private transient File serviceImageFile;

    public File getServiceImageFile() {
        return serviceImageFile;
    }

    public void setServiceImageFile(File serviceImageFile) {
        imageSelected = true;
        this.serviceImageFile = serviceImageFile;
    }


    private transient File documentFile;

    public File getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(File documentFile) {
        documentSelected = true;
        this.documentFile = documentFile;
    }


    private transient List<Country> countries;

    /**
     * Maps the countries to their ids in order, so ids 2 and 5 give locations [2, 5], and then
     * stores the list; setLocations raises the location flag. countries must be non-null.
     */
    public void setCountries(List<Country> countries) {

        ArrayList<Integer> ids = new ArrayList<>();

        for(Country country : countries){
            ids.add(country.getId());
        }

        setLocations(ids);
        this.countries = countries;
    }

    /**
     * Serialized under the _method key and written only through setMethod.
     */
    @SerializedName("_method")
    private String method;

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * With no SerializedName, Gson uses the field name, so this value serializes as service_id.
     */
    private String service_id;

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    /**
     * Flags start false and are transient, so they never reach the JSON.
     */
    private transient boolean locationSelected;
    private transient boolean expirationSelected;
    private transient boolean documentSelected;
    private transient boolean imageSelected;

    public boolean isLocationSelected() {
        return locationSelected;
    }

    public boolean isExpirationSelected() {
        return expirationSelected;
    }

    public boolean isDocumentSelected() {
        return documentSelected;
    }

    public boolean isImageSelected() {
        return imageSelected;
    }

    /**
     * Lets callers set or clear the document flag independently of setDocumentFile, which only
     * ever sets it to true.
     */
    public void setDocumentSelected(boolean documentSelected) {
        this.documentSelected = documentSelected;
    }

    /**
     * Lets callers set or clear the image flag independently of setServiceImageFile, which only
     * ever sets it to true.
     */
    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }
}
