/*
 * Delivers the PackageResponse list on success, or reports failure as an error message or a
 * Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.PackageResponse;

import java.util.List;

public interface PackageView {
    void onGetPackageListSuccess(List<PackageResponse> result);
    void onGetPackageListError(String errorMessage);
    void onGetPackageListThrowable(Throwable throwable);
}
