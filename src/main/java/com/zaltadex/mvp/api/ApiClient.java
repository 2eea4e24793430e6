package com.zaltadex.mvp.api;

import com.zaltadex.utilities.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiService. The server address is Constants.Api.BASE_URL unless
 * the system property "zaltadex.api.url" names another one; a changed address builds a new client.
 */
public class ApiClient {

    private static ApiService apiService;
    private static String baseUrl;

    private ApiClient() {
    }

    public static synchronized ApiService getApiService() {
        String url = System.getProperty("zaltadex.api.url", Constants.Api.BASE_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
