/*
 * Sends one package-upgrade request built from an UpgradePackagePost and tells the
 * UpgradePackageView how it ended. A successful response only triggers the success callback; no
 * data is read from it. Otherwise the response is read as a StringError and its message is
 * forwarded. If that read fails, or the stream itself errors, the view gets a throwable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.UpgradePackagePost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.UpgradePackageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpgradePackagePresenter extends BasePresenter {
    private UpgradePackageView upgradePackageView;
    private static final String TAG = UpgradePackagePresenter.class.getSimpleName();

    public UpgradePackagePresenter(UpgradePackageView view) {
        this.upgradePackageView = view;
    }


    public void upgradePackage(UpgradePackagePost post){
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {

                // The else-if test is the negation of this one, so every response takes exactly
                // one branch.
                if (response.isSuccessful()){
                    upgradePackageView.onUpgradePackageSuccess();
                }else if (!response.isSuccessful()){
                    Gson gson = new Gson();
                    String s = gson.toJson(response);
                    Log.e(TAG, "error:  "+gson.toJson(response));
                    try {
                        // If parsing fails here, the failure is logged and reported as a throwable
                        // instead of a message.
                        StringError stringError = gson.fromJson(s,StringError.class);
                        upgradePackageView.onUpgradePackageError(stringError.getError());
                    }catch (Exception e){
                        upgradePackageView.onUpgradePackageThrowable(e);
                        Log.e(TAG, "onNext: "+e.getMessage());
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                upgradePackageView.onUpgradePackageThrowable(e);

            }

            @Override
            public void onComplete() {

            }
        };
        // Without Retrofit, no request is made and no callback fires.
        if (getRetrofit()!=null){
            subscribe(getRetrofit().upgradePackage(post),observer);
        }
    }


}
