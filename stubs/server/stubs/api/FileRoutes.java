// Stand-in for the app's API server: the uploads. Serves uploadFile (multipart: an "api_token"
// part and "files[0]", "files[1]", ... parts). Each file is kept in Store.files under a fresh stored
// name, and the answer lists their URLs (the app's uploads folder + stored name) in part order.
// GET public/uploads/{name} answers with a stored file, or else with the data file uploads/{name}
// (the themes' pictures and the countries' flags).
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.zaltadex.utilities.Constants;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileRoutes {

    private final Store store;

    FileRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST", "files", exchange -> {
            String contentType = exchange.http().getRequestHeaders().getFirst("Content-Type");
            String boundary = contentType == null || !contentType.contains("boundary=") ? null
                    : contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split.
            String body = new String(exchange.body(), StandardCharsets.ISO_8859_1);
            String token = null;
            List<String> names = new ArrayList<>();
            List<byte[]> contents = new ArrayList<>();
            for (String part : boundary == null ? new String[0] : body.split("--" + Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0)
                    continue;
                String headers = part.substring(0, end);
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                String name = attribute(headers, "name");
                if ("api_token".equals(name)) {
                    token = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                } else if (name != null && name.startsWith("files[")) {
                    String fileName = attribute(headers, "filename");
                    names.add(store.nextId() + "-" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_")));
                    contents.add(content.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            if (store.userByToken(token) == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                store.files.put(names.get(i), contents.get(i));
                urls.add(Constants.Api.IMAGE_URL + names.get(i));
            }
            exchange.ok(urls);
        });
        server.route("GET", "public/uploads/{name}", exchange -> {
            String name = exchange.path("name");
            byte[] bytes = store.files.containsKey(name) ? store.files.get(name) : Exchange.data("uploads/" + name);
            if (bytes == null) {
                Exchange.send(exchange.http(), 404, "text/plain", "No file " + name);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(name);
            Exchange.send(exchange.http(), 200, type == null ? "application/octet-stream" : type, bytes);
        });
    }

    /**
     * A sent uploads link, as a file name or a full URL, in one form: the full URL (the uploads
     * folder + file name) for a field that the app loads or opens as it is, else the file name.
     */
    static JsonElement link(JsonElement sent, boolean address) {
        if (sent == null || !sent.isJsonPrimitive() || sent.getAsString().isEmpty())
            return sent;
        String name = sent.getAsString().replace(Constants.Api.IMAGE_URL, "");
        return new JsonPrimitive(address ? Constants.Api.IMAGE_URL + name : name);
    }

    /**
     * A quoted attribute of a part's Content-Disposition header, e.g. name="files[0]".
     */
    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }
}
