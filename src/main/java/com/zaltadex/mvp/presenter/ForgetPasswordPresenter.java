/*
 * Sends an email address to the password-reset endpoint and reports to a ForgetPasswordView
 * whether the call succeeded. On failure the response's error field is converted to a
 * RegistrationErrorModel, whose text becomes the message. Transport errors pass the Throwable on
 * unchanged.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.RegistrationErrorModel;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ForgetPasswordView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends BasePresenter {
    private ForgetPasswordView view;

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        this.view = view;
    }

    public void callForgetPassword(String email) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                if (response.isSuccessful()) {
                    // Success carries no data from the response; the view always gets true here.
                    view.onForgetPasswordSuccess(true);

                } else {
                    Gson gson = new Gson();
                    // The error field is round-tripped through JSON text to turn it into a typed
                    // RegistrationErrorModel, and that model's toString() is the message the view
                    // receives.
                    RegistrationErrorModel model = gson.fromJson(gson.toJson(response.getError()), RegistrationErrorModel.class);

                    view.onForgetPasswordError(model.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onForgetPasswordError(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // When getRetrofit() returns null, the request is skipped and no callback fires.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().callResetPassword(email), observer);
        }
    }
}
