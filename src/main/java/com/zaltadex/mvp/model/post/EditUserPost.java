/*
 * Request body for both profile edit calls: the constructor fixes the token, setters fill the
 * fields a form changed, and Gson writes each under its snake_case key. Personal fields and
 * company fields share this one class, so a single object can carry either set. Every value is a
 * String, numbers and ids included, so callers format them first. Getters exist only for the
 * token, first and last name, city, state, company name and company logo.
 */
package com.zaltadex.mvp.model.post;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a personal or company profile edit, keyed as the profile is read back. Fields
 * left unset are not sent.
 */
public class EditUserPost {

    @SerializedName("api_token")
    private String apiToken;

    /**
     * Conventionally a form-method override that lets a server treat a POST as another verb; it
     * holds whatever setMethod gets and is null otherwise.
     */
    @SerializedName("_method")
    private String method;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("primary_email")
    private String primaryEmail;

    @SerializedName("alt_email")
    private String altEmail;

    @SerializedName("destination")
    private String destination;

    @SerializedName("department")
    private String department;

    /**
     * Ids are Strings here though Country.getId is an int, so callers convert; e.g.
     * String.valueOf(12) gives "12".
     */
    @SerializedName("country_id")
    private String countryId;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("address_line1")
    private String addressLine1;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("fax")
    private String fax;

    /**
     * Mobile and telephone each go as a code and a number under separate keys, one of each, not
     * the lists UserProfile holds.
     */
    @SerializedName("mob_code")
    private String mobCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("tel_code")
    private String telCode;

    @SerializedName("telephone")
    private String telephone;

    /**
     * A String like every field; no image data is embedded in this body.
     */
    @SerializedName("picture")
    private String picture;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("business_category")
    private String businessCategory;

    @SerializedName("website")
    private String website;

    /**
     * The contact person's names are flat fields here, not a nested object.
     */
    @SerializedName("contact_f_name")
    private String contactFName;

    @SerializedName("contact_l_name")
    private String contactLName;

    /**
     * Company contact and address fields take a co_ prefix, so they can go in one request with the
     * personal email, country, city and state without clashing keys.
     */
    @SerializedName("co_email")
    private String coEmail;

    @SerializedName("co_country_id")
    private String coCountryId;

    @SerializedName("co_city")
    private String coCity;

    @SerializedName("co_state")
    private String coState;

    @SerializedName("co_logo")
    private String coLogo;

    /**
     * Company figures are strings as well; formatting and range checks are left to the caller.
     */
    @SerializedName("established_year")
    private String establishedYear;

    @SerializedName("employees_no")
    private String employeesNo;

    @SerializedName("turnover")
    private String turnover;

    @SerializedName("legal_status")
    private String legalStatus;

    @SerializedName("annual_output_value")
    private String annualOutputValue;

    @SerializedName("export_percentage")
    private String exportPercentage;

    @SerializedName("contract_manufacturings")
    private String contractManufacturings;

    /**
     * Two identity proofs, each with an _opt companion key; the setters store values unchanged.
     */
    @SerializedName("identity_proof")
    private String identityProof;

    @SerializedName("identity_proof_opt")
    private String identityProofOpt;

    @SerializedName("identity_proof2")
    private String identityProof2;

    @SerializedName("identity_proof2_opt")
    private String identityProof2Opt;

    /**
     * The token is the only constructor argument and has no setter, so it cannot change after
     * creation; every other field starts null.
     */
    public EditUserPost(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public void setAltEmail(String altEmail) {
        this.altEmail = altEmail;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMobCode(String mobCode) {
        this.mobCode = mobCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setContactFName(String contactFName) {
        this.contactFName = contactFName;
    }

    public void setContactLName(String contactLName) {
        this.contactLName = contactLName;
    }

    public void setCoEmail(String coEmail) {
        this.coEmail = coEmail;
    }

    public void setCoCountryId(String coCountryId) {
        this.coCountryId = coCountryId;
    }

    public void setCoCity(String coCity) {
        this.coCity = coCity;
    }

    public void setCoState(String coState) {
        this.coState = coState;
    }

    public String getCoLogo() {
        return coLogo;
    }

    public void setCoLogo(String coLogo) {
        this.coLogo = coLogo;
    }

    public void setEstablishedYear(String establishedYear) {
        this.establishedYear = establishedYear;
    }

    public void setEmployeesNo(String employeesNo) {
        this.employeesNo = employeesNo;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public void setLegalStatus(String legalStatus) {
        this.legalStatus = legalStatus;
    }

    public void setAnnualOutputValue(String annualOutputValue) {
        this.annualOutputValue = annualOutputValue;
    }

    public void setExportPercentage(String exportPercentage) {
        this.exportPercentage = exportPercentage;
    }

    public void setContractManufacturings(String contractManufacturings) {
        this.contractManufacturings = contractManufacturings;
    }

    public void setIdentityProof(String identityProof) {
        this.identityProof = identityProof;
    }

    public void setIdentityProofOpt(String identityProofOpt) {
        this.identityProofOpt = identityProofOpt;
    }

    public void setIdentityProof2(String identityProof2) {
        this.identityProof2 = identityProof2;
    }

    public void setIdentityProof2Opt(String identityProof2Opt) {
        this.identityProof2Opt = identityProof2Opt;
    }
}
