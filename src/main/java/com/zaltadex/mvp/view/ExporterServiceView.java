/*
 * Delivers the Service list on success; onError takes either a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Service;

import java.util.List;

public interface ExporterServiceView {
    void onGetServiceListSuccess(List<Service> result);
    void onError(String errorMessage);
    void onError(Throwable throwable);
}
