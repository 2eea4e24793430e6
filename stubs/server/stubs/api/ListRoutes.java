// Stand-in for the app's API server: the lookup lists, read from data files (countries.json,
// categories.json, themes.json, ports.json). Serves getCountries, getCategories (bare JSON
// arrays), getThemeList, getArabicPorts, getEnglishPorts.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Theme;

import java.io.IOException;

class ListRoutes {

    private final Store store;

    ListRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        // A bad token gets a bare error object: the app reads it as StringError (countries) or
        // fails to read a list (categories).
        server.route("GET", "countries", exchange -> {
            if (exchange.user() == null)
                exchange.raw(error(AccountRoutes.UNAUTHENTICATED));
            else
                exchange.raw(Exchange.shape(withPictures("countries.json", "country_icon"), Country[].class));
        });
        server.route("GET", "categories", exchange -> {
            if (exchange.user() == null)
                exchange.raw(error(AccountRoutes.UNAUTHENTICATED));
            else
                exchange.raw(Exchange.shape(Exchange.resource("categories.json"), Category[].class));
        });
        server.route("GET", "themes", exchange -> {
            if (exchange.user() == null)
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
            else
                exchange.ok(Exchange.shape(withPictures("themes.json", "image"), Theme[].class));
        });
        for (String language : new String[]{"ar", "en"})
            server.route("GET", "ports/" + language, exchange -> {
                if (exchange.user() == null)
                    exchange.fail(AccountRoutes.UNAUTHENTICATED);
                else
                    exchange.ok(Exchange.resource("ports.json").getAsJsonObject().get(language));
            });
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /**
     * The items of a data file, each one's picture in that field (a data file under uploads/, such
     * as a theme's image or a country's flag) at its URL, where the app loads it.
     */
    private static JsonElement withPictures(String file, String field) throws IOException {
        JsonElement items = Exchange.resource(file);
        for (JsonElement item : items.getAsJsonArray())
            item.getAsJsonObject().add(field, FileRoutes.link(item.getAsJsonObject().get(field), true));
        return items;
    }

    /**
     * The country with that id, as the countries list gives it, or null.
     */
    static JsonObject country(int id) throws IOException {
        return find(withPictures("countries.json", "country_icon"), id);
    }

    /**
     * The category or sub-category with that id, as categories.json holds it, or null.
     */
    static JsonObject category(int id) throws IOException {
        return find(Exchange.resource("categories.json"), id);
    }

    static JsonObject find(JsonElement items, int id) {
        for (JsonElement item : items.getAsJsonArray()) {
            JsonObject object = item.getAsJsonObject();
            if (object.get("id").getAsInt() == id)
                return object;
            JsonObject child = object.has("children") ? find(object.get("children"), id) : null;
            if (child != null)
                return child;
        }
        return null;
    }
}
