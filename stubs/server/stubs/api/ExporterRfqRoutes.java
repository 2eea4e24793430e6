// Stand-in for the app's API server: the RFQ lists an exporter reads. Serves getNewRfqsList and
// getExporterRfqList: other users' approved (or "New") RFQs in the exporter's business category
// (or in a category under it), newest first, each with its "lock" for this exporter (1 until the
// exporter opens it with openRfq, see PackageRoutes).
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Rfq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class ExporterRfqRoutes {

    private final Store store;

    ExporterRfqRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "rfqs/new", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            exchange.ok(page(user, visible(user, exchange.query()), exchange.query()));
        });
        // getExporterRfqList: filtered by search, country_id (a supplier location or the
        // importer's country) and sub_category (the RFQ's category or the section it lies in).
        server.route("GET", "rfqs/exporter", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            Map<String, String> query = exchange.query();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rfq : visible(user, query)) {
                if (Lists.matches(rfq, query.get("search"), "name_en", "name_ar", "details_en", "details_ar")
                        && (!query.containsKey("sub_category") || Lists.inCategory(Lists.text(rfq, "category_id"), query.get("sub_category")))
                        && (!query.containsKey("country_id") || fromCountry(rfq, query.get("country_id"))))
                    found.add(rfq);
            }
            exchange.ok(page(user, found, query));
        });
    }

    private List<JsonObject> visible(Store.User user, Map<String, String> query) throws IOException {
        String myCategory = Lists.id(store.profile(user.id).get("business_category"));
        List<JsonObject> visible = new ArrayList<>();
        synchronized (store) {
            for (JsonObject rfq : store.rfqs) {
                String status = Lists.text(rfq, "status");
                if (!String.valueOf(user.id).equals(Lists.text(rfq, "user_id"))
                        && ("approved".equals(status) || "New".equals(status))
                        && Lists.inCategory(Lists.text(rfq, "category_id"), myCategory))
                    visible.add(rfq);
            }
        }
        Collections.reverse(visible);
        return visible;
    }

    private JsonArray page(Store.User user, List<JsonObject> rfqs, Map<String, String> query) throws IOException {
        JsonArray page = new JsonArray();
        for (JsonObject rfq : Lists.page(rfqs, query)) {
            JsonObject shaped = Exchange.shape(rfq, Rfq.class).getAsJsonObject();
            shaped.addProperty("lock", PackageRoutes.opened(store, user.id, rfq.get("id").getAsInt()) ? 0 : 1);
            page.add(shaped);
        }
        return page;
    }

    private static boolean fromCountry(JsonObject rfq, String countryId) {
        if (rfq.has("im_country") && rfq.get("im_country").isJsonObject()
                && countryId.equals(Lists.text(rfq.getAsJsonObject("im_country"), "id")))
            return true;
        if (rfq.has("supplier_location") && rfq.get("supplier_location").isJsonArray())
            for (JsonElement country : rfq.getAsJsonArray("supplier_location"))
                if (countryId.equals(Lists.text(country.getAsJsonObject(), "id")))
                    return true;
        return false;
    }
}
