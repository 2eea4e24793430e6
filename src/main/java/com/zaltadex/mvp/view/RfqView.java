/*
 * Delivers RFQ lists, the first through onGetRfqSuccess and further ones through
 * onGetAdditionRfqSuccess, with one error pair.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.Rfq;

import java.util.List;

public interface RfqView {
    void onGetRfqSuccess(List<Rfq> result);
    void onGetRfqError(String errorMessage);
    void onGetRfqThrowable(Throwable throwable);
    void onGetAdditionRfqSuccess(List<Rfq> result);
}
