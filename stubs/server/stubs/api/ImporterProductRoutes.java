// Stand-in for the app's API server: the product lists an importer reads. Served:
// getImporterProducts, getSearchableImporterProducts (the approved products in the importer's
// business category), getImporterOtherProductList, filterImporterOtherProductSearch (the approved
// products in other categories). Newest first, paged; products are kept in Store.products keyed as
// the app's ProductResponse.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.utilities.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class ImporterProductRoutes {

    private final Store store;

    ImporterProductRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "products/importer", exchange -> list(exchange, true));
        server.route("GET", "products/importer/search", exchange -> list(exchange, true));
        server.route("GET", "products/importer/other", exchange -> list(exchange, false));
        server.route("GET", "products/importer/other/search", exchange -> list(exchange, false));
    }

    /**
     * One page of the approved products inside (or outside) the caller's business category that
     * match the query's search, sub_category and country_id. A refusal carries its message both
     * as data.error and as error, since the importer's presenters read one or the other.
     */
    private void list(Exchange exchange, boolean inMyCategory) throws IOException {
        Store.User user = exchange.user();
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", AccountRoutes.UNAUTHENTICATED);
            exchange.envelope(false, error, AccountRoutes.UNAUTHENTICATED);
            return;
        }
        String myCategory = Lists.id(store.profile(user.id).get("business_category"));
        Map<String, String> query = exchange.query();
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject product : store.products)
                if (String.valueOf(Constants.ProductTypes.FLAG_APPROVED).equals(Lists.text(product, "approved"))
                        && categoryId(product).equals(myCategory) == inMyCategory
                        && Lists.matches(product, query.get("search"), "name_en", "name_ar", "description_en", "description_ar")
                        && (!query.containsKey("sub_category") || Lists.inCategory(categoryId(product), query.get("sub_category")))
                        && (!query.containsKey("country_id") || query.get("country_id").equals(Lists.id(product.get("manufactured_in")))))
                    found.add(product);
        }
        Collections.reverse(found);
        JsonArray page = new JsonArray();
        for (JsonObject product : Lists.page(found, query))
            page.add(Exchange.shape(product, ProductResponse.class));
        exchange.ok(page);
    }

    private static String categoryId(JsonObject product) {
        String id = Lists.id(product.get("category"));
        return id.isEmpty() ? Lists.text(product, "category_id") : id;
    }
}
