// Stand-in for the app's API server: the RFQ calls of an importer. Served: getOtherRfqList,
// getImporterRfqs, addRfq, editRfq. RFQs are kept in Store.rfqs keyed as the app's Rfq.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.utilities.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class RfqRoutes {

    /**
     * The RfqPost keys that the Rfq model reads under the same name.
     */
    private static final String[] COPIED = {"name_en", "name_ar", "details_en", "details_ar", "order_quantity",
            "unit", "duration_from", "duration_to", "expired_at", "frequency", "annual_purchase", "purchase_unit",
            "unit_price", "currency", "payment_terms", "port", "brand"};

    private final Store store;

    RfqRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        // getOtherRfqList: the approved (or "New") RFQs of everyone but the caller, newest first.
        server.route("GET", "rfqs/other", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rfq : select(exchange.query()))
                if (!owner(rfq).equals(String.valueOf(user.id)) && (Constants.RfqStatus.APPROVED.equals(status(rfq))
                        || Constants.RfqStatus.NEW.equals(status(rfq))))
                    found.add(rfq);
            exchange.ok(shaped(Lists.page(found, exchange.query())));
        });
        // getImporterRfqs: the caller's own RFQs, all or of one status, newest first.
        server.route("GET", "rfqs/importer", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            String status = exchange.query("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rfq : select(exchange.query()))
                if (owner(rfq).equals(String.valueOf(user.id))
                        && (status == null || status.equals(status(rfq))))
                    found.add(rfq);
            exchange.ok(shaped(Lists.page(found, exchange.query())));
        });
        // addRfq: stored pending, owned by the caller, from the importer's country.
        server.route("POST", "rfqs", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonObject rfq = new JsonObject();
            rfq.addProperty("id", store.nextId());
            rfq.addProperty("user_id", String.valueOf(user.id));
            rfq.add("im_country", store.profile(user.id).get("country"));
            fill(rfq, exchange.json());
            synchronized (store) {
                store.rfqs.add(rfq);
            }
            exchange.ok(Exchange.shape(rfq, Rfq.class));
        });
        // editRfq: the caller's RFQ takes the sent fields and waits for review again.
        server.route("POST", "rfqs/{id}", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonObject rfq = null;
            synchronized (store) {
                for (JsonObject item : store.rfqs)
                    if (item.get("id").getAsInt() == exchange.pathInt("id") && owner(item).equals(String.valueOf(user.id)))
                        rfq = item;
            }
            if (rfq == null) {
                exchange.fail("RFQ not found.");
                return;
            }
            fill(rfq, exchange.json());
            exchange.ok(Exchange.shape(rfq, Rfq.class));
        });
    }

    /**
     * Copies an RfqPost into the stored RFQ: the plain fields as they are, the category id and the
     * supplier country ids as the objects the app reads, add_images as images at their full URLs
     * (RfqsAdapter loads them as they are). Status: pending.
     */
    private void fill(JsonObject rfq, JsonObject post) throws IOException {
        for (String key : COPIED)
            if (post.has(key))
                rfq.add(key, post.get(key));
        if (post.has("category_id")) {
            int categoryId = post.get("category_id").getAsInt();
            rfq.addProperty("category_id", String.valueOf(categoryId));
            rfq.add("category", ListRoutes.category(categoryId));
        }
        if (post.has("supplier_location")) {
            JsonArray countries = new JsonArray();
            for (JsonElement id : post.getAsJsonArray("supplier_location"))
                countries.add(ListRoutes.country(id.getAsInt()));
            rfq.add("supplier_location", countries);
        }
        JsonArray images = new JsonArray();
        if (post.has("add_images")) {
            for (JsonElement name : post.getAsJsonArray("add_images")) {
                JsonObject image = new JsonObject();
                image.addProperty("id", store.nextId());
                image.add("image", FileRoutes.link(name, true));
                image.addProperty("quote_request_id", rfq.get("id").getAsString());
                images.add(image);
            }
        }
        rfq.add("images", images);
        rfq.addProperty("status", Constants.RfqStatus.PENDING);
    }

    /**
     * The stored RFQs, newest first, that match the query's search, sub_category (the category or
     * the section it lies in) and country_id.
     */
    private List<JsonObject> select(Map<String, String> query) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject rfq : store.rfqs)
                if (Lists.matches(rfq, query.get("search"), "name_en", "name_ar", "details_en", "details_ar")
                        && (!query.containsKey("sub_category") || Lists.inCategory(categoryId(rfq), query.get("sub_category")))
                        && (!query.containsKey("country_id") || countryIds(rfq).contains(query.get("country_id"))))
                    found.add(rfq);
        }
        Collections.reverse(found);
        return found;
    }

    private static String owner(JsonObject rfq) {
        return rfq.has("user_id") ? rfq.get("user_id").getAsString() : "";
    }

    private static String status(JsonObject rfq) {
        return rfq.has("status") ? rfq.get("status").getAsString() : "";
    }

    private static String categoryId(JsonObject rfq) {
        if (rfq.has("category") && rfq.get("category").isJsonObject())
            return rfq.getAsJsonObject("category").get("id").getAsString();
        return rfq.has("category_id") ? rfq.get("category_id").getAsString() : "";
    }

    /**
     * The ids of the RFQ's supplier countries and of its importer's country.
     */
    private static List<String> countryIds(JsonObject rfq) {
        List<String> ids = new ArrayList<>();
        if (rfq.has("supplier_location") && rfq.get("supplier_location").isJsonArray())
            for (JsonElement country : rfq.getAsJsonArray("supplier_location"))
                ids.add(country.getAsJsonObject().get("id").getAsString());
        if (rfq.has("im_country") && rfq.get("im_country").isJsonObject())
            ids.add(rfq.getAsJsonObject("im_country").get("id").getAsString());
        return ids;
    }

    private static JsonArray shaped(List<JsonObject> rfqs) {
        JsonArray array = new JsonArray();
        for (JsonObject rfq : rfqs)
            array.add(Exchange.shape(rfq, Rfq.class));
        return array;
    }
}
