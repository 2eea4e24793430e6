/*
 * Reports registration: the resulting RegistrationData on success, or failure as a message string
 * or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.RegistrationData;

public interface RegistrationView {
    void onRegistrationSuccess(RegistrationData registrationResponse);
    void onRegistrationError(String errorMessage);
    void onRegistrationError(Throwable throwable);
}
