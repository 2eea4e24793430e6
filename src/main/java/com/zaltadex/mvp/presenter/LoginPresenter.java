/*
 * Submits the credentials in a LoginPost and delivers either the parsed RegistrationData or an
 * error to a LoginView. On failure, the error field's toString() text is sent as the message.
 * Transport errors pass the Throwable on unchanged.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.post.LoginPost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.LoginView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter {
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void callLogin(LoginPost loginPost) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                // A failed response is reported as getError().toString(), with no typed parsing.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // Here the data object's toString() text is parsed, not a Gson serialization,
                    // so that text must be JSON that Gson can bind to RegistrationData.
                    String json = response.getData().toString();
                    RegistrationData data = gson.fromJson(json, RegistrationData.class);
                    view.onLoginSuccess(data);
                } else
                    view.onLoginError(response.getError().toString());
            }

            @Override
            public void onError(Throwable e) {
                view.onLoginError(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // When getRetrofit() returns null, no login request is made and the view is not told.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().callLogin(loginPost), observer);
        }
    }
}
