/*
 * Feeds an ExporterDashboardView with the account's package info and with pages of new RFQs, both
 * requested with an api token. Each method maps the data part of the Response with Gson. When that
 * part does not parse, the whole Response is re-read as a StringError and its message sent to an
 * error callback. Other exceptions and stream failures go to a throwable callback. getRfqsList
 * uses the offset to choose between a first list and an addition, and always asks for
 * Constants.Api.LIMIT items.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ExporterDashboardView;
import com.zaltadex.utilities.Constants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class ExporterDashboardPresenter extends BasePresenter {


    private static final String TAG = ExporterDashboardPresenter.class.getSimpleName();
    private ExporterDashboardView view;

    public ExporterDashboardPresenter(ExporterDashboardView view) {
        this.view = view;
    }

    /**
     * Fetches package info for the account behind token; only the data part of the response is mapped to the package
     * model.
     */
    public void getPackageInfo(String token)
    {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(Response value){

                //                value.getData() contains the package info
                Gson gson = new Gson();
                String data = gson.toJson(value.getData());


                try {

                    // The Response flag is not consulted here: whatever parses as a Package is
                    // reported as success.
                    com.zaltadex.mvp.model.Package paket = gson.fromJson(data,com.zaltadex.mvp.model.Package.class);

                    view.onGetPackageInfoSuccess(paket);


                }catch(JsonSyntaxException e){
                    // Only a parse failure of the data part leads to the whole Response being read
                    // for its error text.
                    String gsonToString = gson.toJson(value);
                    Log.e(TAG, "value as Json: "+gsonToString );
                    StringError error = gson.fromJson(gsonToString,StringError.class);

                    view.onGetPackageError(error.getError());
                }catch (Exception e){
                    view.onGetPackageThrowable(e);
                }

            }

            @Override
            public void onError(Throwable e){
                view.onGetPackageThrowable(e);

            }

            @Override
            public void onComplete(){

            }
        };

        // A null Retrofit means no request and no callback.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getExporterPackageInfo(token), observer);


    }


    /**
     * Fetches one page of new RFQs for the account behind token, starting at offset.
     */
    public void getRfqsList(String token, int offset)
    {

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(Response value){

                //                value.getData() contains an Array of Rfqs
                Gson gson = new Gson();
                String data = gson.toJson(value.getData());
                // Logs the full response under the tag "rfq" rather than TAG.
                Log.e("rfq", gson.toJson(value));

                try {

                    Type listType = new TypeToken<List<Rfq>>(){}.getType();
                    List<Rfq> rfqs = gson.fromJson(data, listType);
                    // Offset 0 reports the list through onGetRfqListSuccess, and any nonzero
                    // offset reports it through onGetAdditionRfqSuccess, so the view can tell a
                    // first page from a later one.
                    if (offset == 0)
                        view.onGetRfqListSuccess(rfqs);
                    else
                        view.onGetAdditionRfqSuccess(rfqs);

                }catch(JsonSyntaxException e){
                    e.printStackTrace();
                    String gsonToString = gson.toJson(value);
                    Log.e(TAG, "value as Json: "+gsonToString );
                    StringError error = gson.fromJson(gsonToString,StringError.class);
                    view.onGetRfqError(error.getError());
                }catch (Exception e){
                    e.printStackTrace();
                    // Failures other than a syntax error print a stack trace and go to the
                    // throwable callback.
                    view.onGetRfqThrowable(e);
                }

            }

            @Override
            public void onError(Throwable e){
                view.onGetRfqThrowable(e);

            }

            @Override
            public void onComplete(){

            }
        };

        // The page size is fixed by Constants.Api.LIMIT; only offset varies between calls.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getNewRfqsList(token,offset,Constants.Api.LIMIT), observer);

    }
}
