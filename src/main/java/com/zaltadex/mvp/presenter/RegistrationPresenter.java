/*
 * Registers a user and reports to a RegistrationView with parsed RegistrationData, an error
 * message, or an exception. A successful answer is read from its data field. An unsuccessful one
 * is read from its error field into a RegistrationErrorModel, whose toString text becomes the
 * message. The request is sent only when getRetrofit() is not null.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.RegistrationErrorModel;
import com.zaltadex.mvp.model.post.RegistrationPost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.RegistrationView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegistrationPresenter extends BasePresenter {
    private RegistrationView view;

    public RegistrationPresenter(RegistrationView view) {
        this.view = view;
    }

    public void registerUser(RegistrationPost params) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onNext(Response response) {
                if (response.isSuccessful()) {
                    // The data is parsed from its toString form rather than being serialized again
                    // with Gson as in the other error path.
                    RegistrationData registrationData = new Gson().fromJson(response.getData().toString(), RegistrationData.class);
                    view.onRegistrationSuccess(registrationData);
                }
                else {
                    try {
                        Gson gson = new Gson();
                        // The error value is written back to JSON so that Gson can rebuild it as
                        // the typed model.
                        RegistrationErrorModel registrationErrorModel = gson.fromJson(gson.toJson(response.getError()), RegistrationErrorModel.class);
                        view.onRegistrationError(registrationErrorModel.toString());
                     }catch (JsonSyntaxException | NullPointerException exp){
                        // An error field that is malformed, or null so that no model is parsed,
                        // passes its exception to the same error callback that onError uses.
                        view.onRegistrationError(exp);
                    }
                }
            }

            // Request failures go to the same onRegistrationError name as the parse failures,
            // through its Throwable-taking form.
            @Override
            public void onError(Throwable e) { view.onRegistrationError(e); }

            @Override
            public void onComplete() { }
        };

        // Without a Retrofit service nothing is sent and the view gets no callback.
        if (getRetrofit() != null) subscribe(getRetrofit().registerUser(params), subscriber);

    }
}
