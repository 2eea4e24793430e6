/*
 * Loads the list of available packages for a token and reports it to a PackageView. There is no
 * isSuccessful check: the data field is parsed as a PackageResponse list. If that parse throws
 * JsonSyntaxException, the whole response is read as StringError for the error callback. Any other
 * exception, including one from the view's success callback, and every transport error reach
 * onGetPackageListThrowable.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.PackageResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.PackageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class PackagePresenter extends BasePresenter {
    private static final String TAG = "PackagePresenter";
    private PackageView view;

    public PackagePresenter(PackageView view) {
        this.view = view;
    }


    public void getPackageList(String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                String dataString = gson.toJson(response.getData());
                // The whole response is serialized before parsing, so the catch block can read it
                // as StringError without rebuilding it.
                String responseString = gson.toJson(response);
                try {
                    // An anonymous TypeToken subclass keeps the List's element type at runtime,
                    // which a plain class literal cannot express.
                    Type listType = new TypeToken<List<PackageResponse>>() {
                    }.getType();
                    // A null data field serializes to "null" and arrives at the view as a null
                    // list.
                    List<PackageResponse> packages = gson.fromJson(dataString, listType);
                    view.onGetPackageListSuccess(packages);
                } catch (JsonSyntaxException exception) {
                    StringError error = gson.fromJson(responseString, StringError.class);
                    view.onGetPackageListError(error.getError());
                } catch (Exception exception) {
                    view.onGetPackageListThrowable(exception);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onGetPackageListThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // When getRetrofit() returns null, no request is made and the view gets no callback.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getPackageList(token), observer);
        }
    }
}
