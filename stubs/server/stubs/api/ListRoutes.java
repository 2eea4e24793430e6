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
                exchange.raw(Exchange.shape(countries(), Country[].class));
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
            else {
                // The pictures are data files under uploads/, which ThemeAdapter loads at their URLs.
                JsonElement themes = Exchange.resource("themes.json");
                for (JsonElement theme : themes.getAsJsonArray())
                    theme.getAsJsonObject().add("image", FileRoutes.link(theme.getAsJsonObject().get("image"), true));
                exchange.ok(Exchange.shape(themes, Theme[].class));
            }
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
     * The countries of countries.json, each flag (a data file under uploads/) at its URL.
     */
    private static JsonElement countries() throws IOException {
        JsonElement countries = Exchange.resource("countries.json");
        for (JsonElement country : countries.getAsJsonArray())
            country.getAsJsonObject().add("country_icon", FileRoutes.link(country.getAsJsonObject().get("country_icon"), true));
        return countries;
    }

    /**
     * The country with that id, as the countries list gives it, or null.
     */
    static JsonObject country(int id) throws IOException {
        return find(countries(), id);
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
