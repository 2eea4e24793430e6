/*
 * Loads and edits a user's profile and reports to a ProfileView through a success, an error-text
 * and a throwable callback for each operation. Each call builds its own Observer and subscribes it
 * only when getRetrofit() is not null. getProfile parses the data before checking
 * response.isSuccessful(), while editProfile checks success first and gives the raw Response to
 * the view. Error text always comes from reading the whole envelope as a StringError.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ProfileView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends BasePresenter {
    private static final String TAG = ProfilePresenter.class.getSimpleName();
    private ProfileView view;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }

    /**
     * id and userToken go unchanged to getUserProfile; the view gets a parsed ProfileResponse or
     * an error.
     */
    public void getProfile(int id, String userToken) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                // The whole envelope is serialized before the try, so both error paths can read it
                // without serializing again.
                String errorString = gson.toJson(response);
                try {
                    // A null data value gives "null", which Gson parses back to a null
                    // ProfileResponse; an unsuccessful answer reads its error message instead.
                    ProfileResponse profileResponse = gson.fromJson(responseString, ProfileResponse.class);
                    if (response.isSuccessful())
                        view.onGetProfileSuccess(profileResponse);
                    else
                        view.onGetProfileError(gson.fromJson(errorString, StringError.class).getError());
                } catch (JsonSyntaxException ex) {
                    // Data that is not a profile object, such as a list or plain text, falls back
                    // to the envelope's error message.
                    StringError stringError = gson.fromJson(errorString, StringError.class);
                    view.onGetProfileError(stringError.getError());
                } catch (Exception e) {
                    view.onGetProfileThrowable(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onGetProfileThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null)
            subscribe(getRetrofit().getUserProfile(id, userToken), subscriber);
    }


    /**
     * Sends post unchanged; on success the view gets the whole Response, not a parsed profile.
     */
    public void editProfile(EditUserPost post) {
        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {

                if (response.isSuccessful()) {
                    view.onEditProfileSuccess(response);
                } else if (!response.isSuccessful()) {
                    // This branch handles every unsuccessful response, since its test is the
                    // negation of the first one.
                    Gson gson = new Gson();
                    String errString = gson.toJson(response);
                    Log.e(TAG, "error:  " + gson.toJson(response));
                    try {
                        StringError stringError = gson.fromJson(errString, StringError.class);
                        view.onEditProfileError(stringError.getError());
                    } catch (Exception ex) {
                        // A failed error parse is passed on as a throwable, then logged.
                        view.onEditProfileThrowable(ex);
                        Log.e(TAG, "onNext: " + ex.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onEditProfileThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null)
            subscribe(getRetrofit().editUserProfile(post), subscriber);
    }
}
