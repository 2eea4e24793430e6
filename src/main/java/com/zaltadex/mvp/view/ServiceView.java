/*
 * Delivers Service lists, a first list through onGetServices and further ones through
 * onGetAdditionServices, plus message and Throwable error callbacks.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Service;

import java.util.List;

public interface ServiceView {
    void onGetServices(List<Service> services);
    void onGetServicesError(String errorMessage);
    void onGetServicesThrowable(Throwable throwable);
    void onGetAdditionServices(List<Service> services);
}
