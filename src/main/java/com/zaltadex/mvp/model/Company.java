/*
 * Holds the values a company form collects, as plain fields with getters and setters and no
 * validation. Most text fields start as empty strings, so their getters return "" rather than null
 * until set, while the name, email, category, contact person and country start as null. Four
 * boolean flags let callers tell an untouched field from one that was set, since a value that was
 * set may itself be empty.
 */
package com.zaltadex.mvp.model;

/**
 * Form state for a company. The four *Selected flags record whether the matching setter has been
 * called, whatever value was passed; setting the country to null clears its flag.
 */
public class Company{

        /**
         * Starts as null, unlike the string fields below that default to empty.
         */
        private String CompanyName;

        private String businessType="";

        private Category sectionProduct;

        private ContactPerson contactPerson;

        private Country country;

        private String email;

        /**
         * This field and the other figures below are stored as text with no parsing, so any
         * string, numeric or not, is kept exactly as given.
         */
        private String yearOfEstablishment="";

        private String turnover="";

        private String legalState="";

        private String noOfEmployees="";

        private String annualOutputValue="";

        private String exportPercentage="";

        private boolean businessTypeSelected;

        private boolean sectionProductSelected;

        /**
         * The only flag that can return to false after being set; the other three stay true once
         * their setter runs.
         */
        private boolean countrySelected=false;

        private boolean exportPercentageSelected;




    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getBusinessType() {
        return businessType;
    }

    /**
     * The flag turns true even for null or empty input, so isBusinessTypeSelected reports that a
     * call happened, not that a usable value exists.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
        businessTypeSelected=true;

    }

    public Category getSectionProduct() {
        return sectionProduct;
    }

    public void setSectionProduct(Category sectionProduct) {
        this.sectionProduct = sectionProduct;
        sectionProductSelected=true;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Unlike the other flags, this one always matches country != null after the call, so a later
     * non-null country sets it again and a later null drops it again.
     */
    public void setCountry(Country country) {
        if (country==null)countrySelected=false;
        else countrySelected=true;
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getYearOfEstablishment() {
        return yearOfEstablishment;
    }

    public void setYearOfEstablishment(String yearOfEstablishment) {
        this.yearOfEstablishment = yearOfEstablishment;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getLegalState() {
        return legalState;
    }

    public void setLegalState(String legalState) {
        this.legalState = legalState;
    }

    public String getNoOfEmployees() {
        return noOfEmployees;
    }

    public void setNoOfEmployees(String noOfEmployees) {
        this.noOfEmployees = noOfEmployees;
    }

    public String getAnnualOutputValue() {
        return annualOutputValue;
    }

    public void setAnnualOutputValue(String annualOutputValue) {
        this.annualOutputValue = annualOutputValue;
    }

    public String getExportPercentage() {
        return exportPercentage;
    }

    /**
     * No range check is done, so a value such as "150" or "abc" is stored and still marks the
     * field as selected.
     */
    public void setExportPercentage(String exportPercentage) {
        this.exportPercentage = exportPercentage;
        exportPercentageSelected=true;
    }



    /**
     * False on a fresh object even though businessType already holds an empty string, which is how
     * an untouched field is told apart from one set to "".
     */
    public boolean isBusinessTypeSelected() {
        return businessTypeSelected;
    }


    public boolean isSectionProductSelected() {
        return sectionProductSelected;
    }

    public boolean isExportPercentageSelected() {
        return exportPercentageSelected;
    }

    public boolean isCountrySelected() {
        return countrySelected;
    }

}
