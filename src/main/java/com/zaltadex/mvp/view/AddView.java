/*
 * Reports an add operation: bare success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface AddView {
    void onAddSuccess();
    void onAddError(String errorMessage);
    void onAddThrowable(Throwable throwable);
}
