/*
 * Delivers the fetched User on success, or failure as a message or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.User;

public interface UserView {
    void onGetUserSuccess(User response);
    void onGetUserError(String errorMessage);
    void onGetUserError(Throwable throwable);
}
