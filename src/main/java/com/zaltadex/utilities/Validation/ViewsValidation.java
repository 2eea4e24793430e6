package com.zaltadex.utilities.Validation;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltadex.R;

import java.util.ArrayList;

/**
 * Static checks for input views. A failing check sets the given error on the view and returns
 * false; a passing one leaves the view unchanged.
 */
public class ViewsValidation {

    /**
     * Private so the class is never instantiated.
     */
    private ViewsValidation() {

    }

    //constant pattern for email validation.
    private final static String emailPattern = "[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9._-]+";


    //method for validating email with EditText.
    public static boolean validateEmailEditText(EditText view, String message) {

        if (!view.getText().toString().trim().matches(emailPattern) || view.getText().toString().length() <= 0) {
            view.setError(message);
            return false;
        }
        return true;
    }

    //method to be used to check not empty for any views.
    public static boolean validateNotEmptyEditText(EditText view, String message) {

        // A minSize of 0 means at least one non-space character is required.
        return validateEditTextSize(view, 0, message);
    }

    //check if contains text only.
    public static boolean validateName(EditText view, String message) {
        // The && short-circuits, so the letters check runs only on non-empty text and only one
        // error is set.
        return (
                validateEditTextSize(view, 0, message)
                        && validateContainsText(view, message)
        );


    }


    //method for validating EditText size
    public static boolean validateEditTextSize(EditText view, int minSize, String message) {
        // Trimmed length must be strictly greater than minSize; with minSize 3, "abc" fails and
        // "abcd" passes.
        if (view.getText().toString().trim().length() > minSize) {
            return true;
        }
        view.setError(message);
        return false;
    }

    //method to check if containing only text
    public static boolean validateContainsText(EditText view, String message) {
        // The text is not trimmed, so any space, digit or non-Latin letter fails the match.
        if (view.getText().toString().matches("[a-zA-Z]+")) {
            return true;
        } else {
            view.setError(message);
            return false;
        }
    }


    //we can validate any for adapter and other stuff.
    // if not valid isValid param should be false.
    public static boolean validateTextView(TextView view, boolean isValid, String message) {

        // Focus moves to the view before the error is shown.
        if (!isValid) {
            view.requestFocus();
            view.setError(message);
            return false;
        } else {
            return true;
        }
    }


    //check if empty field.
    public static boolean checkEmptyEditTexts(ArrayList<EditText> editTexts, Context context) {
        boolean valid = true;

        String errorMessage = context.getResources().getString(R.string.please_fill_missing_field);
        // Does not stop at the first empty field, so every empty field gets the error. An empty
        // list returns true.
        for (EditText editText : editTexts) {
            if (editText.getText().toString().trim().isEmpty()) {
                editText.setError(errorMessage);
                valid = false;
            }

        }
        return valid;
    }

    //check for valid password in the EditText of a TextInputLayout
    public static boolean checkPasswordTIL(TextInputLayout passwordTIL, int minRequired, String errorMessage) {


        // Returns false when the layout has no EditText.
        EditText editText = passwordTIL.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit turns the visibility toggle back on after a failed check turned it
                    // off.
                    passwordTIL.setPasswordVisibilityToggleEnabled(true);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The length must exceed minRequired; with 6, a password needs at least 7
            // non-space-padded characters.
            if (editText.getText().toString().trim().length() <= minRequired) {
                passwordTIL.setPasswordVisibilityToggleEnabled(false);
                editText.setError(errorMessage);
                return false;
            } else return true;
        }
        return false;
    }


    //remove TextView Error.
    public static void removeTextViewError(TextView view) {
        // Passing null clears any shown error.
        view.setError(null);
    }


    //method to be used to check not empty for any views.
    public static boolean checkNotEmptyField(EditText editText) {

        boolean valid = true;

        if (editText.getText().toString().trim().isEmpty()) {
            // The message comes from the field's own context, so no Context argument is needed.
            String errorMessage = editText.getContext().getResources().getString(R.string.please_fill_missing_field);
            editText.setError(errorMessage);
            valid = false;
        }
        return valid;
    }
}
