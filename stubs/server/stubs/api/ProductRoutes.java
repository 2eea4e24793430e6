// Stand-in for the app's API server: the exporter's product calls. Serves getAllProductList,
// getStatusProductList, getExporterOtherProductList, filterOtherProductSearch, addProduct and
// editProduct. Products are kept keyed as ProductResponse; a new or changed product is pending
// ("approved" "1"; "2" approved, "3" rejected) and a new one counts against the package.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.response.ProductResponse;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class ProductRoutes {

    private static final Map<String, String> STATUS = new HashMap<>();

    static {
        STATUS.put("pending", "1");
        STATUS.put("approved", "2");
        STATUS.put("disapproved", "3");
    }

    private final Store store;

    ProductRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "products/all", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            exchange.ok(shaped(select(user, true, new HashMap<String, String>())));
        });
        // getStatusProductList: the user's own products by status, or by search and filters.
        server.route("GET", "products/status", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            exchange.ok(shaped(Lists.page(select(user, true, exchange.query()), exchange.query())));
        });
        // getExporterOtherProductList and filterOtherProductSearch: other users' approved products.
        ApiServer.Handler others = exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            Map<String, String> filters = new HashMap<>(exchange.query());
            filters.put("status", "approved");
            exchange.ok(shaped(Lists.page(select(user, false, filters), exchange.query())));
        };
        server.route("GET", "products/exporter/other", others);
        server.route("GET", "products/exporter/other/search", others);
        server.route("POST", "products", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            synchronized (store) {
                JsonObject mine = PackageRoutes.packageOf(store, user.id);
                int used = mine.get("number_of_used_products").getAsInt();
                if (used >= mine.get("number_of_allowed_products").getAsInt()) {
                    exchange.fail("You have added all the products your package allows.");
                    return;
                }
                JsonObject product = fill(new JsonObject(), exchange.json());
                product.addProperty("id", store.nextId());
                product.addProperty("user_id", String.valueOf(user.id));
                store.products.add(product);
                mine.addProperty("number_of_used_products", used + 1);
                exchange.ok(Exchange.shape(product, ProductResponse.class));
            }
        });
        // editProduct: the owner's product takes the sent fields and is pending again.
        server.route("POST", "products/{id}", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            synchronized (store) {
                for (JsonObject product : store.products) {
                    if (product.get("id").getAsInt() == exchange.pathInt("id")
                            && String.valueOf(user.id).equals(Lists.text(product, "user_id"))) {
                        product.remove("status_reason");
                        fill(product, exchange.json());
                        exchange.ok(Exchange.shape(product, ProductResponse.class));
                        return;
                    }
                }
            }
            exchange.fail("Product not found.");
        });
    }

    /**
     * The user's own products (mine) or the other users', newest first, narrowed by the query's status, search,
     * country_id (manufactured_in) and sub_category (the category or the section it lies in).
     */
    private List<JsonObject> select(Store.User user, boolean mine, Map<String, String> query) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject product : store.products) {
                JsonElement country = product.get("manufactured_in");
                if (mine == String.valueOf(user.id).equals(Lists.text(product, "user_id"))
                        && (!query.containsKey("status") || Objects.equals(STATUS.get(query.get("status")), Lists.text(product, "approved")))
                        && Lists.matches(product, query.get("search"), "name_en", "name_ar", "description_en", "description_ar")
                        && (!query.containsKey("sub_category") || Lists.inCategory(Lists.text(product, "category_id"), query.get("sub_category")))
                        && (!query.containsKey("country_id") || country != null && country.isJsonObject()
                        && query.get("country_id").equals(Lists.text(country.getAsJsonObject(), "id"))))
                    found.add(0, product);
            }
        }
        return found;
    }


    private static JsonArray shaped(List<JsonObject> products) {
        JsonArray shaped = new JsonArray();
        for (JsonObject product : products)
            shaped.add(Exchange.shape(product, ProductResponse.class));
        return shaped;
    }

    /**
     * Copies a sent Product (its keys as mvp.model.Product writes them) into the stored product:
     * the category and country ids become the objects ProductResponse reads, add_images also the
     * images list, each link takes its field's one form (FileRoutes.link), text fields never sent
     * stay "", and the product is pending.
     */
    private static JsonObject fill(JsonObject product, JsonObject sent) throws IOException {
        for (Map.Entry<String, JsonElement> entry : sent.entrySet())
            if (!entry.getKey().equals("api_token"))
                product.add(entry.getKey(), entry.getValue());
        product.add("category", ListRoutes.category(product.get("category_id").getAsInt()));
        product.add("manufactured_in", ListRoutes.country(sent.get("manufactured_in").getAsInt()));
        // ProductAdapter loads the image as it is; ProductDetailsActivity puts the uploads folder
        // before the brochure.
        for (String key : new String[]{"image", "brochure"})
            if (product.has(key))
                product.add(key, FileRoutes.link(product.get(key), key.equals("image")));
        JsonArray urls = new JsonArray();
        JsonArray images = new JsonArray();
        if (product.has("add_images"))
            for (JsonElement sentUrl : product.getAsJsonArray("add_images")) {
                JsonElement url = FileRoutes.link(sentUrl, true);
                urls.add(url);
                JsonObject image = new JsonObject();
                image.add("image", url);
                images.add(image);
            }
        product.add("add_images", urls);
        product.add("images", images);
        for (Field field : ProductResponse.class.getDeclaredFields()) {
            SerializedName key = field.getAnnotation(SerializedName.class);
            if (key != null && field.getType() == String.class && !product.has(key.value()))
                product.addProperty(key.value(), "");
        }
        product.addProperty("approved", "1");
        return product;
    }
}
