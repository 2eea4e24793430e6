// Stand-in for the app's API server: the package calls. Serves getPackageList,
// getExporterPackageInfo, upgradePackage and openRfq. The packages and their quotas come from
// packages.json (products: the adding_products value, offers: the unlock_contact value); a new
// exporter gets the first, free package. Upgrades are only recorded: the billing side is a
// stand-in that answers unpaid, so the package stays as it is.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zaltadex.mvp.model.Package;
import com.zaltadex.mvp.model.response.PackageResponse;

import java.io.IOException;
import java.time.LocalDate;

class PackageRoutes {

    private final Store store;

    PackageRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "packages", exchange -> {
            if (exchange.user() == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonArray packages = new JsonArray();
            for (JsonElement item : Exchange.resource("packages.json").getAsJsonArray())
                packages.add(Exchange.shape(item, PackageResponse.class));
            exchange.ok(packages);
        });
        server.route("GET", "packages/mine", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            exchange.ok(Exchange.shape(packageOf(store, user.id), Package.class));
        });
        server.route("POST", "packages/upgrade", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            JsonObject body = exchange.json();
            if (find(body.get("package_id").getAsInt()) == null) {
                exchange.fail("Package not found.");
                return;
            }
            JsonObject request = new JsonObject();
            request.addProperty("user_id", user.id);
            request.add("package_id", body.get("package_id"));
            request.add("payment_method", body.get("payment_method"));
            request.addProperty("paid", false);
            synchronized (store) {
                store.upgradeRequests.add(request);
            }
            exchange.ok(request);
        });
        // openRfq: spends one offer of the package and opens the RFQ for this exporter.
        server.route("POST", "rfqs/{id}/open", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            int rfqId = exchange.pathInt("id");
            synchronized (store) {
                boolean exists = false;
                for (JsonObject rfq : store.rfqs)
                    exists |= rfq.get("id").getAsInt() == rfqId;
                JsonObject mine = packageOf(store, user.id);
                JsonArray opened = mine.getAsJsonArray("opened_rfqs");
                int used = mine.get("used_offers").getAsInt();
                String allowed = mine.get("allowed_offers").getAsString();
                if (!exists) {
                    exchange.fail("RFQ not found.");
                } else if (opened.contains(new JsonPrimitive(rfqId))) {
                    exchange.fail("RFq opened before");
                } else if (allowed.matches("\\d+") && used >= Integer.parseInt(allowed)) {
                    exchange.fail("No offers left in your package.");
                } else {
                    opened.add(rfqId);
                    mine.addProperty("used_offers", used + 1);
                    exchange.ok(Exchange.shape(mine, Package.class));
                }
            }
        });
    }

    /**
     * The user's package, keyed as mvp.model.Package plus the stand-in's "opened_rfqs"; made from
     * the free package on first use.
     */
    static JsonObject packageOf(Store store, int userId) throws IOException {
        synchronized (store) {
            JsonObject mine = store.packages.get(userId);
            if (mine == null) {
                JsonObject free = Exchange.resource("packages.json").getAsJsonArray().get(0).getAsJsonObject();
                JsonObject items = free.getAsJsonObject("items");
                mine = new JsonObject();
                mine.addProperty("id", free.get("id").getAsString());
                mine.addProperty("package", free.get("name_en").getAsString());
                mine.addProperty("number_of_allowed_products", Integer.parseInt(value(items, "adding_products")));
                mine.addProperty("number_of_used_products", 0);
                mine.addProperty("used_offers", 0);
                mine.addProperty("allowed_offers", value(items, "unlock_contact"));
                mine.addProperty("expire_at", LocalDate.now().plusYears(1).toString());
                mine.add("opened_rfqs", new JsonArray());
                store.packages.put(userId, mine);
            }
            return mine;
        }
    }

    /**
     * Whether the user opened the RFQ with openRfq.
     */
    static boolean opened(Store store, int userId, int rfqId) throws IOException {
        return packageOf(store, userId).getAsJsonArray("opened_rfqs").contains(new JsonPrimitive(rfqId));
    }

    private static String value(JsonObject items, String item) {
        JsonObject data = items.getAsJsonObject(item).getAsJsonObject("item_data");
        String value = data.get("value").getAsString();
        return value.isEmpty() ? data.get("custom_value").getAsString() : value;
    }

    private static JsonObject find(int packageId) throws IOException {
        for (JsonElement item : Exchange.resource("packages.json").getAsJsonArray())
            if (item.getAsJsonObject().get("id").getAsInt() == packageId)
                return item.getAsJsonObject();
        return null;
    }
}
