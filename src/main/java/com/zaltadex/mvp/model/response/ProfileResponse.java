/*
 * Holds one profile record decoded by Gson from JSON. Each field is bound to a snake_case key
 * through @SerializedName, and the class offers only getters, so callers cannot change a decoded
 * object. Most getters return the stored value as is. getCoLogo and getDepartment replace an empty
 * string, and getMobileList and getTelephoneList split paired comma-separated number and code
 * strings into Number objects. Nested Country and Category objects are decoded alongside the flat
 * company, contact, address and identity fields.
 */
package com.zaltadex.mvp.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;

import java.util.ArrayList;
import java.util.List;

public class ProfileResponse {

    /**
     * Every exposed value except id, country and coCountry is held as a String, so numeric or date
     * text from the JSON reaches callers unparsed. A key absent from the JSON leaves its field
     * null, and most getters pass that null straight through.
     */
    @Expose
    @SerializedName("export_percentage")
    private String exportPercentage;
    @Expose
    @SerializedName("contract_manufacturings")
    private String contractManufacturings;
    @Expose
    @SerializedName("annual_output_value")
    private String annualOutputValue;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("faq")
    private String faq;
    @Expose
    @SerializedName("youtube")
    private String youtube;
    @Expose
    @SerializedName("pinterest")
    private String pinterest;
    @Expose
    @SerializedName("linkedin")
    private String linkedin;
    /**
     * The JSON key contains a hyphen, so this field is bound only through its explicit annotation
     * name.
     */
    @Expose
    @SerializedName("google-plus")
    private String googlePlus;
    @Expose
    @SerializedName("twitter")
    private String twitter;
    @Expose
    @SerializedName("facebook")
    private String facebook;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("co_brochure")
    private String coBrochure;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("quality_description")
    private String qualityDescription;
    @Expose
    @SerializedName("awards")
    private String awards;
    @Expose
    @SerializedName("brands")
    private String brands;
    @Expose
    @SerializedName("have_brand")
    private String haveBrand;
    @Expose
    @SerializedName("certificates")
    private String certificates;
    @Expose
    @SerializedName("office_size")
    private String officeSize;
    @Expose
    @SerializedName("legal_owner")
    private String legalOwner;
    @Expose
    @SerializedName("legal_status")
    private String legalStatus;
    @Expose
    @SerializedName("turnover")
    private String turnover;
    @Expose
    @SerializedName("employees_no")
    private String employeesNo;
    @Expose
    @SerializedName("established_year")
    private String establishedYear;
    @Expose
    @SerializedName("preferred_supplier_type")
    private String preferredSupplierType;
    /**
     * The three supplier country ids arrive as three separate keys rather than a list, so each is
     * read through its own getter.
     */
    @Expose
    @SerializedName("supplier_country_id3")
    private String supplierCountryId3;
    @Expose
    @SerializedName("supplier_country_id2")
    private String supplierCountryId2;
    @Expose
    @SerializedName("supplier_country_id1")
    private String supplierCountryId1;
    @Expose
    @SerializedName("buying_frequency")
    private String buyingFrequency;
    @Expose
    @SerializedName("preferred_category")
    private String preferredCategory;
    @Expose
    @SerializedName("qtyunit")
    private String qtyunit;
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("product_we_source")
    private String productWeSource;
    @Expose
    @SerializedName("identity_proof2")
    private String identityProof2;
    @Expose
    @SerializedName("identity_proof2_opt")
    private String identityProof2Opt;
    @Expose
    @SerializedName("identity_proof")
    private String identityProof;
    @Expose
    @SerializedName("identity_proof_opt")
    private String identityProofOpt;
    /**
     * Read through getCoLogo, which turns an empty string into null but expects the field itself
     * to be non-null.
     */
    @Expose
    @SerializedName("co_logo")
    private String coLogo;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("other_products")
    private String otherProducts;
    @Expose
    @SerializedName("main_products")
    private String mainProducts;
    @Expose
    @SerializedName("co_zipcode")
    private String coZipcode;
    @Expose
    @SerializedName("co_email")
    private String coEmail;
    @Expose
    @SerializedName("co_city")
    private String coCity;
    @Expose
    @SerializedName("co_state")
    private String coState;
    @Expose
    @SerializedName("co_country_id")
    private String coCountryId;
    @Expose
    @SerializedName("co_address_line2")
    private String coAddressLine2;
    @Expose
    @SerializedName("co_address_line1")
    private String coAddressLine1;
    @Expose
    @SerializedName("contact_l_name")
    private String contactLName;
    @Expose
    @SerializedName("contact_f_name")
    private String contactFName;
    @Expose
    @SerializedName("co_copy_info")
    private String coCopyInfo;
    @Expose
    @SerializedName("fax_code")
    private String faxCode;
    @Expose
    @SerializedName("fax")
    private String fax;
    /**
     * telephone and telCode are parallel comma-separated strings that getTelephoneList pairs by
     * position.
     */
    @Expose
    @SerializedName("tel_code")
    private String telCode;
    @Expose
    @SerializedName("telephone")
    private String telephone;
    /**
     * mobile and mobCode are parallel comma-separated strings that getMobileList pairs by
     * position.
     */
    @Expose
    @SerializedName("mob_code")
    private String mobCode;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("user_type")
    private String userType;
    @Expose
    @SerializedName("editable")
    private String editable;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("profile")
    private String profile;
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * A primitive int, so a missing or null "id" key leaves it at 0 instead of null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("zipcode")
    private String zipcode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * The nested Country object is decoded independently of the countryId string next to it, and
     * nothing here checks that the two agree.
     */
    @Expose
    @SerializedName("country")
    private Country country;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("address_line2")
    private String addressLine2;
    @Expose
    @SerializedName("address_line1")
    private String addressLine1;
    @Expose
    @SerializedName("alt_email")
    private String altEmail;
    @Expose
    @SerializedName("primary_email")
    private String primaryEmail;
    /**
     * Read through getDepartment, which substitutes "0" for an empty string.
     */
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("destination")
    private String destination;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("represent_company")
    private String representCompany;
    @Expose
    @SerializedName("picture")
    private String picture;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("business_category")
    private Category sectionProduct;
    @Expose
    @SerializedName("store")
    private String store;
    @Expose
    @SerializedName("co_country")
    private Country coCountry;

