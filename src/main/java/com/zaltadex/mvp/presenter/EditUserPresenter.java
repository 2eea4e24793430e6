/*
 * Sends profile changes from an EditUserPost and reports to an EditUserView through two callbacks.
 * It calls onEditUserSuccess with no data, or onEditUserError carrying either the server's message
 * or a Throwable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.EditUserView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditUserPresenter extends BasePresenter{

    private EditUserView view;
    private static final String TAG = EditUserPresenter.class.getSimpleName();

    public EditUserPresenter(EditUserView view) {
        this.view = view;
    }

    public void callEditUser(EditUserPost editUserPost)
    {

        Observer<Response> observer = new Observer<Response>()
        {
            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(Response value){

                // Success is judged only by the Response flag; its data part is not read.
                if (value.isSuccessful()){
                    view.onEditUserSuccess();
                }
                else if (!value.isSuccessful()){


                    Gson gson = new Gson();
                    // The whole Response is serialised so StringError can read the error field
                    // that sits beside the data part.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onEditUserError(stringError.getError());


                    }catch (Exception e){
                        // A failed re-read uses the same error callback, with the exception
                        // instead of a message, and is logged after the view is told.
                        view.onEditUserError(e);
                        Log.e(TAG, "onNext: "+e.getMessage() );
                    }
                }
            }

            @Override
            public void onError(Throwable e){

                view.onEditUserError(e);
            }

            @Override
            public void onComplete(){

            }
        };

        // When getRetrofit() returns null nothing is sent.
        if (getRetrofit() != null)
            subscribe(getRetrofit().editUserProfile(editUserPost), observer);
    }



}
