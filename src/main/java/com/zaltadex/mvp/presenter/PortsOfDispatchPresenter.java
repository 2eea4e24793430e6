/*
 * Loads the dispatch ports as plain strings in the app's current language and reports them to a
 * PortsOfDispatchView. getPorts picks the Arabic or English endpoint through LanguageHelper at
 * call time, and both share one observer. A success is parsed as List<String>. A failure is read
 * as StringError from the whole response. A parse failure and any transport error go to
 * onGetPortsThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.PortsOfDispatchView;
import com.zaltadex.utilities.helpers.LanguageHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PortsOfDispatchPresenter extends BasePresenter {

    private static final String TAG = PortsOfDispatchPresenter.class.getSimpleName();
    private PortsOfDispatchView view;

    public PortsOfDispatchPresenter(PortsOfDispatchView view) {
        this.view = view;
    }

    public void getPorts(final String token, final String search) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    String dataString = gson.toJson(response.getData());
                    // An anonymous TypeToken keeps the String element type at runtime; null data
                    // would reach the view as a null list.
                    List<String> ports = gson.fromJson(dataString, new TypeToken<List<String>>() {
                    }.getType());
                    view.onGetPortsSuccess(ports);
                } else {
                    if (!response.isSuccessful()) {
                        // The failed response is serialized and logged before parsing, so the log
                        // shows the text that StringError is read from.
                        String errorString = gson.toJson(response);
                        Log.e(TAG, "error:  " + gson.toJson(response));
                        try {
                            StringError error = gson.fromJson(errorString, StringError.class);
                            view.onGetPortsError(error.getError());
                        } catch (Exception exception) {
                            // Reached when Gson cannot bind the response or when onGetPortsError
                            // itself throws.
                            Log.e(TAG, "onNext: " + exception.getMessage());
                            view.onGetPortsThrowable(exception);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onGetPortsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            // The language is checked on each call, so after a language switch the next call
            // fetches the other list through the same parsing and callbacks.
            if (LanguageHelper.isArabicLang())
                subscribe(getRetrofit().getArabicPorts(token), observer);
            else
                subscribe(getRetrofit().getEnglishPorts(token), observer);
        }
    }
}
