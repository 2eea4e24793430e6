/*
 * Delivers the fetched Theme list on success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Theme;

import java.util.List;

public interface ThemeView {
    void onGetThemeListSuccess(List<Theme> result);
    void onGetThemeListError(String errorMessage);
    void onGetThemeListError(Throwable throwable);
}
