/*
 * Loads one page of importer products and delivers it to a ProductView. getImporterProduct builds
 * the query map from token, limit and offset, then subscribes an observer that parses the data
 * field as a product list and routes it by offset. The observer never checks isSuccessful. A data
 * payload that cannot be parsed as a list is treated as an error and read as StringError. Other
 * exceptions and transport errors go to onGetProductsThrowable.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ProductView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImporterProductPresenter extends BasePresenter {

    private static final String TAG = ImporterProductPresenter.class.getSimpleName();
    private ProductView view;

    public ImporterProductPresenter(ProductView view) {
        this.view = view;
    }

    public void getImporterProduct(int limit, int offset, String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                // With no isSuccessful() check, the shape of the data field alone decides between
                // the success path and the error path.
                Gson gson = new Gson();
                String dataString = gson.toJson(response.getData());
                try {
                    Type listType = new TypeToken<List<ProductResponse>>() {
                    }.getType();
                    // A null data field serializes to "null" and reaches the view as a null list
                    // rather than an empty one.
                    List<ProductResponse> products = gson.fromJson(dataString, listType);
                    // the first page replaces the list, later pages are appended
                    if (offset == 0)
                        view.onGetProducts(products);
                    else
                        view.onGetAdditionProducts(products);
                } catch (JsonSyntaxException exception) {
                    Log.e(TAG, "onNext: " + gson.toJson(response.getData()));
                    Log.e(TAG, "onNext: " + exception.getMessage());
                    // Unlike most presenters here, the error is read from the data payload itself
                    // and not from the whole response.
                    StringError error = gson.fromJson(dataString, StringError.class);
                    view.onGetProductsError(error.getError());
                } catch (Exception exception) {
                    // This also catches anything thrown by the view's own onGetProducts or
                    // onGetAdditionProducts.
                    view.onGetProductsThrowable(exception);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterProducts(getProductsQueryMap(token, limit, offset)), observer);
        }
    }

    /**
     * The keys must match the server's query names. With limit 20, offset 0 loads a fresh list in
     * the view, and any other offset, such as 20, is appended.
     */
    private Map<String, Object> getProductsQueryMap(String token, int limit, int offset) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("api_token", token);
        queryMap.put("offset", offset);
        queryMap.put("limit", limit);
        return queryMap;
    }
}
