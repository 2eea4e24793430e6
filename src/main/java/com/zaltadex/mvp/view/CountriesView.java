/*
 * Delivers the fetched Country list on success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Country;

import java.util.List;

public interface CountriesView {
    void onGetCountriesSuccess(List<Country> countries);
    void onGetCountriesError(String errorMessage);
    void onGetCountriesError(Throwable throwable);
}