    public String getExportPercentage() {
        return exportPercentage;
    }

    public String getContractManufacturings() {
        return contractManufacturings;
    }

    public String getAnnualOutputValue() {
        return annualOutputValue;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFaq() {
        return faq;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getPinterest() {
        return pinterest;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getGooglePlus() {
        return googlePlus;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getOverview() {
        return overview;
    }

    public String getCoBrochure() {
        return coBrochure;
    }

    public String getVideo() {
        return video;
    }

    public String getQualityDescription() {
        return qualityDescription;
    }

    public String getAwards() {
        return awards;
    }

    public String getBrands() {
        return brands;
    }

    public String getHaveBrand() {
        return haveBrand;
    }

    public String getCertificates() {
        return certificates;
    }

    public String getOfficeSize() {
        return officeSize;
    }

    public String getLegalOwner() {
        return legalOwner;
    }

    public String getLegalStatus() {
        return legalStatus;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getEmployeesNo() {
        return employeesNo;
    }

    public String getEstablishedYear() {
        return establishedYear;
    }

    public String getPreferredSupplierType() {
        return preferredSupplierType;
    }

    public String getSupplierCountryId3() {
        return supplierCountryId3;
    }

    public String getSupplierCountryId2() {
        return supplierCountryId2;
    }

    public String getSupplierCountryId1() {
        return supplierCountryId1;
    }

    public String getBuyingFrequency() {
        return buyingFrequency;
    }

    public String getPreferredCategory() {
        return preferredCategory;
    }

    public String getQtyunit() {
        return qtyunit;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductWeSource() {
        return productWeSource;
    }

    public String getIdentityProof2() {
        return identityProof2;
    }

    public String getIdentityProof2Opt() {
        return identityProof2Opt;
    }

    public String getIdentityProof() {
        return identityProof;
    }

    public String getIdentityProofOpt() {
        return identityProofOpt;
    }

    /**
     * Maps an empty logo string to null so callers can test with a single null check. A null field
     * throws NullPointerException here.
     */
    public String getCoLogo() {
        return coLogo.isEmpty() ? null: coLogo;
    }

    public String getWebsite() {
        return website;
    }

    public String getOtherProducts() {
        return otherProducts;
    }

    public String getMainProducts() {
        return mainProducts;
    }

    public String getCoZipcode() {
        return coZipcode;
    }

    public String getCoEmail() {
        return coEmail;
    }

    public String getCoCity() {
        return coCity;
    }

    public String getCoState() {
        return coState;
    }

    public String getCoCountryId() {
        return coCountryId;
    }

    public String getCoAddressLine2() {
        return coAddressLine2;
    }

    public String getCoAddressLine1() {
        return coAddressLine1;
    }

    public String getContactLName() {
        return contactLName;
    }

    public String getContactFName() {
        return contactFName;
    }

    public String getCoCopyInfo() {
        return coCopyInfo;
    }

    public String getBusinessType() {
        return businessType;
    }

    /**
     * Declared after its getter. Gson binds fields by annotation, not by their position in the
     * class.
     */
    @SerializedName("business_type")
    @Expose
    private String businessType;

    public String getFax() {
        return fax;
    }

    public String getFaxCode() {
        return faxCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobCode() {
        return mobCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAltEmail() {
        return altEmail;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    /**
     * Maps an empty department string to "0". A null field throws NullPointerException.
     */
    public String getDepartment() {
        return department.isEmpty() ? "0" : department;
    }

    public String getDestination() {
        return destination;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRepresentCompany() {
        return representCompany;
    }

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getUserType() {
        return userType;
    }

    public String getEditable() {
        return editable;
    }

    public String getStatus() {
        return status;
    }

    public String getProfile() {
        return profile;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns 0 when the JSON carried no id.
     */
    public int getId() {
        return id;
    }

    public Country getCountry() {
        return country;
    }

    public Country getCoCountry() {
        return coCountry;
    }

    /**
     * Builds one Number per entry of the comma-separated mobile and mobCode strings, pairing them
     * by position. Every entry gets the same editable flag. Neither string may be null.
     */
    public List<com.zaltadex.mvp.model.Number> getMobileList(boolean editable) {
        // Worked example: mobile "555,666" with mobCode "1,44" gives (1,555) and (44,666). If
        // mobCode is only "1", just (1,555) is built.
        List<com.zaltadex.mvp.model.Number> nums = new ArrayList<>();
        // String.split drops trailing empty strings: "555," gives one element and "," gives none.
        // An empty mobile still gives one empty element, so "" with mobCode "" yields a single
        // Number with empty code and number, not an empty list.
        String[] numbers = mobile.split(",");
        String[] codes = mobCode.split(",");
        // Iterating to the shorter array keeps index i valid in both arrays. Surplus numbers or
        // codes are silently dropped.
        for (int i = 0; i < Math.min(numbers.length, codes.length); i++)
            nums.add(new com.zaltadex.mvp.model.Number(codes[i], numbers[i], editable));

        // This fallback runs only when a split produced zero elements, for example when mobile or
        // mobCode consists solely of commas. The whole unsplit strings then become a single entry.
        if (nums.isEmpty() && mobile.length() > 0)
            nums.add(new com.zaltadex.mvp.model.Number(mobCode, mobile, editable));

        return nums;
    }

    /**
     * Same pairing and fallback as getMobileList, applied to telephone and telCode. Both fields
     * must be non-null.
     */
    public List<com.zaltadex.mvp.model.Number> getTelephoneList(boolean editable) {
        List<com.zaltadex.mvp.model.Number> nums = new ArrayList<>();
        String[] numbers = telephone.split(",");
        String[] codes = telCode.split(",");
        for (int i = 0; i < Math.min(numbers.length, codes.length); i++)
            nums.add(new com.zaltadex.mvp.model.Number(codes[i], numbers[i], editable));

        if (nums.isEmpty() && telephone.length() > 0)
            nums.add(new com.zaltadex.mvp.model.Number(telCode, telephone, editable));

        return nums;
    }

    public String getStore() {
        return store;
    }

    public Category getSectionProduct() {
        return sectionProduct;
    }
}
