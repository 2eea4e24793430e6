/*
 * Creates or updates an RFQ on the server from an RfqPost and reports to an AddView, the same view
 * contract the product and service presenters use. Each call builds its own Observer. Success logs
 * the data part and calls onAddSuccess, an unsuccessful Response is re-read as a StringError for
 * onAddError, and a parse failure or stream error reaches onAddThrowable. The two methods differ
 * only in the endpoint and in editRfq taking the record id separately from the body.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.RfqPost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.AddView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddRfqPresenter extends BasePresenter {


    private AddView view;
    private static final String TAG = AddRfqPresenter.class.getSimpleName();

    public AddRfqPresenter(AddView view) {
        this.view = view;
    }

    public void addRfq(RfqPost rfqPost){

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response value) {

                Gson gson = new Gson();

                if (value.isSuccessful()) {
                    String data = gson.toJson(value.getData());
                    Log.i(TAG, "onNext: " + data);
                    view.onAddSuccess();
                }


                else if (!value.isSuccessful()){

                    // Serialising the full Response lets StringError find the error field that
                    // sits beside the data part.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onAddError(stringError.getError());


                    }catch (Exception e){
                        // Gson exceptions are turned into onAddThrowable instead of escaping
                        // onNext.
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

        // With no Retrofit instance addRfq returns quietly and the view is never told.
        if (getRetrofit() != null)
            subscribe(getRetrofit().addRfq(rfqPost), observer);
    }


    /**
     * Here id, not a field of rfqPost, names the RFQ to change, and success still reports through
     * onAddSuccess, the same as a create.
     */
    public void editRfq(int id,RfqPost rfqPost){

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response value) {

                Gson gson = new Gson();

                if (value.isSuccessful()) {
                    String data = gson.toJson(value.getData());
                    Log.i(TAG, "onNext: " + data);
                    view.onAddSuccess();
                }


                else if (!value.isSuccessful()){

                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onAddError(stringError.getError());


                    }catch (Exception e){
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

        // Same null guard as addRfq: no request and no callback.
        if (getRetrofit() != null)
            subscribe(getRetrofit().editRfq(id,rfqPost), observer);
    }




}
