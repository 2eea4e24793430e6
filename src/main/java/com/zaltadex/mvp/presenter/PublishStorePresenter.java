/*
 * Sends a StorePost through one Observer. A successful answer updates the cached UserProfile
 * before onAddSuccess is called. An unsuccessful answer gives the envelope's error text to
 * onAddError. A failed error parse or a failed request goes to onAddThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.App;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.StorePost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Publishes a store and reports to AddView. On success the store's address is saved in the
 * user's profile and the view gets no payload.
 */
public class PublishStorePresenter extends BasePresenter {
    private static final String TAG = PublishStorePresenter.class.getSimpleName();
    private AddView view;


    public PublishStorePresenter(AddView view) {
        this.view = view;

    }

    public void publishStore(StorePost post) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {


                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    // The data is the profile with the new store's address, which is saved before
                    // the view hears of the success, so that My store opens it.
                    String st = gson.toJson(response.getData());
                    Log.i(TAG, "onNext: " + st);
                    // Read-modify-write of the stored profile: only its store field is replaced,
                    // and every other field is written back as it was read.
                    PreferenceHelper preferenceHelper = new PreferenceHelper(App.getContext());
                    UserProfile userProfile = preferenceHelper.getUserProfile();
                    userProfile.setStore(gson.fromJson(st, ProfileResponse.class).getStore());
                    preferenceHelper.setUserProfile(userProfile);
                    view.onAddSuccess();

                } else if (!response.isSuccessful()) {
                    // The error text lives in the full envelope, so the whole response is
                    // serialized and read as a StringError.
                    String errString = gson.toJson(response);
                    Log.e(TAG, "error:  " + gson.toJson(response));
                    try {
                        StringError stringError = gson.fromJson(errString, StringError.class);

                        view.onAddError(stringError.getError());

                    } catch (Exception ex) {
                        Log.e(TAG, "onNext: " + ex.getMessage());
                        view.onAddThrowable(ex);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                view.onAddThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Without a Retrofit service nothing is sent and none of the view's callbacks run.
        if (getRetrofit() != null) subscribe(getRetrofit().publishStore(post), subscriber);

    }

}
