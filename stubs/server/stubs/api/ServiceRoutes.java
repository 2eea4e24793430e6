// Stand-in for the app's API server: the service calls. Serves getExporterServiceList,
// getSearchableServiceList (the newest approved services of every provider), getOtherServiceList
// (other providers' approved services), getAllServiceList and getStatusServiceList (the caller's
// own services, all or by status), addService and updateService. Services are kept keyed as the
// app's Service reads them, converted from the ServicePost keys the app writes; a new or updated
// service is pending until a test sets its status.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.utilities.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ServiceRoutes {

    /**
     * ServicePost's key and the Service key that keeps its value.
     */
    private static final String[][] POST_TO_SERVICE = {
            {"english_name", "en_name"}, {"name", "name"}, {"image", "image"}, {"document", "brochure"},
            {"price_min", "min_price"}, {"price_max", "max_price"}, {"expire_at", "expiration_date"},
            {"english_description", "description_en"}, {"arabic_description", "description_ar"},
            {"english_details", "more_details_en"}, {"arabic_details", "more_details_ar"}};

    private interface Filter {
        boolean keeps(JsonObject service, String userId);
    }

    private final Store store;

    ServiceRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        Filter approved = (service, userId) -> status(service).equals(flag(Constants.ProductTypes.APPROVED));
        server.route("GET", "services/exporter", exchange -> list(exchange, approved));
        server.route("GET", "services/search", exchange -> list(exchange, approved));
        server.route("GET", "services/other", exchange -> list(exchange,
                (service, userId) -> approved.keeps(service, userId) && !owner(service).equals(userId)));
        server.route("GET", "services", exchange -> list(exchange,
                (service, userId) -> owner(service).equals(userId)));
        server.route("GET", "services/status", exchange -> {
            String wanted = flag(exchange.query("status"));
            list(exchange, (service, userId) -> owner(service).equals(userId) && status(service).equals(wanted));
        });
        server.route("POST", "services", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonObject service = new JsonObject();
            service.addProperty("id", store.nextId());
            service.addProperty("user_id", String.valueOf(user.id));
            for (String[] keys : POST_TO_SERVICE)
                service.addProperty(keys[1], "");
            service.add("country", new JsonArray());
            write(exchange.json(), service);
            store.services.add(service);
            exchange.ok(Exchange.shape(service, Service.class));
        });
        server.route("POST", "services/update", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonObject post = exchange.json();
            String id = post.has("service_id") ? post.get("service_id").getAsString() : "";
            for (JsonObject service : store.services) {
                if (service.get("id").getAsString().equals(id) && owner(service).equals(String.valueOf(user.id))) {
                    write(post, service);
                    exchange.ok(Exchange.shape(service, Service.class));
                    return;
                }
            }
            exchange.fail("Service not found.");
        });
    }

    /**
     * The caller's page of the services the filter keeps, newest first, narrowed by the query's
     * "search" (names and descriptions) and "country_id" (one of the service's countries).
     */
    private void list(Exchange exchange, Filter filter) throws IOException {
        Store.User user = exchange.user();
        if (user == null) {
            exchange.fail(AccountRoutes.UNAUTHENTICATED);
            return;
        }
        Map<String, String> query = exchange.query();
        List<JsonObject> found = new ArrayList<>();
        for (int i = store.services.size() - 1; i >= 0; i--) {
            JsonObject service = store.services.get(i);
            if (filter.keeps(service, String.valueOf(user.id))
                    && Lists.matches(service, query.get("search"),
                            "en_name", "name", "description_en", "description_ar")
                    && inCountry(service, query.get(Constants.Api.FILTER_BY_COUNTRY)))
                found.add(service);
        }
        JsonArray page = new JsonArray();
        for (JsonObject service : Lists.page(found, query))
            page.add(Exchange.shape(service, Service.class));
        exchange.ok(page);
    }

    /**
     * Copies the post's values onto the service (the image and document at their full URLs, which
     * ServicesAdapter and ServiceDetailsActivity use as they are), its locations as countries of
     * the countries data file, and makes the service pending.
     */
    private static void write(JsonObject post, JsonObject service) throws IOException {
        for (String[] keys : POST_TO_SERVICE)
            if (post.has(keys[0]) && !post.get(keys[0]).isJsonNull())
                service.add(keys[1], keys[1].equals("image") || keys[1].equals("brochure")
                        ? FileRoutes.link(post.get(keys[0]), true) : post.get(keys[0]));
        if (post.has("locations")) {
            JsonArray countries = new JsonArray();
            for (JsonElement id : post.getAsJsonArray("locations")) {
                JsonObject country = ListRoutes.country(id.getAsInt());
                if (country != null)
                    countries.add(country);
            }
            service.add("country", countries);
        }
        service.addProperty("status", flag(Constants.ProductTypes.PENDING));
    }

    private static boolean inCountry(JsonObject service, String countryId) {
        if (countryId == null)
            return true;
        for (JsonElement country : service.getAsJsonArray("country"))
            if (country.getAsJsonObject().get("id").getAsString().equals(countryId))
                return true;
        return false;
    }

    private static String owner(JsonObject service) {
        return service.get("user_id").getAsString();
    }

    private static String status(JsonObject service) {
        return service.has("status") ? service.get("status").getAsString() : "";
    }

    /**
     * The status flag, as Service stores it, of a status name the app's tabs send.
     */
    private static String flag(String status) {
        if (Constants.ProductTypes.APPROVED.equals(status))
            return String.valueOf(Constants.ProductTypes.FLAG_APPROVED);
        if (Constants.ProductTypes.REJECTED.equals(status))
            return String.valueOf(Constants.ProductTypes.FLAG_REJECTED);
        if (Constants.ProductTypes.PENDING.equals(status))
            return String.valueOf(Constants.ProductTypes.FLAG_PENDING);
        return "";
    }
}
