/*
 * Fetches one user's profile for a UserToken and reports it to the UserView. The token supplies
 * the user id and is also sent whole with the request. A successful response has its data
 * converted to a User. A failed one is read as a StringError message. Parse failures and stream
 * errors reach the same error callback as exception objects, and parse failures are also logged
 * with the full response.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.UserToken;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.UserView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserPresenter extends BasePresenter {
    private UserView view;
    private static final String TAG = UserPresenter.class.getSimpleName();

    public UserPresenter(UserView view) {
        this.view = view;
    }


    public void callGetUser(UserToken token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                // Success decides the branch: only a successful response's data is parsed as a
                // User.
                if (response.isSuccessful()){
                    try {
                        String json = gson.toJson(response.getData());
                        User user = new Gson().fromJson(json, User.class);
                        view.onGetUserSuccess(user);
                    } catch (Exception e) {
                        // The log line appends the serialised response to help trace what could
                        // not be parsed.
                        Log.e(TAG, "onNext: "+e.getMessage()+gson.toJson(response));
                        view.onGetUserError(e);
                    }

                }else {
                    try {
                        StringError error = gson.fromJson(gson.toJson(response),StringError.class);
                        view.onGetUserError(error.getError());
                    }catch (Exception e){
                        Log.e(TAG, "onNext: "+e.getMessage()+gson.toJson(response));
                        view.onGetUserError(e);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors go to the view without being logged.
                view.onGetUserError(e);

            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null){
            subscribe(getRetrofit().getUser(token.getUserId(),token),observer);
        }

    }


}
