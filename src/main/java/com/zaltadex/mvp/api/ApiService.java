/*
 * Retrofit interface whose methods each return an RxJava Observable that runs the HTTP request
 * when subscribed and emits the parsed body once. The api_token travels in one of three ways: as a
 * query parameter, as a field of the posted body object, or as a multipart part. Methods taking a
 * QueryMap expect the caller to put the token and any paging or filter keys into that map.
 */
package com.zaltadex.mvp.api;

import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Product;
import com.zaltadex.mvp.model.UserToken;
import com.zaltadex.mvp.model.post.AccountTypePost;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.post.LoginPost;
import com.zaltadex.mvp.model.post.MessagePost;
import com.zaltadex.mvp.model.post.RegistrationPost;
import com.zaltadex.mvp.model.post.RfqPost;
import com.zaltadex.mvp.model.post.ServicePost;
import com.zaltadex.mvp.model.post.StorePost;
import com.zaltadex.mvp.model.post.UpgradePackagePost;
import com.zaltadex.mvp.model.response.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's API. Every call but getCountries and getCategories answers with the Response envelope.
 * Paths are relative to the base URL that ApiClient sets.
 */
public interface ApiService {

    //region account
    @POST("login")
    Observable<Response> callLogin(@Body LoginPost loginPost);

    @POST("register")
    Observable<Response> registerUser(@Body RegistrationPost registrationPost);

    /**
     * The email goes in the query string although this is a POST, so no request body is sent.
     */
    @POST("password/reset")
    Observable<Response> callResetPassword(@Query("email") String email);

    /**
     * Only the token is sent, in the query string, with no body.
     */
    @POST("email/verify")
    Observable<Response> sendVerificationMail(@Query("api_token") String token);

    /**
     * Unlike getUserProfile, the token goes in a UserToken body next to the path id, so this read
     * is a POST.
     */
    @POST("users/{id}")
    Observable<Response> getUser(@Path("id") int userId, @Body UserToken userToken);

    @POST("users/account-type")
    Observable<Response> setUserAccountType(@Body AccountTypePost accountTypePost);

    /**
     * Reads by path id with the token in the query string.
     */
    @GET("users/{id}/profile")
    Observable<Response> getUserProfile(@Path("id") int userId, @Query("api_token") String token);

    /**
     * Both profile edits post the same EditUserPost type; only the path tells them apart.
     */
    @POST("profile")
    Observable<Response> editUserProfile(@Body EditUserPost editUserPost);

    @POST("profile/company")
    Observable<Response> editCompanyProfile(@Body EditUserPost editUserPost);
    //endregion

    //region lists and store
    /**
     * The body is a bare JSON array of countries, or an error object.
     */
    @GET("countries")
    Observable<Object> getCountries(@Query("api_token") String token);

    /**
     * The body is a bare JSON array of categories.
     */
    @GET("categories")
    Observable<List<Category>> getCategories(@Query("api_token") String token);

    /**
     * Ports come in two language variants chosen by path, while countries and categories carry
     * both names in each object.
     */
    @GET("ports/ar")
    Observable<Response> getArabicPorts(@Query("api_token") String token);

    @GET("ports/en")
    Observable<Response> getEnglishPorts(@Query("api_token") String token);

    @GET("themes")
    Observable<Response> getThemeList(@Query("api_token") String token);

    @POST("store")
    Observable<Response> publishStore(@Body StorePost storePost);
    //endregion

    //region packages
    @GET("packages")
    Observable<Response> getPackageList(@Query("api_token") String token);

    /**
     * The package of the user that owns the token.
     */
    @GET("packages/mine")
    Observable<Response> getExporterPackageInfo(@Query("api_token") String token);

    @POST("packages/upgrade")
    Observable<Response> upgradePackage(@Body UpgradePackagePost upgradePackagePost);
    //endregion

    //region rfqs
    @POST("rfqs/{id}/open")
    Observable<Response> openRfq(@Path("id") int rfqId, @Query("api_token") String token);

    /**
     * Paged by offset and limit, both sent as query integers next to the token.
     */
    @GET("rfqs/new")
    Observable<Response> getNewRfqsList(@Query("api_token") String token, @Query("offset") int offset,
                                        @Query("limit") int limit);

    /**
     * limit is its own query parameter; a "limit" key in the map as well would be sent a second
     * time.
     */
    @GET("rfqs/exporter")
    Observable<Response> getExporterRfqList(@Query("limit") int limit, @QueryMap Map<String, Object> queryMap);

