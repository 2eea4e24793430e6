/*
 * Reports a service edit: the Response on success, or an error message or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.Response;

public interface EditServiceView {
    void onEditServiceSuccess(Response response);
    void onEditServiceError(String errorMessage);
    void onEditServiceThrowable(Throwable throwable);
}
