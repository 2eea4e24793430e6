/*
 * Loads product lists for a ProductView from several API calls, some paged and some filtered. Each
 * public method builds its own Observer and, where needed, a query map, then subscribes through
 * BasePresenter only when getRetrofit() is not null; otherwise no request is made and the view
 * hears nothing. Every onNext reads the response data again as a List<ProductResponse>. In the
 * paged calls, offset 0 goes to onGetProducts and any other offset goes to onGetAdditionProducts.
 * Data that is not a list is reported with the envelope's error text, and other failures reach
 * onGetProductsThrowable.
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
import com.zaltadex.utilities.Constants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state besides the view, so nothing here orders, merges or cancels overlapping requests;
 * each call's Observer reports on its own.
 */
public class ProductPresenter extends BasePresenter {
    private static final String TAG = ProductPresenter.class.getSimpleName();
    /**
     * Receives every result, error text and throwable; it is set once in the constructor and
     * called without a null check.
     */
    private ProductView productView;

    public ProductPresenter(ProductView view) {
        productView = view;
    }

    /**
     * Fetches the whole list for userToken without paging, so a parsed result always goes to
     * onGetProducts and never to onGetAdditionProducts.
     */
    public void getAllProducts(String userToken) {

        Observer<Response> subscriber = new Observer<Response>() {
            // The Disposable is not kept, so this presenter has no handle to cancel the request.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                // The data arrives as a generic object tree, so it is written back to JSON and
                // read again as the typed list; a null data value becomes the text null, which
                // Gson reads back as a null list rather than throwing.
                String responseString = gson.toJson(response.getData());
                try {
                    // The anonymous TypeToken subclass keeps the List<ProductResponse> element
                    // type that erasure would drop; without it Gson would fill the list with maps
                    // instead of ProductResponse items.
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());


                    productView.onGetProducts(productResponses);

                } catch (JsonSyntaxException ex) {
                    // Reached when the data is not a JSON array, for example an object or a plain
                    // message; the data and the parse message are logged before the fallback.
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    // The error text sits in the whole envelope rather than in data, so the full
                    // response is serialized and read as a StringError.
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);

                    productView.onGetProductsError(stringError.getError());

                } catch (Exception ex) {
                    // Any other exception raised in the try, including one thrown by the view's
                    // own callback, goes to the throwable callback.
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the request itself share the throwable callback with parsing
                // failures, so the view cannot tell them apart by callback.
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // With no Retrofit service the call is skipped and no callback fires, so a view waiting on
        // a result keeps waiting.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getAllProductList(userToken), subscriber);
    }

