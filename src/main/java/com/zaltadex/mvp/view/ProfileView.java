/*
 * Holds two callback sets, one for fetching a profile and one for editing it. The fetch succeeds
 * with a ProfileResponse and the edit with a Response, and either can fail with a message string
 * or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;

public interface ProfileView {
    void onGetProfileSuccess(ProfileResponse profileResponse);
    void onGetProfileError(String errorMessage);
    void onGetProfileThrowable(Throwable throwable);

    void onEditProfileSuccess(Response response);
    void onEditProfileError(String errorMessage);
    void onEditProfileThrowable(Throwable throwable);
}
