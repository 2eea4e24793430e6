/*
 * Posts a new service from a ServicePost and reports to an AddView. Success logs the data part and
 * calls onAddSuccess. An unsuccessful Response is re-read as a StringError whose message goes to
 * onAddError, and a failed re-read or a stream error goes to onAddThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.ServicePost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.AddView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddServicePresenter extends BasePresenter {


    private AddView view;
    private static final String TAG = AddServicePresenter.class.getSimpleName();

    public AddServicePresenter(AddView view) {
        this.view = view;
    }

    public void addService(ServicePost service){

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response value) {

                // A fresh Gson is made per callback, so no parser state is shared between calls.
                Gson gson = new Gson();

                if (value.isSuccessful()) {
                    String data = gson.toJson(value.getData());
                    Log.i(TAG, "onNext: " + data);
                    view.onAddSuccess();
                }


                else if (!value.isSuccessful()){

                    // The whole Response is serialised because the error field lives outside its
                    // data part.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onAddError(stringError.getError());


                    }catch (Exception e){
                        // A parse failure is reported to the view as a throwable rather than lost.
                        Log.e(TAG, "onNext: "+e.getMessage() );
                        view.onAddThrowable(e);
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

        // No request is made, and the view hears nothing, when getRetrofit() returns null.
        if (getRetrofit() != null)
            subscribe(getRetrofit().addService(service), observer);
    }




}
