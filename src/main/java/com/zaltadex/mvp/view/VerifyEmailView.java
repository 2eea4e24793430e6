/*
 * Reports email verification: a Boolean success flag, or failure as a message or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface VerifyEmailView {
    void onVerifyEmailSuccess(Boolean success);
    void onVerifyEmailError(String errorMsg);
    void onVerifyEmailError(Throwable throwable);
}
