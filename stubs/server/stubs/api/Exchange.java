// Stand-in for the app's API server: one request and its answer. Reads the query, the path
// parameters and a JSON body, and writes the app's Response envelope or a raw JSON body.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zaltadex.mvp.model.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Exchange {

    public static final Gson GSON = new Gson();

    private final HttpExchange http;
    private final Map<String, String> pathParams;
    private final Store store;
    private Map<String, String> query;
    private byte[] body;

    Exchange(HttpExchange http, Map<String, String> pathParams, Store store) {
        this.http = http;
        this.pathParams = pathParams;
        this.store = store;
    }

    public HttpExchange http() {
        return http;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public int pathInt(String name) {
        return Integer.parseInt(pathParams.get(name));
    }

    /**
     * The decoded query. A key sent twice keeps its last value: Retrofit writes a @QueryMap after
     * the @Query arguments before it, so the map's "limit" wins over the separate limit argument.
     */
    public Map<String, String> query() throws UnsupportedEncodingException {
        if (query == null) {
            query = new HashMap<>();
            String raw = http.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
        }
        return query;
    }

    public String query(String key) throws UnsupportedEncodingException {
        return query().get(key);
    }

    public byte[] body() throws IOException {
        if (body == null)
            body = bytes(http.getRequestBody());
        return body;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * The body as a JSON object; an empty object when there is no JSON body.
     */
    public JsonObject json() throws IOException {
        String contentType = http.getRequestHeaders().getFirst("Content-Type");
        if (body().length == 0 || contentType == null || !contentType.startsWith("application/json"))
            return new JsonObject();
        return new JsonParser().parse(new String(body(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The api_token of the call, from the query or else from a JSON body.
     */
    public String token() throws IOException {
        String token = query("api_token");
        if (token == null && json().has("api_token") && !json().get("api_token").isJsonNull())
            token = json().get("api_token").getAsString();
        return token;
    }

    /**
     * The user that owns the call's api_token, or null.
     */
    public Store.User user() throws IOException {
        return store.userByToken(token());
    }

    public void ok(Object data) throws IOException {
        envelope(true, data, null);
    }

    /**
     * A refusal. data is "" so that callers that parse data without checking the success flag
     * (as an object or a list) fail to parse it and read the error instead.
     */
    public void fail(Object error) throws IOException {
        envelope(false, "", error);
    }

    /**
     * Writes {"success", "data", "error"}, shaped by the app's Response class.
     */
    public void envelope(boolean success, Object data, Object error) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.add("data", GSON.toJsonTree(data));
        envelope.add("error", GSON.toJsonTree(error));
        raw(shape(envelope, Response.class));
    }

    /**
     * Writes body as JSON without the envelope.
     */
    public void raw(Object body) throws IOException {
        send(http, 200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static void send(HttpExchange http, int status, String contentType, String text) throws IOException {
        send(http, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange http, int status, String contentType, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(status, bytes.length);
        OutputStream out = http.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * src (an object or JSON tree) read as the app's model class and written back, so only the
     * keys the app reads go out, spelt as the model spells them.
     */
    public static JsonElement shape(Object src, Class<?> model) {
        JsonElement tree = src instanceof JsonElement ? (JsonElement) src : GSON.toJsonTree(src);
        return GSON.toJsonTree(GSON.fromJson(tree, model));
    }

    /**
     * The bytes of a data file from stubs/server-data/stubs/api/, or null when there is none.
     */
    public static byte[] data(String name) throws IOException {
        InputStream in = Exchange.class.getResourceAsStream(name);
        if (in == null)
            return null;
        try {
            return bytes(in);
        } finally {
            in.close();
        }
    }

    /**
     * A data file from stubs/server-data/stubs/api/, e.g. resource("countries.json").
     */
    public static JsonElement resource(String name) throws IOException {
        byte[] bytes = data(name);
        if (bytes == null)
            throw new IOException("No data file " + name);
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
    }
}
