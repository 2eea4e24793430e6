/*
 * Reports login: the RegistrationData returned on success, or failure as a message or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.RegistrationData;

public interface LoginView {
    void onLoginSuccess(RegistrationData response);
    void onLoginError(String errorMessage);
    void onLoginError(Throwable throwable);
}
