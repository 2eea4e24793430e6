/*
 * Adds or edits a product on the server and reports the outcome to an AddView; both operations
 * share one handling pattern and the same three view callbacks. A successful Response logs its
 * data part as JSON and calls onAddSuccess, so the callback alone does not tell an add from an
 * edit. An unsuccessful one is serialised whole, re-read as a StringError, and its message passed
 * to onAddError. If that re-read throws, or the stream itself fails, the view gets onAddThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.Product;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.AddView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddProductPresenter extends BasePresenter {


    private AddView view;
    private static final String TAG = AddProductPresenter.class.getSimpleName();

    public AddProductPresenter(AddView view) {
        this.view = view;
    }

    public void addProduct(Product product){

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

                    // The whole Response, not just its data part, is round-tripped through JSON so
                    // StringError can pick its error field out of the same structure.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onAddError(stringError.getError());


                    }catch (Exception e){
                        // A Gson failure lands here and is handed to the view as a throwable
                        // rather than as an error message.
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

        // Nothing is sent and no callback fires when getRetrofit() returns null.
        if (getRetrofit() != null)
            subscribe(getRetrofit().addProduct(product), observer);
    }

    public void editProduct(Product product){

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

        if (getRetrofit() != null)
            subscribe(getRetrofit().editProduct(product.getProductId(),product), observer);
    }




}
