// Stand-in for the app's API server: the profile edits. Serves editUserProfile and
// editCompanyProfile: the sent fields go into the user's profile, country_id and co_country_id
// with their country ("country", "co_country"), business_category as its category.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.response.ProfileResponse;

import java.io.IOException;
import java.util.Map;

class ProfileRoutes {

    private final Store store;

    ProfileRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST", "profile", this::edit);
        server.route("POST", "profile/company", this::edit);
    }

    private void edit(Exchange exchange) throws IOException {
        Store.User user = exchange.user();
        if (user == null) {
            exchange.fail(AccountRoutes.UNAUTHENTICATED);
            return;
        }
        JsonObject profile = store.profile(user.id);
        for (Map.Entry<String, JsonElement> field : exchange.json().entrySet()) {
            String key = field.getKey();
            JsonElement value = field.getValue();
            if (key.equals("business_category"))
                value = ListRoutes.category(value.getAsInt());
            else if (key.equals("country_id"))
                profile.add("country", ListRoutes.country(value.getAsInt()));
            else if (key.equals("co_country_id"))
                profile.add("co_country", ListRoutes.country(value.getAsInt()));
            if (!key.equals("api_token") && !key.equals("_method"))
                profile.add(key, value);
        }
        exchange.ok(Exchange.shape(profile, ProfileResponse.class));
    }
}
