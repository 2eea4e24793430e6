/*
 * Delivers product lists, onGetProducts for the first list and onGetAdditionProducts for a further
 * one, with a single pair of error callbacks.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.ProductResponse;

import java.util.List;

public interface ProductView {
    void onGetProducts(List<ProductResponse> result);
    void onGetProductsError(String errorMessage);
    void onGetProductsThrowable(Throwable throwable);
    void onGetAdditionProducts(List<ProductResponse> result);
}
