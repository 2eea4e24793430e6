/*
 * Holds one product listing in two languages, together with its category, origin country, media,
 * order, price, delivery and payment terms, for Gson serialization and for passing between Android
 * components as a Parcelable. A listing is either copied from a ProductResponse by
 * getProductFromResponse or filled in by setters; several setters also raise a matching "selected"
 * flag that callers can test later. Images are held as Image objects.
 * getAdditionalNotUploadedImages lists the files of images that have no URL yet, and
 * setAdditionalImagesUrls hands out new URLs to those same images in the same list order.
 * removeAllUrlPrefix then rebuilds the URL array and strips the image base prefix from the stored
 * URLs.
 */
package com.zaltadex.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.helpers.LanguageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the fields marked transient are left out of Gson output and of the Parcel; every other
 * field is written under its SerializedName key.
 */
public class Product implements Parcelable {
    //region Encoded gson property names

    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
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
    @SerializedName("image")
    private String productImageUrl;
    @SerializedName("manufactured_in")
    private int manufacturedInId;
    @SerializedName("add_images")
    private String[] additionalImagesUrls;
    @SerializedName("brochure")
    private String brochureUrl;
    @SerializedName("video_url")
    private String productVideoUrl;
    /**
     * The minimum order amount is kept as text under min_quantity, and its unit under
     * min_quantity_unit.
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
    @SerializedName("fob_price_type")
    private String fobUnit;
    @SerializedName("fob_price_unit")
    private String fobPer;
    /**
     * fob_price_from and fob_price are the lower and upper ends of a price range and are both kept
     * as strings, so nothing here checks that they are numbers or in order.
     */
    @SerializedName("fob_price_from")
    private String fobMin;
    @SerializedName("fob_price")
    private String fobMax;
    @SerializedName("port")
    private String fobPortOfDispatch;
    @SerializedName("delivery_time")
    private String deliveryTime;
    @SerializedName("delivery_duration")
    private String deliveryTimeUnit;
    @SerializedName("packaging_en")
    private String packagingDetailsEN;
    @SerializedName("packaging_ar")
    private String packagingDetailsAR;
    @SerializedName("other_payment_type")
    private String otherPaymentType;
    @SerializedName("payment_type")
    private String[] paymentType;

    //endregion Encoded gson property names


    //region Transient variables
    private transient Category category;
    /**
     * Gson skips transient fields, and writeToParcel does not write them, so a Product rebuilt
     * from a Parcel has these at null, false or 0.
     */
    private transient Country productManufacturedIn;
    private transient File brochureFile;
    private transient Image productImageFile;
    private transient List<Image> additionalImages;
    /**
     * Each flag starts false and is set to true by its setter. Only removeProductImageFile ever
     * clears one (imageSelected).
     */
    private transient boolean categorySelected;
    private transient boolean capacityUnitSelected;
    private transient boolean minimumOrderUnitSelected;
    private transient boolean portOfDispatchSelected;
    private transient boolean paymentTypeSelected;
    private transient boolean imageSelected;
    private transient boolean fobUnitSelected;
    /**
     * Filled from the response id by getProductFromResponse; it is neither serialized nor
     * parcelled.
     */
    private transient int ProductId;
    //endregion


