/*
 * Gson fills one list per form field from the error object, and toString flattens whatever lists
 * arrived into text for display.
 */
package com.zaltadex.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Per-field messages of a rejected registration or password reset.
 */
public class RegistrationErrorModel {

    @SerializedName("first_name")
    private List<String> firstName;

    @SerializedName("last_name")
    private List<String> lastName;

    @SerializedName("email")
    private List<String> email;

    @SerializedName("phone")
    private List<String> phone;

    @SerializedName("password")
    private List<String> password;

    /**
     * All messages, one a line, in the order of the form's fields.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        append(text, firstName);
        append(text, lastName);
        append(text, email);
        append(text, phone);
        append(text, password);
        // Empty string when every list is null or empty.
        return text.toString();
    }

    /**
     * Skips absent fields and puts a newline before every message except the first overall, by
     * checking whether the builder is still empty. E.g. firstName ["Required"] and email
     * ["Invalid","Taken"] give "Required\nInvalid\nTaken".
     */
    private void append(StringBuilder text, List<String> messages) {
        if (messages == null)
            return;
        for (String message : messages) {
            if (text.length() > 0)
                text.append("\n");
            text.append(message);
        }
    }
}
