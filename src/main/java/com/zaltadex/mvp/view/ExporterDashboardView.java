/*
 * Serves a dashboard that receives two kinds of data, RFQ lists and package info. RFQ data arrives
 * either as a first list or as an additional list, and only one pair of RFQ error callbacks is
 * declared. Package info has its own success and error callbacks.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Package;
import com.zaltadex.mvp.model.Rfq;

import java.util.List;

public interface ExporterDashboardView {
    void onGetRfqListSuccess(List<Rfq> result);
    void onGetRfqError(String errorMessage);
    void onGetRfqThrowable(Throwable throwable);

    void onGetAdditionRfqSuccess(List<Rfq> result);

    void onGetPackageInfoSuccess(Package result);
    void onGetPackageError(String errorMessage);
    void onGetPackageThrowable(Throwable throwable);
}
