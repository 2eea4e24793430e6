/*
 * Plain mutable record of the signed-in user, with getters and setters and no SerializedName keys.
 * It nests a Country, a Company, two lists of phone Numbers and a package, so the stored JSON
 * holds the whole tree, not only flat fields. Role flags are booleans here, unlike the strings in
 * User. Nothing here checks that fields agree with each other, such as packageId against
 * packageDetails.
 */
package com.zaltadex.mvp.model;

import java.util.List;

/**
 * The signed-in user as the app keeps it between runs (stored as JSON by PreferenceHelper).
 */
public class UserProfile {

    private int id;

    /**
     * Read together with id by TrackingMessagesService for the inbox request.
     */
    private String token;

    private String email;

    /**
     * Kept as the server's string, not converted like the role flags.
     */
    private String emailVerified;

    /**
     * The three role flags are set independently, so one user can hold any mix of them.
     */
    private boolean importer;

    private boolean exporter;

    private boolean serviceProvider;

    private String firstName;

    private String lastName;

    private String photo;

    private String city;

    private String state;

    private String store;

    private String phone;

    private Country country;

    private Company company;

    /**
     * Both number lists have setters but no getters here.
     */
    private List<Number> mobileNumbers;

    private List<Number> telephoneNumbers;

    /**
     * Set apart from packageDetails; neither setter updates the other, so they can disagree until
     * both are set.
     */
    private int packageId;

    private Package packageDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isImporter() {
        return importer;
    }

    public void setImporter(boolean importer) {
        this.importer = importer;
    }

    public boolean isExporter() {
        return exporter;
    }

    public void setExporter(boolean exporter) {
        this.exporter = exporter;
    }

    public boolean isServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(boolean serviceProvider) {
        this.serviceProvider = serviceProvider;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setMobileNumbers(List<Number> mobileNumbers) {
        this.mobileNumbers = mobileNumbers;
    }

    public void setTelephoneNumbers(List<Number> telephoneNumbers) {
        this.telephoneNumbers = telephoneNumbers;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public Package getPackageDetails() {
        return packageDetails;
    }

    public void setPackageDetails(Package packageDetails) {
        this.packageDetails = packageDetails;
    }
}
