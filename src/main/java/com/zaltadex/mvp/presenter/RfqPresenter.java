/*
 * Loads paged lists of RFQs for exporter and importer screens and reports them to the RfqView. The
 * lists can be narrowed by search, category, country, status or a free-form filter. Each public
 * method builds a fresh query map of token, offset and limit plus any extra keys, asks the
 * inherited Retrofit service for one endpoint, and subscribes an observer made by
 * getRfqResponseObserver. That observer passes every emitted Response to handleResponse.
 * handleResponse turns the data into a list of Rfq and picks the first-page or next-page callback
 * by offset. Stream errors go straight to the view.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.RfqView;
import com.zaltadex.utilities.Constants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RfqPresenter extends BasePresenter {
    /**
     * Receives every result. It is set once in the constructor and then read from the observer
     * callbacks.
     */
    private RfqView view;

    public RfqPresenter(RfqView view) {
        this.view = view;
    }


    /**
     * On the exporter list, LIMIT is passed as its own argument and also sits in the query map
     * under "limit". When getRetrofit() returns null no request is made and the view is never
     * called; the same holds for every method below.
     */
    public void getAllRfqsForExporter(String token,int offset) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterRfqList(Constants.Api.LIMIT,getBasicQueryMap(token,offset)), observer);
        }
    }

    /**
     * Unlike the other calls, token, offset and limit go as separate arguments instead of through
     * a query map.
     */
    public void getNewRfqs(String token,int offset) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getNewRfqsList(token,offset,Constants.Api.LIMIT), observer);
        }
    }

    public void getOtherRfqs(int offset, String token){
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getOtherRfqList(getBasicQueryMap(token,offset)), observer);
        }
    }

    /**
     * The caller's keys are merged after the basic ones, so a caller entry named "offset", "limit"
     * or "api_token" replaces the computed value.
     */
    public void getSearchableOtherRfqs(int offset, String token, Map<String,Object> map){
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            Map<String, Object> queryMap = getBasicQueryMap(token,offset);
            queryMap.putAll(map);
            subscribe(getRetrofit().getOtherRfqList(queryMap), observer);
        }
    }

    /**
     * Importer list narrowed to one status; getStatusMap adds the extra key.
     */
    public void getStatusRfqs(String token, int offset, String status) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,getStatusMap(token,offset,status)), observer);
        }
    }

    public void getAllImporterRfqs(String token, int offset) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,getBasicQueryMap(token,offset)), observer);
        }
    }

    /**
     * This search and the category and country filters below differ only in the one key they add
     * to the basic map: "search", "sub_category" or "country_id". The map is built before the
     * Retrofit check, so with no Retrofit it is simply dropped.
     */
    public void searchImporterRfqs(String token, int offset, String key) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("search",key);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,map), observer);
        }
    }

    public void filterImporterRfqsByCategory(String token, int offset, int categoryId) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("sub_category",categoryId);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,map), observer);
        }
    }

    public void filterImporterRfqByCountry(String token, int offset, int countryId) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("country_id",countryId);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,map), observer);
        }
    }

    /**
     * As with getSearchableOtherRfqs, caller keys override the basic token, offset and limit
     * entries.
     */
    public void filterImporterRfqsByMap(String token, int offset, Map<String, Object> queryMap) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> mapQ = getBasicQueryMap(token,offset);
        mapQ.putAll(queryMap);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getImporterRfqs(Constants.Api.LIMIT,mapQ), observer);
        }
    }

    /**
     * These are the exporter-side counterparts of the importer search and filters, sending the
     * same keys to getExporterRfqList.
     */
    public void getSearchRfqs(String token, int offset, String query) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("search",query);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterRfqList(Constants.Api.LIMIT,map), observer);
        }
    }

    public void filterRfqsByCategory(String token, int offset, int categoryId) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("sub_category",categoryId);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterRfqList(Constants.Api.LIMIT,map), observer);
        }
    }

    public void filterRfqsByCountry(String token, int offset, int countryId) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> map = getBasicQueryMap(token,offset);
        map.put("country_id",countryId);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterRfqList(Constants.Api.LIMIT,map), observer);
        }
    }

    public void filterRfqsByMap(String token, int offset, Map<String, Object> queryMap) {
        Observer<Response> observer = getRfqResponseObserver(offset);
        Map<String, Object> mapQ = getBasicQueryMap(token,offset);
        mapQ.putAll(queryMap);
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterRfqList(Constants.Api.LIMIT,mapQ), observer);
        }
    }


    /*---------------------------------------------------------end of method----------------------------------------*/


    private Map<String, Object> getStatusMap(String token, int offset, String status) {
        // Example: token "t", offset 0 and status "s" give {api_token=t, offset=0, limit=LIMIT,
        // status=s}.
        Map<String, Object> basicQueryMap = getBasicQueryMap(token, offset);
        basicQueryMap.put("status",status);
        return basicQueryMap;
    }

    //the below methods are used to get the necessary query map for most of the RFQ Calls
    private Map<String,Object> getBasicQueryMap(String token,int offset){
        // A new HashMap is made per call, so callers may add keys without touching another
        // request's map.
        Map<String,Object>queryMap = new HashMap<>();
        queryMap.put("api_token",token);
        queryMap.put("offset",offset);
        queryMap.put("limit",Constants.Api.LIMIT);
        return queryMap;
    }



    //the bellow method only creates an Rfq response observer to avoid duplication
    private Observer<Response> getRfqResponseObserver(final int offset) {
        // The offset is captured so the response can tell a first page from a later one.
        return new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {
                handleResponse(response, offset);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the stream itself skip parsing and reach the view as a throwable.
                view.onGetRfqThrowable(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }


    //the bellow method only handles response and make neccesary views update
    private void handleResponse(Response response, int offset) {
        Gson gson = new Gson();
        // The data is serialised back to JSON so Gson can rebuild it as typed Rfq objects. If it
        // is not a JSON array, fromJson throws JsonSyntaxException.
        String json = gson.toJson(response.getData());
        List<Rfq>rfqs;
        try {
            rfqs = gson.fromJson(json, new TypeToken<List<Rfq>>() {
            }.getType());

            // Offset 0 is the first page and goes to onGetRfqSuccess. Any other offset, such as
            // 20, is an added page and goes to onGetAdditionRfqSuccess.
            if (offset == 0) {
                view.onGetRfqSuccess(rfqs);
            } else {
                view.onGetAdditionRfqSuccess(rfqs);
            }

        } catch (JsonSyntaxException e) {
            // Data that is not an Rfq list is treated as a server error: the whole response is
            // re-read as StringError and its message passed on.
            StringError error = gson.fromJson(gson.toJson(response),StringError.class);
            view.onGetRfqError(error.getError());
        } catch (Exception e) {
            // Any other exception, including one thrown from the view callbacks above, is reported
            // as a throwable.
            view.onGetRfqThrowable(e);
        }
    }


}
