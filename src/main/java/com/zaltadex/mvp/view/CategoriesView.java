/*
 * Delivers a fetched list of Category objects on success, or failure as a message or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Category;

import java.util.List;

public interface CategoriesView {
    void onGetCategoriesSuccess(List<Category> result);
    void onGetCategoriesError(String errorMessage);
    void onGetCategoriesError(Throwable throwable);
}
