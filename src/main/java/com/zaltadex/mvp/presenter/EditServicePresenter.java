/*
 * Sends an updated ServicePost to the server and reports to an EditServiceView. Success logs the
 * data part and passes the whole Response to onEditServiceSuccess. An unsuccessful Response is
 * re-read as a StringError for onEditServiceError, and a failed re-read or a stream error goes to
 * onEditServiceThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.ServicePost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.EditServiceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditServicePresenter extends BasePresenter {


    private EditServiceView view;
    private static final String TAG = EditServicePresenter.class.getSimpleName();

    public EditServicePresenter(EditServiceView view) {
        this.view = view;
    }



    /**
     * No separate id is passed; the endpoint receives only the ServicePost.
     */
    public void editService(ServicePost servicePost){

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
                    view.onEditServiceSuccess(value);
                }


                else if (!value.isSuccessful()){

                    // The whole Response is serialised so the error field outside the data part
                    // can be picked out.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onEditServiceError(stringError.getError());


                    }catch (Exception e){
                        Log.e(TAG, "onNext: "+e.getMessage() );
                        // A Gson failure is turned into a throwable callback rather than escaping
                        // onNext.
                        view.onEditServiceThrowable(e);
                    }
                }





            }

            @Override
            public void onError(Throwable e) {

                view.onEditServiceThrowable(e);

            }

            @Override
            public void onComplete() {

            }
        };

        // A null Retrofit skips the call and the view is never notified.
        if (getRetrofit() != null)
            subscribe(getRetrofit().updateService(servicePost), observer);
    }




}