    /**
     * Everything, token included, comes from the map; a null key or value in it makes Retrofit
     * reject the request.
     */
    @GET("rfqs/other")
    Observable<Response> getOtherRfqList(@QueryMap Map<String, Object> queryMap);

    @GET("rfqs/importer")
    Observable<Response> getImporterRfqs(@Query("limit") int limit, @QueryMap Map<String, Object> queryMap);

    /**
     * Creates an rfq; editRfq posts the same RfqPost type with the id added in the path.
     */
    @POST("rfqs")
    Observable<Response> addRfq(@Body RfqPost rfqPost);

    @POST("rfqs/{id}")
    Observable<Response> editRfq(@Path("id") int rfqId, @Body RfqPost rfqPost);
    //endregion

    //region services
    @GET("services/exporter")
    Observable<Response> getExporterServiceList(@Query("limit") int limit, @Query("offset") int offset,
                                                @Query("api_token") String token);

    @GET("services/other")
    Observable<Response> getOtherServiceList(@QueryMap Map<String, Object> queryMap);

    @GET("services")
    Observable<Response> getAllServiceList(@QueryMap Map<String, Object> queryMap);

    @GET("services/status")
    Observable<Response> getStatusServiceList(@QueryMap Map<String, Object> queryMap);

    /**
     * As with getExporterRfqList, limit is explicit and the other parameters come from the map.
     */
    @GET("services/search")
    Observable<Response> getSearchableServiceList(@Query("limit") int limit, @QueryMap Map<String, Object> queryMap);

    /**
     * Creates a service; updateService posts the same ServicePost type to another path.
     */
    @POST("services")
    Observable<Response> addService(@Body ServicePost servicePost);

    /**
     * The service id travels in the body.
     */
    @POST("services/update")
    Observable<Response> updateService(@Body ServicePost servicePost);
    //endregion

    //region products
    @GET("products/all")
    Observable<Response> getAllProductList(@Query("api_token") String token);

    /**
     * Offset and limit page the list, with the token as a plain query parameter rather than in a
     * map.
     */
    @GET("products/exporter/other")
    Observable<Response> getExporterOtherProductList(@Query("api_token") String token, @Query("offset") int offset,
                                                     @Query("limit") int limit);

    @GET("products/importer/other")
    Observable<Response> getImporterOtherProductList(@Query("api_token") String token, @Query("offset") int offset,
                                                     @Query("limit") int limit);

    @GET("products/status")
    Observable<Response> getStatusProductList(@Query("limit") int limit, @QueryMap Map<String, Object> queryMap);

    /**
     * Search filters come only from the map; each key is sent as a query name as it stands.
     */
    @GET("products/exporter/other/search")
    Observable<Response> filterOtherProductSearch(@QueryMap Map<String, Object> queryMap);

    @GET("products/importer/other/search")
    Observable<Response> filterImporterOtherProductSearch(@QueryMap Map<String, Object> queryMap);

    @GET("products/importer/search")
    Observable<Response> getSearchableImporterProducts(@QueryMap Map<String, Object> queryMap);

    @GET("products/importer")
    Observable<Response> getImporterProducts(@QueryMap Map<String, Object> queryMap);

    /**
     * The Product model the app reads is posted as it is, with no separate post type.
     */
    @POST("products")
    Observable<Response> addProduct(@Body Product product);

    /**
     * Same body as addProduct, with the product id added in the path.
     */
    @POST("products/{id}")
    Observable<Response> editProduct(@Path("id") int productId, @Body Product product);
    //endregion

    //region files
    @Multipart
    @POST("files")
    Observable<Response> uploadFile(@Part("api_token") RequestBody token, @Part List<MultipartBody.Part> files);
    //endregion

    //region messages
    @GET("users/{id}/messages/sent")
    Observable<Response> getSentMessages(@Path("id") int userId, @Query("api_token") String token);

    /**
     * Takes the same path id and token as getSentMessages, without the sent segment.
     */
    @GET("users/{id}/messages")
    Observable<Response> getUserMessages(@Path("id") int userId, @Query("api_token") String token);

    /**
     * Both ids go in the path, sender first; the rest of the message travels in the MessagePost
     * body.
     */
    @POST("messages/{senderId}/{receiverId}")
    Observable<Response> sendMessage(@Path("senderId") int senderId, @Path("receiverId") int receiverId,
                                     @Body MessagePost messagePost);
    //endregion
}