    /**
     * Pages through the exporter's other products, asking for Constants.Api.LIMIT items from
     * offset; the page size cannot be set by the caller.
     */
    public void getExporterOtherProducts(String userToken, int offset) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    // offset is the captured method argument. Offset 0 marks a first page and goes
                    // to onGetProducts, while a later page such as offset 20 goes to
                    // onGetAdditionProducts, so callers must pass 0 to start over.
                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);

                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // userToken, offset and the fixed limit are passed as separate arguments rather than in a
        // query map.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getExporterOtherProductList(userToken, offset, Constants.Api.LIMIT), subscriber);
    }


    /**
     * Follows the same flow as getExporterOtherProducts, including the fixed Constants.Api.LIMIT
     * page size, but calls the importer list endpoint.
     */
    public void getImporterOtherProducts(String userToken, int offset) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());
                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null)
            subscribe(getRetrofit().getImporterOtherProductList(userToken, offset, Constants.Api.LIMIT), subscriber);
    }


    /**
     * Sends api_token, offset and status as query parameters. limit goes into the endpoint
     * call separately.
     */
    public void getStatusProducts(int limit, int offset, String status, String apiKey) {
        // The parsing, error fallback and offset split match the other paged calls; only the
        // request built below differs.
        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString,
                            new TypeToken<List<ProductResponse>>() {
                            }.getType());

                    // The branch reads the offset argument, which is also the value sent as the
                    // offset query entry, so the two stay in step.
                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            // Built only when a service exists; the keys are the query parameter names, and limit
            // is not among them because it is passed on its own.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("api_token", apiKey);
            queryMap.put("offset", offset);
            queryMap.put("status", status);


            subscribe(getRetrofit().getStatusProductList(limit, queryMap), subscriber);
        }

    }

    /**
     * Calls the same endpoint as getStatusProducts, but the caller's filters take the place of the
     * single status entry.
     */
    public void getSearchableProducts(int limit, int offset, String accessToken, Map<String, Object> filtersHashMap) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    // A first search with offset 0 gives a fresh list, and each following page,
                    // such as offset 40, is reported as an addition.
                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("api_token", accessToken);
            queryMap.put("offset", offset);
            // putAll runs after the fixed entries, so a filter named api_token or offset overrides
            // them, while the callback still branches on the offset argument. filtersHashMap must
            // not be null, because HashMap.putAll throws on null.
            queryMap.putAll(filtersHashMap);


            subscribe(getRetrofit().getStatusProductList(limit, queryMap), subscriber);
        }
    }

    /**
     * Builds the query from api_token, offset and limit plus the filters, and sends it to
     * filterOtherProductSearch. Offset 0 is reported as a fresh list.
     */
    public void getSearchableOtherProducts(int limit, int offset, String accessToken, Map<String, Object> filtersHashMap) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("api_token", accessToken);
            queryMap.put("offset", offset);
            // Unlike the status endpoint, limit travels inside the map here, so a limit entry in
            // the filters would override it too.
            queryMap.put("limit", limit);
            queryMap.putAll(filtersHashMap);


            // Only the map is passed, so every request parameter for this endpoint comes from
            // queryMap.
            subscribe(getRetrofit().filterOtherProductSearch(queryMap), subscriber);
        }
    }


    /**
     * Same query shape as getSearchableOtherProducts, sent to the importer search endpoint
     * instead.
     */
    public void getSearchableImporterOtherProducts(int limit, int offset, String accessToken, Map<String, Object> filtersHashMap) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("api_token", accessToken);
            queryMap.put("offset", offset);
            queryMap.put("limit", limit);
            queryMap.putAll(filtersHashMap);


            // The map has the same shape as in getSearchableOtherProducts; only the endpoint
            // differs.
            subscribe(getRetrofit().filterImporterOtherProductSearch(queryMap), subscriber);
        }
    }


    /**
     * Requests the unfiltered importer list; its three query entries come from
     * getProductsQueryMap, and offset decides between a fresh list and an addition.
     */
    public void getImporterProduct(int limit, int offset, String accessToken) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());
                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Sends a new map from getProductsQueryMap on every call, so no query state is shared
        // between requests.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getImporterProducts(getProductsQueryMap(accessToken, limit, offset)), subscriber);
    }

    /**
     * Filtered form of getImporterProduct: it builds the same three entries inline, adds the
     * filters and calls getSearchableImporterProducts.
     */
    public void getSearchableImporterProduct(int limit, int offset, String accessToken, Map<String, Object> filtersHashMap) {

        Observer<Response> subscriber = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.getData());
                try {
                    List<ProductResponse> productResponses = gson.fromJson(responseString, new TypeToken<List<ProductResponse>>() {
                    }.getType());

                    if (offset == 0) {
                        productView.onGetProducts(productResponses);
                    } else {
                        productView.onGetAdditionProducts(productResponses);
                    }

                } catch (JsonSyntaxException ex) {
                    String data = gson.toJson(response.getData());
                    Log.e(TAG, "onNext: " + data);
                    Log.e(TAG, "onNext: " + ex.getMessage());
                    responseString = gson.toJson(response);
                    StringError stringError = gson.fromJson(responseString, StringError.class);
                    productView.onGetProductsError(stringError.getError());


                } catch (Exception ex) {
                    productView.onGetProductsThrowable(ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                productView.onGetProductsThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("api_token", accessToken);
            queryMap.put("offset", offset);
            queryMap.put("limit", limit);
            // Filters are added last, so a filter with the same key as api_token, offset or limit
            // replaces that entry.
            queryMap.putAll(filtersHashMap);


            subscribe(getRetrofit().getSearchableImporterProducts(queryMap), subscriber);
        }
    }


    /**
     * Boxes offset and limit as Integer values beside the token String, which is why the map is
     * typed Map<String, Object>; getImporterProduct is its only caller here.
     */
    private Map<String, Object> getProductsQueryMap(String accessToken, int limit, int offset) {
        Map<String, Object> queryMap = new HashMap<>();

        queryMap.put("api_token", accessToken);
        queryMap.put("offset", offset);
        queryMap.put("limit", limit);

        return queryMap;
    }


}
