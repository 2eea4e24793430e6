package com.zaltadex.mvp.presenter;

import com.zaltadex.mvp.api.ApiClient;
import com.zaltadex.mvp.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter: hands out the API service and runs a request off the main thread,
 * delivering its result on the main thread, where the observers touch views.
 */
public class BasePresenter {

    protected ApiService getRetrofit() {
        return ApiClient.getApiService();
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
