/*
 * Reports a package upgrade: bare success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface UpgradePackageView {
    void onUpgradePackageSuccess();
    void onUpgradePackageError(String errorMessage);
    void onUpgradePackageThrowable(Throwable throwable);
}
