/*
 * Collects the fields of an RFQ form for Gson serialization, while transient members stay out of
 * the JSON. Setters for choosable fields also raise a transient selection flag, which callers read
 * through the is...Selected methods. Images pass through stages: setRelatedImages supplies Image
 * objects, getNotUploadedImages returns the files that still lack a URL, setRelatedImagesUrl
 * writes the uploaded URLs back in order and rebuilds the images array, and removeAllUrlPrefix
 * strips Constants.Api.IMAGE_URL. setCountries and setCategory turn model objects into the
 * serialized id fields.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.utilities.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RfqPost {

    /**
     * Selection flags start false, and only the matching setters set them to true; because they
     * are transient, Gson leaves them out of the JSON.
     */
    private transient boolean quantityUnitSelected;
    private transient boolean paymentTermsSelected;
    private transient boolean durationFromSelected;
    private transient boolean durationToSelected;
    private transient boolean categorySelected;
    private transient boolean frequencySelected;
    private transient boolean supplierLocationSelected;
    private transient boolean expirationDateSet;
    private transient boolean annualPurchaseSelected;
    private transient boolean currencySelected;


    /**
     * Image models for the form, covering those that already hold a URL and those that hold only a
     * local file; handleAdditionalImagesUrls derives the serialized images array from this list.
     */
    private transient List<Image> relatedImages;

    /**
     * Holds local files set by the caller; in this class only its getter reads it.
     */
    private transient List<File> relatedImagesFiles;
    @SerializedName("api_token")
    private String apiToken;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    /**
     * Goes through the setters, so each flagged setter it calls marks its field selected,
     * setCountries and setCategory fill supplier_location and category_id, and setDetailsEn also
     * fills detailsAr. The Rfq must return non-null countries and category, because those setters
     * read from them.
     */
    public static RfqPost getRfqPostFromRfq(Rfq rfq){
        RfqPost post = new RfqPost();
        post.setRelatedImages(rfq.getImages());
        post.setCurrency(rfq.getCurrency());
        post.setCountries(rfq.getCountries());
        post.setPort(rfq.getPort());
        post.setUnitPrice(rfq.getUnitPrice());
        post.setPurchaseUnit(rfq.getPurchaseUnit());
        post.setAnnualPurchase(rfq.getAnnualPurchase());
        post.setFrequency(rfq.getFrequency());
        post.setCategory(rfq.getCategory());
        post.setExpiredAt(rfq.getExpiredAt());
        post.setDurationTo(rfq.getDurationTo());
        post.setDurationFrom(rfq.getDurationFrom());
        // The Rfq's unit becomes quantityUnit, serialized as unit.
        post.setQuantityUnit(rfq.getUnit());
        post.setOrderQuantity(rfq.getOrderQuantity());
        post.setPaymentTerms(rfq.getPaymentTerms());
        post.setDetailsEn(rfq.getDetailsEn());
        post.setDetailsEn(rfq.getDetailsEn());
        post.setNameAr(rfq.getNameAr());
        post.setNameEn(rfq.getNameEn());
        return post;
    }

    public List<Image> getRelatedImages() {
        return relatedImages;
    }

    /**
     * Serialized image URLs; in the image flow this array is rebuilt from relatedImages rather
     * than set directly.
     */
    @SerializedName("add_images")
    private String[] images;

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    @SerializedName("brand")
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    @SerializedName("currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        currencySelected = true;
        this.currency = currency;
    }


    @SerializedName("im_country")
    private int imCountryId;

    public int getImCountryId() {
        return imCountryId;
    }

    public void setImCountryId(int imCountryId) {
        this.imCountryId = imCountryId;
    }


    @SerializedName("port")
    private String port;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @SerializedName("unit_price")
    private String unitPrice;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @SerializedName("purchase_unit")
    private String purchaseUnit;

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    /**
     * Setting the purchase unit raises annualPurchaseSelected; setAnnualPurchase itself raises no
     * flag.
     */
    public void setPurchaseUnit(String purchaseUnit) {
        this.annualPurchaseSelected = true;
        this.purchaseUnit = purchaseUnit;
    }

    @SerializedName("annual_purchase")
    private String annualPurchase;

    public String getAnnualPurchase() {
        return annualPurchase;
    }

    public void setAnnualPurchase(String annualPurchase) {
        this.annualPurchase = annualPurchase;
    }

    @SerializedName("frequency")
    private String frequency;

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        frequencySelected = true;
        this.frequency = frequency;
    }

    @SerializedName("supplier_location")
    private int[] supplierLocation;

    public int[] getSupplierLocation() {
        return supplierLocation;
    }

    /**
     * Assigning ids here leaves supplierLocationSelected unchanged; only setCountries raises it.
     */
    public void setSupplierLocation(int[] supplierLocation) {
        this.supplierLocation = supplierLocation;
    }

    @SerializedName("category_id")
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Does not raise categorySelected; setCategory does that.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @SerializedName("expired_at")
    private String expiredAt;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        expirationDateSet = true;
        this.expiredAt = expiredAt;
    }

    @SerializedName("duration_to")
    private String durationTo;

    public String getDurationTo() {
        return durationTo;
    }

    public void setDurationTo(String durationTo) {
        durationToSelected = true;
        this.durationTo = durationTo;
    }

    @SerializedName("duration_from")
    private String durationFrom;

    public String getDurationFrom() {
        return durationFrom;
    }

    public void setDurationFrom(String durationFrom) {
        durationFromSelected = true;
        this.durationFrom = durationFrom;
    }

    @SerializedName("unit")
    private String quantityUnit;

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        quantityUnitSelected = true;
        this.quantityUnit = quantityUnit;
    }

    @SerializedName("order_quantity")
    private String orderQuantity;

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    @SerializedName("payment_terms")
    private String[] paymentTerms;

    public String[] getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String[] paymentTerms) {
        paymentTermsSelected = true;
        this.paymentTerms = paymentTerms;
    }

    @SerializedName("details_en")
    private String detailsEn;

    public String getDetailsEn() {
        return detailsEn;
    }

    /**
     * Also copies the text into detailsAr, which no other method in this class assigns.
     */
    public void setDetailsEn(String detailsEn) {
        this.detailsEn = detailsEn;
        detailsAr = detailsEn;
    }

    @SerializedName("name_en")
    private String nameEn;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @SerializedName("details_ar")
    private String detailsAr;

    @SerializedName("name_ar")
    private String nameAr;

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    /**
     * The first call keeps the given list itself. Later calls append into that same list instead
     * of replacing it, so images from every call accumulate. Passing null on the first call leaves
     * the field null.
     */
    public void setRelatedImages(List<Image> relatedImages){
        if(this.relatedImages != null){
            this.relatedImages.addAll(relatedImages);
        }else{
            this.relatedImages = relatedImages;
        }
    }

    private transient List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

    public List<File> getRelatedImagesFiles() {
        return relatedImagesFiles;
    }

    private transient Category category;

    /**
     * Requires a non-null category, because its id is read before the flag and the reference are
     * stored.
     */
    public void setCategory(Category category) {
        setCategoryId(category.getId());
        categorySelected = true;
        this.category = category;
    }

    /**
     * Converts each country to its id in list order for supplier_location; for example, countries
     * with ids 3 and 7 give [3, 7]. An empty list still raises the flag and yields an empty array.
     */
    public void setCountries(List<Country> countries) {
        supplierLocationSelected = true;

        int[] countriesIds = new int[countries.size()];

        for (int i = 0; i < countries.size(); i++) {
            countriesIds[i] = countries.get(i).getId();
        }

        setSupplierLocation(countriesIds);

        this.countries = countries;
    }

    public boolean isQuantityUnitSelected() {
        return quantityUnitSelected;
    }

    public boolean isPaymentTermsSelected() {
        return paymentTermsSelected;
    }

    public boolean isDurationFromSelected() {
        return durationFromSelected;
    }

    public boolean isDurationToSelected() {
        return durationToSelected;
    }

    public boolean isCategorySelected() {
        return categorySelected;
    }

    public boolean isExpirationDateSet() {
        return expirationDateSet;
    }

    public boolean isSupplierLocationSelected() {
        return supplierLocationSelected;
    }

    public boolean isFrequencySelected() {
        return frequencySelected;
    }

    public boolean isCurrencySelected() {
        return currencySelected;
    }

    public boolean isAnnualPurchaseSelected() {
        return annualPurchaseSelected;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns, in relatedImages order, the local files of images whose URL is null or empty, so
     * the URLs from uploading them can later go to setRelatedImagesUrl in the same order.
     * relatedImages must be set. If images is unset, it is allocated with one null slot per
     * related image.
     */
    public List<File> getNotUploadedImages(){
        List<File> files = new ArrayList<>();
        if(images == null){
            images = new String[relatedImages.size()];
        }
        for (Image image:relatedImages) {
            if(image.getImageUrl() == null || image.getImageUrl().isEmpty()){
                files.add(image.getImageFile());
            }
        }
        return files;
    }

    public void setRelatedImagesFiles(List<File> relatedImagesFiles) {
        this.relatedImagesFiles = relatedImagesFiles;
    }

    /**
     * Rebuilds images from relatedImages first, so the stripped values reflect the current image
     * URLs, and then removes the Constants.Api.IMAGE_URL text from each entry.
     */
    public void removeAllUrlPrefix(){
        handleAdditionalImagesUrls();
        if(images != null){
            for(int i = 0 ; i < images.length ;i++){
                images[i] = getUrlWithoutThePrefix(images[i]);
            }
        }
    }

    /**
     * Assigns URLs to the images that lack one, taking urls in order; for example, with images
     * [hasUrl, none, none], urls[0] goes to the second and urls[1] to the third. urls needs at
     * least as many entries as there are images without a URL.
     */
    public void setRelatedImagesUrl(String[] urls){
        int i = 0;
        for (Image image:relatedImages) {
            if(image.getImageUrl() == null || image.getImageUrl().isEmpty()){
                image.setImage(urls[i]);
                i++;
            }
        }
        handleAdditionalImagesUrls();
    }

    /**
     * Replaces images with a fresh array that holds each related image's current URL in list
     * order, including images that already had one.
     */
    private void handleAdditionalImagesUrls(){
        images = new String[relatedImages.size()];
        int i = 0;
        for (Image image:relatedImages) {
            images[i] = image.getImageUrl();
            i++;
        }
    }

    /**
     * String.replace removes every occurrence of the prefix, not only a leading one.
     */
    private String getUrlWithoutThePrefix(String url){
        return  url.replace(Constants.Api.IMAGE_URL,"");
    }

    /**
     * Recomputes the ids from the transient countries list instead of reading supplierLocation,
     * and returns an empty array when no countries are set.
     */
    public int[] getCountriesIds(){
        if(countries != null){
            int[] ids = new int[countries.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = countries.get(i).getId();
            }
            return ids;
        }
        else{
            return new int[0];
        }
    }

}
