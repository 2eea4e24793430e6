/*
 * Delivers one Package's details on success, or failure as an error message or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Package;

public interface PackageDetailsView {
    void onGetPackageDetailsSuccess(Package response);
    void onGetPackageDetailsError(String errorMessage);
    void onGetPackageDetailsThrowable(Throwable throwable);
}