    public Product() {

    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * Returns the Arabic name when LanguageHelper reports Arabic and the English name otherwise,
     * with no fallback if the chosen one is null. The description, details and packaging getters
     * choose in the same way.
     */
    public String getName() {
        return LanguageHelper.isArabicLang() ? nameAr : nameEn;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * category must be non-null because its id is read at once; the id is copied so that Gson,
     * which skips the transient Category, still sends category_id.
     */
    public void setCategory(Category category) {
        categorySelected = true;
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
        return LanguageHelper.isArabicLang() ? descriptionAr : descriptionEn;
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

    public String getDetailsAr() {
        return detailsAr;
    }

    public String getDetails() {
        return LanguageHelper.isArabicLang() ? detailsAr : detailsEn;
    }


    public void setDetailsAr(String detailsAr) {
        this.detailsAr = detailsAr;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    /**
     * Sets the URL on the current Image object as well, so setProductImage must have been called
     * first or productImageFile is null.
     */
    public void setProductImageUrl(String productImageUrl) {
        this.productImageFile.setImage(productImageUrl);
        this.productImageUrl = productImageUrl;
    }

    public Country getProductManufacturedIn() {
        return productManufacturedIn;
    }

    /**
     * Stores the country's id in manufacturedInId, the only part that is serialized or parcelled;
     * the argument must be non-null.
     */
    public void setProductManufacturedIn(Country productManufacturedIn) {
        this.manufacturedInId = productManufacturedIn.getId();
        this.productManufacturedIn = productManufacturedIn;
    }

    public String[] getAdditionalImagesUrls() {
        return additionalImagesUrls;
    }

    /**
     * Counts as a category choice even though no Category object is stored, so getCategory may
     * still return null.
     */
    public void setCategoryId(int categoryId) {
        this.categorySelected = true;
        this.categoryId = categoryId;
    }

    public String getBrochureUrl() {
        return brochureUrl;
    }

    public void setBrochureUrl(String brochureUrl) {
        this.brochureUrl = brochureUrl;
    }

    /**
     * Walks the images in list order and gives each image without a URL the next entry of
     * imageUrls. For example, images [A, none, none] with imageUrls [x, y] become [A, x, y].
     * imageUrls needs at least as many entries as there are images without a URL.
     */
    public void setAdditionalImagesUrls(String[] imageUrls) {
        int j = 0;
        for (Image image : additionalImages) {
            if (image.getImageUrl() == null || image.getImageUrl().isEmpty()) {
                image.setImage(imageUrls[j]);
                j++;
            }
        }

        // Rebuilds additionalImagesUrls from the images, so the serialized array matches the
        // images after they were updated.
        handleAdditionalImagesUrls();
    }

    /**
     * Replaces additionalImagesUrls with one entry per image, in list order. An image without a
     * URL gives a null or empty entry. Without additional images nothing changes.
     */
    private void handleAdditionalImagesUrls() {
        // additionalImagesUrls stays as it was when there is no image list, for example after
        // unparcelling.
        if (additionalImages == null) return;
        additionalImagesUrls = new String[additionalImages.size()];
        int i = 0;
        for (Image image : additionalImages) {
            additionalImagesUrls[i] = image.getImageUrl();
            i++;
        }
    }


    public String getProductVideoUrl() {
        return productVideoUrl;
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
        minimumOrderUnitSelected = true;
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
        capacityUnitSelected = true;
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
        fobUnitSelected = true;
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
        portOfDispatchSelected = true;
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


    public void setPackagingDetailsEN(String packagingDetailsEN) {
        this.packagingDetailsEN = packagingDetailsEN;
    }

    public String getPackagingDetailsAR() {
        return packagingDetailsAR;
    }

    public String getPackageDetails() {
        return LanguageHelper.isArabicLang() ? packagingDetailsAR : packagingDetailsEN;
    }


    public void setPackagingDetailsAR(String packagingDetailsAR) {
        this.packagingDetailsAR = packagingDetailsAR;
    }


    public File getBrochureFile() {
        return brochureFile;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    /**
     * Clears the old brochure URL so that a newly picked file replaces it. The file itself is
     * transient and is not serialized.
     */
    public void setBrochureFile(File brochureFile) {
        this.brochureUrl = null;
        this.brochureFile = brochureFile;
    }

    public Image getProductImage() {
        return productImageFile;
    }

    /**
     * Leaves productImageUrl as it was, so the last URL is still serialized after the image is
     * removed.
     */
    public void removeProductImageFile() {
        this.imageSelected = false;
        this.productImageFile = null;
    }


    public String[] getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String[] paymentType) {
        this.paymentTypeSelected = true;
        this.paymentType = paymentType;
    }

    public boolean isCategorySelected() {
        return categorySelected;
    }

    public boolean isCapacityUnitSelected() {
        return capacityUnitSelected;
    }

    public boolean isMinimumOrderUnitSelected() {
        return minimumOrderUnitSelected;
    }

    public boolean isPortOfDispatchSelected() {
        return portOfDispatchSelected;
    }

    public boolean isPaymentTypeSelected() {
        return paymentTypeSelected;
    }

    public boolean isImageSelected() {
        return imageSelected;
    }

    public boolean isFobUnitSelected() {
        return fobUnitSelected;
    }

    public List<Image> getAdditionalImages() {
        return additionalImages;
    }

    /**
     * Because it goes through the setters, the product it returns has the category, image,
     * minimum-order unit, capacity unit, FOB unit, port and payment-type flags all set, whatever
     * the response values are.
     */
    public static Product getProductFromResponse(ProductResponse productResponse) {
        Product product = new Product();
        List<Image> additionalImages = productResponse.getAdditionalImages();

        product.setProductId(productResponse.getId());
        product.nameEn = productResponse.getNameEn();
        product.nameAr = productResponse.getNameAr();
        // The response must give a non-null category and origin country, since both setters read
        // getId() from them.
        product.setCategory(productResponse.getCategory());
        product.descriptionEn = productResponse.getDescriptionEn();
        product.descriptionAr = productResponse.getDescriptionAr();
        product.detailsEn = productResponse.getDetailsEn();
        product.detailsAr = productResponse.getDetailsAr();
        // A response image URL that is null or empty leaves productImageUrl null, while the image
        // still counts as selected.
        product.setProductImage(new Image(productResponse.getProductImageUrl()));
        product.setProductManufacturedIn(productResponse.getProductManufacturedIn());

        // The product starts with no list, so it keeps the response's list itself rather than a
        // copy. additionalImagesUrls is not rebuilt here.
        product.setAdditionalImages(additionalImages);
        product.brochureUrl = productResponse.getBrochureUrl();
        product.productVideoUrl = productResponse.getProductVideoUrl();
        product.setQuantity(productResponse.getQuantity());
        product.setQuantityUnit(productResponse.getQuantityUnit());
        product.setCapacity(productResponse.getCapacity());
        product.setCapacityUnit(productResponse.getCapacityUnit());
        product.setCapacityPer(productResponse.getCapacityPer());
        product.setFobUnit(productResponse.getFobUnit());
        product.setFobPer(productResponse.getFobPer());
        product.setFobMin(productResponse.getFobMin());
        product.setFobMax(productResponse.getFobMax());
        product.setFobPortOfDispatch(productResponse.getFobPortOfDispatch());
        product.setDeliveryTime(productResponse.getDeliveryTime());
        product.setDeliveryTimeUnit(productResponse.getDeliveryTimeUnit());
        product.setPackagingDetailsAR(productResponse.getPackagingDetailsAR());
        product.setPackagingDetailsEN(productResponse.getPackagingDetailsEN());
        product.setPaymentType(productResponse.getPaymentType());
        product.setOtherPaymentType(productResponse.getOtherPaymentType());
        return product;
    }

    /**
     * The URL is copied only when it is non-empty. An Image that holds only a local file keeps the
     * earlier productImageUrl until setProductImageUrl is called after an upload.
     */
    public void setProductImage(Image productImageFile) {
        this.imageSelected = true;
        if (productImageFile.getImageUrl() != null && !productImageFile.getImageUrl().isEmpty()) {
            this.productImageUrl = productImageFile.getImageUrl();
        }
        this.productImageFile = productImageFile;
    }

    public String getOtherPaymentType() {
        return otherPaymentType;
    }

    /**
     * Returns the files of images that have no URL, in list order, which is the order
     * setAdditionalImagesUrls fills them. With no image list it returns an empty list.
     */
    public List<File> getAdditionalNotUploadedImages() {
        ArrayList<File> notUpLoadedFiles = new ArrayList<>();
        if (additionalImages == null) return notUpLoadedFiles;
        // As a side effect, this creates an all-null URL array sized to the image list when none
        // exists yet.
        if (additionalImagesUrls == null) {
            additionalImagesUrls = new String[additionalImages.size()];
        }
        for (Image image: additionalImages) {
            if (image.getImageUrl() == null || image.getImageUrl().isEmpty()) {
                notUpLoadedFiles.add(image.getImageFile());
            }
        }
        return notUpLoadedFiles;
    }

    public void setOtherPaymentType(String otherPaymentType) {
        this.otherPaymentType = otherPaymentType;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read.
     */
    private Product(Parcel in) {
        apiToken = in.readString();
        nameEn = in.readString();
        nameAr = in.readString();
        categoryId = in.readInt();
        descriptionEn = in.readString();
        descriptionAr = in.readString();
        detailsEn = in.readString();
        detailsAr = in.readString();
        productImageUrl = in.readString();
        manufacturedInId = in.readInt();
        additionalImagesUrls = in.createStringArray();
        brochureUrl = in.readString();
        productVideoUrl = in.readString();
        quantity = in.readString();
        quantityUnit = in.readString();
        capacity = in.readString();
        capacityUnit = in.readString();
        capacityPer = in.readString();
        fobUnit = in.readString();
        fobPer = in.readString();
        fobMin = in.readString();
        fobMax = in.readString();
        fobPortOfDispatch = in.readString();
        deliveryTime = in.readString();
        deliveryTimeUnit = in.readString();
        packagingDetailsEN = in.readString();
        packagingDetailsAR = in.readString();
        otherPaymentType = in.readString();
        paymentType = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the Gson-mapped fields, with the string arrays written as nullable arrays.
        // The transient fields and ProductId are not written.
        dest.writeString(this.apiToken);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeInt(this.categoryId);
        dest.writeString(this.descriptionEn);
        dest.writeString(this.descriptionAr);
        dest.writeString(this.detailsEn);
        dest.writeString(this.detailsAr);
        dest.writeString(this.productImageUrl);
        dest.writeInt(this.manufacturedInId);
        dest.writeStringArray(this.additionalImagesUrls);
        dest.writeString(this.brochureUrl);
        dest.writeString(this.productVideoUrl);
        dest.writeString(this.quantity);
        dest.writeString(this.quantityUnit);
        dest.writeString(this.capacity);
        dest.writeString(this.capacityUnit);
        dest.writeString(this.capacityPer);
        dest.writeString(this.fobUnit);
        dest.writeString(this.fobPer);
        dest.writeString(this.fobMin);
        dest.writeString(this.fobMax);
        dest.writeString(this.fobPortOfDispatch);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.deliveryTimeUnit);
        dest.writeString(this.packagingDetailsEN);
        dest.writeString(this.packagingDetailsAR);
        dest.writeString(this.otherPaymentType);
        dest.writeStringArray(this.paymentType);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Product objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    //endregion

    public void setAdditionalImages(List<Image> additionalImages) {
        // Appends to the list already held, which may be a list a caller passed in earlier and so
        // is changed for that caller too.
        if (this.additionalImages != null) {
            this.additionalImages.addAll(additionalImages);

        } else {
            // Keeps the caller's list itself, so later changes through either reference are seen
            // by both.
            this.additionalImages = additionalImages;
        }
    }

    /**
     * Used after uploads to turn full URLs into the form without the base prefix. The video URL is
     * left unchanged.
     */
    public void removeAllUrlPrefix() {
        // Rebuilds the URL array from the current images first, so any prefix stripped below is
        // not brought back by a later rebuild inside this call.
        this.handleAdditionalImagesUrls();
        if (productImageUrl != null) {
            productImageUrl = getUrlWithoutThePrefix(productImageUrl);
        }
        if (additionalImagesUrls != null) {
            for (int i = 0; i < additionalImagesUrls.length; i++) {
                additionalImagesUrls[i] = getUrlWithoutThePrefix(additionalImagesUrls[i]);
            }
        }
        if (brochureUrl != null) {
            brochureUrl = getUrlWithoutThePrefix(brochureUrl);
        }

    }

    /**
     * String.replace removes every occurrence of Constants.Api.IMAGE_URL, not only a leading one;
     * a URL without it comes back unchanged.
     */
    private String getUrlWithoutThePrefix(String s) {
        return s.replace(Constants.Api.IMAGE_URL, "");
    }
}
