/*
 * Reports a password-reset request: a Boolean success flag, or failure as a message or a
 * Throwable.
 */
package com.zaltadex.mvp.view;

public interface ForgetPasswordView {
    void onForgetPasswordSuccess(Boolean success);
    void onForgetPasswordError(String errorMsg);
    void onForgetPasswordError(Throwable throwable);
}
