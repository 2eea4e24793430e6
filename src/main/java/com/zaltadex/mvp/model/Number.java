package com.zaltadex.mvp.model;

/**
 * A phone number with its country code. Numbers the user types are editable (removable); numbers
 * read from the profile are editable only while the profile is being edited.
 */
public class Number {

    private String code;

    private String number;

    private boolean editable = true;

    public Number() {

    }

    public Number(String code, String number, boolean editable) {
        this.code = code;
        this.number = number;
        this.editable = editable;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isEditable() {
        return editable;
    }
}
