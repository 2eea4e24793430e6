/*
 * Reports opening an RFQ: bare success, or failure as a message string or a Throwable.
 */
package com.zaltadex.mvp.view;

public interface OpenRfqView {
    void onOpenRfqSuccess();
    void onOpenRfqError(String errorMessage);
    void onOpenRfqThrowable(Throwable throwable);
}
