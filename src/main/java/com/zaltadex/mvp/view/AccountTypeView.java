/*
 * Reports the account-type result: bare success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface AccountTypeView {
    void onAccountTypeSuccess();
    void onAccountTypeError(String errorMessage);
    void onAccountTypeError(Throwable throwable);
}
