/*
 * Loads the package details for the account behind a token and reports them to a
 * PackageDetailsView. There is no isSuccessful check: the data field is parsed as a Package. If
 * that JSON cannot bind, the whole response is read as StringError for the error callback. Other
 * exceptions and transport errors go to the throwable callback.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.PackageDetailsView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PackageDetailsPresenter extends BasePresenter {
    private PackageDetailsView view;

    public PackageDetailsPresenter(PackageDetailsView view) {
        this.view = view;
    }

    /**
     * Loads the package of the account behind token.
     */
    public void getPackageDetails(String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                String dataString = gson.toJson(response.getData());
                try {
                    // The name is fully qualified so it cannot clash with java.lang.Package, which
                    // every file sees without an import. If data is a JSON array or a plain
                    // string, Gson throws JsonSyntaxException and the call takes the error path.
                    com.zaltadex.mvp.model.Package pack = gson.fromJson(dataString, com.zaltadex.mvp.model.Package.class);
                    view.onGetPackageDetailsSuccess(pack);
                } catch (JsonSyntaxException exception) {
                    // Fresh Gson instances re-serialize the whole response, so the error message
                    // comes from its top level rather than from data.
                    StringError error = new Gson().fromJson(new Gson().toJson(response), StringError.class);
                    view.onGetPackageDetailsError(error.getError());
                } catch (Exception exception) {
                    // This also catches exceptions thrown by onGetPackageDetailsSuccess, since
                    // that call is inside the try block.
                    view.onGetPackageDetailsThrowable(exception);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onGetPackageDetailsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            // The endpoint used is getExporterPackageInfo; when getRetrofit() returns null,
            // nothing is requested.
            subscribe(getRetrofit().getExporterPackageInfo(token), observer);
        }
    }
}
