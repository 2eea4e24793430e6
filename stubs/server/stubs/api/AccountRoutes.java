// Stand-in for the app's API server: the account calls. Served: getUser, getUserProfile. To serve:
// callLogin, registerUser, callResetPassword, sendVerificationMail, setUserAccountType,
// editUserProfile, editCompanyProfile, publishStore.
package stubs.api;

import com.google.gson.JsonObject;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.response.ProfileResponse;

class AccountRoutes {

    static final String UNAUTHENTICATED = "Unauthenticated.";

    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        // getUser: the body's token must be that of the user in the path.
        server.route("POST", "users/{id}", exchange -> {
            Store.User user = exchange.user();
            if (user == null || user.id != exchange.pathInt("id")) {
                exchange.fail(UNAUTHENTICATED);
                return;
            }
            exchange.ok(Exchange.shape(userJson(user), User.class));
        });
        server.route("GET", "users/{id}/profile", exchange -> {
            if (exchange.user() == null) {
                exchange.fail(UNAUTHENTICATED);
                return;
            }
            if (store.user(exchange.pathInt("id")) == null) {
                exchange.fail("User not found.");
                return;
            }
            exchange.ok(Exchange.shape(store.profile(exchange.pathInt("id")), ProfileResponse.class));
        });
    }

    static JsonObject userJson(Store.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("api_token", user.token);
        json.addProperty("email", user.email);
        json.addProperty("email_verified", flag(user.emailVerified));
        json.addProperty("importer", flag(user.importer));
        json.addProperty("exporter", flag(user.exporter));
        json.addProperty("service_provider", flag(user.serviceProvider));
        json.addProperty("name", user.name);
        json.addProperty("last_name", user.lastName);
        json.addProperty("phone", user.phone);
        return json;
    }

    static String flag(boolean value) {
        return value ? "1" : "0";
    }
}
