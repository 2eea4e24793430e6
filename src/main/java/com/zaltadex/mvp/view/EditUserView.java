/*
 * Reports a user edit: bare success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface EditUserView {
    void onEditUserSuccess();
    void onEditUserError(String errorMessage);
    void onEditUserError(Throwable throwable);
}
