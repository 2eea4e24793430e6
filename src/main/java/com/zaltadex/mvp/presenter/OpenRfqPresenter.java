/*
 * Asks the server to open an RFQ by id, authorised by a token, and reports to an OpenRfqView.
 * There are three outcomes: a bare success, a string error read from the whole failed response, or
 * a Throwable when that parsing or the transport fails.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.OpenRfqView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OpenRfqPresenter extends BasePresenter {
    private static final String TAG = OpenRfqPresenter.class.getSimpleName();
    private OpenRfqView view;

    public OpenRfqPresenter(OpenRfqView view) {
        this.view = view;
    }

    /**
     * Opens the RFQ with id rfqId. Success carries no payload to the view.
     */
    public void openRfq(int rfqId, String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                if (response.isSuccessful()) {
                    view.onOpenRfqSuccess();
                } else {
                    // The failed response is serialized once, and the same text is logged and
                    // parsed, so the log shows exactly what StringError was read from.
                    String errorString = new Gson().toJson(response);
                    Log.e(TAG, "onNext: " + errorString);
                    try {
                        StringError error = new Gson().fromJson(errorString, StringError.class);
                        view.onOpenRfqError(error.getError());
                    } catch (Exception exception) {
                        // Covers Gson failures and anything thrown by the view's onOpenRfqError.
                        view.onOpenRfqThrowable(exception);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                view.onOpenRfqThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // When getRetrofit() returns null, no request is made and no callback fires.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().openRfq(rfqId, token), observer);
        }
    }
}
