/*
 * Asks the server to send a verification email for the account behind the token and reports to a
 * VerifyEmailView. On failure, the full response is logged and only its error field is converted
 * to a StringError message. Transport failures pass the Throwable on unchanged.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.VerifyEmailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MailVerificationPresenter extends BasePresenter {
    private VerifyEmailView view;

    public MailVerificationPresenter(VerifyEmailView view) {
        this.view = view;
    }

    public void sendVerificationMail(String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                if (response.isSuccessful()) {
                    // Success carries no payload; the view always gets true.
                    view.onVerifyEmailSuccess(true);
                } else {
                    Gson gson = new Gson();
                    Log.e("onNext: ", gson.toJson(response));

                    // Only the error field is converted here, unlike the presenters that read the
                    // whole response, so StringError has to match that field's shape.
                    StringError stringError = gson.fromJson(gson.toJson(response.getError()), StringError.class);
                    view.onVerifyEmailError(stringError.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onVerifyEmailError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // When getRetrofit() returns null, no mail is requested and no callback fires.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().sendVerificationMail(token), observer);
        }

    }
}
