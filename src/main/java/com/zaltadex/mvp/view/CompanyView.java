/*
 * Holds two callback sets, one for fetching company data and one for editing it. The fetch
 * succeeds with a ProfileResponse and the edit with a Response, and either can fail with a message
 * string or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;

public interface CompanyView {
    void onGetCompanySuccess(ProfileResponse companyResponse);
    void onGetCompanyError(String errorMessage);
    void onGetCompanyThrowable(Throwable throwable);

    void onEditCompanySuccess(Response response);
    void onEditCompanyError(String errorMessage);
    void onEditCompanyThrowable(Throwable throwable);
}
