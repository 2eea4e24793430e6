/*
 * Reads and updates a company profile for a CompanyView. getCompany maps the data part of the
 * Response to ProfileResponse and chooses success or error by the Response's own flag. editCompany
 * sends an EditUserPost and hands back the whole Response on success. Each method has separate
 * error and throwable callbacks on the view, so a server message and a local or network failure
 * stay apart.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.CompanyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CompanyPresenter extends BasePresenter{

    private CompanyView view;
    private static final String TAG = CompanyPresenter.class.getSimpleName();

    public CompanyPresenter(CompanyView view) {
        this.view = view;
    }

    /**
     * Fetches the profile for the id, with the api token. Only the data part is mapped to ProfileResponse;
     * the whole response is kept for reading an error.
     */
    public void getCompany(int id,String token )
    {

        Observer<Response> observer= new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response value) {


                //                value.getData() contains user profile
                Gson gson = new Gson();

                String data = gson.toJson(value.getData());
                String wholeResponse= gson.toJson(value);

                ProfileResponse company;

                try {


                    // Mapping happens before the success check, so a data part that is not a
                    // profile object raises JsonSyntaxException even when the flag says success.
                    company = gson.fromJson(data,ProfileResponse.class);

                    // An unsuccessful answer reads its error message, whatever its data part.
                    if (value.isSuccessful())
                        view.onGetCompanySuccess(company);
                    else
                        view.onGetCompanyError(gson.fromJson(wholeResponse,StringError.class).getError());

                }catch(JsonSyntaxException e){
                    StringError error = gson.fromJson(wholeResponse,StringError.class);
                    // The error text reaches onGetCompanyError, the same callback used for an
                    // unsuccessful flag.
                    view.onGetCompanyError(error.getError());
                }catch (Exception e){
                    // Failures other than a syntax error use the throwable callback, like a stream
                    // error.
                    view.onGetCompanyThrowable(e);
                }



            }

            @Override
            public void onError(Throwable e) {
                view.onGetCompanyThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // A null Retrofit means no request and no callback.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getUserProfile(id,token), observer);

    }

    /**
     * Sends the profile changes and, on success, passes the whole Response to the view rather than
     * a mapped model.
     */
    public void editCompany(EditUserPost editUserPost)
    {

        Observer<Response> observer = new Observer<Response>()
        {
            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(Response value){

                if (value.isSuccessful()){
                    view.onEditCompanySuccess(value);
                }
                else if (!value.isSuccessful()){


                    Gson gson = new Gson();
                    // The full Response is serialised so StringError can read the error field next
                    // to the data part.
                    String data = gson.toJson(value);
                    Log.e(TAG, "error:  "+gson.toJson(value) );
                    try {

                        StringError stringError = gson.fromJson(data, StringError.class);
                        view.onEditCompanyError(stringError.getError());


                    }catch (Exception e){
                        // The view is told before the message is logged, and a failed re-read
                        // becomes onEditCompanyThrowable.
                        view.onEditCompanyThrowable(e);
                        Log.e(TAG, "onNext: "+e.getMessage() );
                    }
                }
            }

            @Override
            public void onError(Throwable e){

                view.onEditCompanyThrowable(e);
            }

            @Override
            public void onComplete(){

            }
        };

        if (getRetrofit() != null)
            subscribe(getRetrofit().editCompanyProfile(editUserPost), observer);
    }
}
