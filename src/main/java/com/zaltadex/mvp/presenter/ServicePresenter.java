/*
 * Fetches paged service lists for exporter, other, all, by-status, searchable and new screens, and
 * delivers them to the ServiceView. Query maps come from getBasicQueryMap, and getAdditionQueryMap
 * widens them with caller keys that override the basic ones. Each request gets its own observer
 * from createObserver, which captures the offset. handleResponse then parses the data as a list of
 * Service and chooses the first-page or added-page callback. When the data is not a list, it falls
 * back to a StringError message.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ServiceView;
import com.zaltadex.utilities.Constants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePresenter extends BasePresenter{
    private ServiceView view;

    public ServicePresenter(ServiceView view) {
        this.view = view;
    }

    /**
     * Token, offset and limit go as separate arguments here, not in a query map.
     */
    public void getExporterServices(int offset, String token){
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getExporterServiceList(Constants.Api.LIMIT,offset,token),createObserver(offset));
        }
    }

    public void getOtherServices(int offset, String token){
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getOtherServiceList(getBasicQueryMap(token,offset)),createObserver(offset));
        }
    }

    public void getSearchableOtherServices(int offset, String token,Map<String, Object> map){
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getOtherServiceList(getAdditionQueryMap(token,offset,map)),createObserver(offset));
        }
    }

    public void getAllServices(int offset, String token) {
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getAllServiceList(getBasicQueryMap(token,offset)),createObserver(offset));
        }
    }

    /**
     * The status is wrapped in a one-entry map so that it joins the basic keys through
     * getAdditionQueryMap.
     */
    public void getStatusServices(int offset, String status, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("status",status);
        if (getRetrofit() != null)
        {
            subscribe(getRetrofit().getStatusServiceList(getAdditionQueryMap(token,offset,map)),createObserver(offset));
        }
    }

    public void getSearchableServices(int offset, String token, Map<String, Object> map){
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getAllServiceList(getAdditionQueryMap(token,offset,map)),createObserver(offset));
        }
    }

    public void getExporterSearchableServices(int offset, String token,Map<String, Object> map){
        if (getRetrofit() != null){
            subscribe(getRetrofit().getSearchableServiceList(Constants.Api.LIMIT,getAdditionQueryMap(token,offset,map)),createObserver(offset));
        }
    }

    /**
     * An empty extra map makes this the basic query, sent to the searchable endpoint.
     */
    public void getNewServices(int offset, String token) {
        if (getRetrofit() != null) {
            subscribe(getRetrofit().getSearchableServiceList(Constants.Api.LIMIT,getAdditionQueryMap(token,offset,new HashMap<String,Object>())),createObserver(offset));
        }
    }


    /*---------------------------------end of the public methodes--------------------------------*/

    private Observer<Response> createObserver(final int offset) {
        return new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                handleResponse(response,offset);
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors bypass parsing and reach the view as a throwable.
                view.onGetServicesThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }


    private void handleResponse(Response response,int offset) {
        Gson gson = new Gson();
        String json = gson.toJson(response.getData());
        // The whole response is serialised up front so the error branch can read it as a
        // StringError.
        String stringError = gson.toJson(response);
        List<Service>services;
        try {
            services = gson.fromJson(json,new TypeToken<List<Service>>(){}.getType());
            // Offset 0 goes to onGetServices; any other offset goes to onGetAdditionServices as a
            // further page.
            if (offset == 0)
                view.onGetServices(services);
            else
                view.onGetAdditionServices(services);
        } catch (JsonSyntaxException e) {
            // Reached when the data is not a JSON array of services.
            StringError error = gson.fromJson(stringError,StringError.class);
            view.onGetServicesError(error.getError());
        } catch (Exception e) {
            view.onGetServicesThrowable(e);
        }
    }


    private Map<String,Object> getBasicQueryMap(String token,int offset){
        Map<String,Object>queryMap = new HashMap<>();
        queryMap.put("api_token",token);
        queryMap.put("offset",offset);
        queryMap.put("limit",Constants.Api.LIMIT);
        return queryMap;
    }

    /**
     * Example: token t, offset 10 and {search=x} give {api_token=t, offset=10, limit=LIMIT,
     * search=x}. If a caller key equals a basic one, the caller's value wins because putAll runs
     * last.
     */
    private Map<String,Object> getAdditionQueryMap(String token,int offset,Map<String,Object>map){
        Map<String,Object>queryMap = getBasicQueryMap(token,offset);
        queryMap.putAll(map);
        return queryMap;
    }


}
