/*
 * Delivers a list of ProductResponse objects; onError carries either a message string or a
 * Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.ProductResponse;

import java.util.List;

public interface OtherProductView {
    void onGetOtherProducts(List<ProductResponse> result);
    void onError(String errorMessage);
    void onError(Throwable throwable);
}
