// Stand-in for the app's API server: the account calls. Serves callLogin, registerUser,
// callResetPassword, sendVerificationMail (the mail's link, GET email/verify/{code}, marks the
// e-mail verified), getUser, setUserAccountType, getUserProfile and publishStore. Mails go into
// Store.outbox, the stand-in for a mail service.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.response.ProfileResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {

    static final String UNAUTHENTICATED = "Unauthenticated.";

    /**
     * The address of the stores that themes are published under.
     */
    static final String STORE_URL = "http://www.marketplace.example/store/";

    private final Store store;

    /**
     * The users whose e-mail a mailed verification code confirms, by code.
     */
    private final Map<String, Integer> verifications = new HashMap<>();

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST", "login", exchange -> {
            JsonObject body = exchange.json();
            Store.User user = store.userByEmail(body.get("email").getAsString());
            if (user == null || !user.password.equals(body.get("password").getAsString()))
                exchange.fail("These credentials do not match our records.");
            else
                exchange.ok(registrationData(user));
        });
        server.route("POST", "register", exchange -> {
            JsonObject body = exchange.json();
            if (store.userByEmail(body.get("email").getAsString()) != null) {
                exchange.fail(fieldError("email", "The email has already been taken."));
                return;
            }
            Store.User user = store.addUser(body.get("email").getAsString(), body.get("password").getAsString());
            user.name = body.get("first_name").getAsString();
            user.lastName = body.get("last_name").getAsString();
            user.phone = body.get("phone").getAsString();
            exchange.ok(registrationData(user));
        });
        server.route("POST", "password/reset", exchange -> {
            Store.User user = store.userByEmail(exchange.query("email"));
            if (user == null) {
                exchange.fail(fieldError("email", "We can't find a user with that e-mail address."));
                return;
            }
            mail(user, "Reset your password", null);
            exchange.ok(null);
        });
        server.route("POST", "email/verify", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", UNAUTHENTICATED);
                exchange.fail(error);
                return;
            }
            String code = UUID.randomUUID().toString();
            synchronized (verifications) {
                verifications.put(code, user.id);
            }
            String host = exchange.http().getRequestHeaders().getFirst("Host");
            mail(user, "Verify your e-mail address", "http://" + host + "/email/verify/" + code);
            exchange.ok(null);
        });
        // The link of a verification mail, followed in a browser.
        server.route("GET", "email/verify/{code}", exchange -> {
            Integer userId;
            synchronized (verifications) {
                userId = verifications.remove(exchange.path("code"));
            }
            if (userId == null) {
                Exchange.send(exchange.http(), 404, "text/plain; charset=utf-8", "This link is invalid or was used.");
                return;
            }
            store.user(userId).emailVerified = true;
            Exchange.send(exchange.http(), 200, "text/plain; charset=utf-8", "Your e-mail address is verified.");
        });
        server.route("POST", "users/account-type", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(UNAUTHENTICATED);
                return;
            }
            String type = exchange.json().get("type").getAsString();
            user.exporter = type.equals("exporter");
            user.importer = type.equals("importer");
            user.serviceProvider = type.equals("service_provider");
            store.profile(user.id).addProperty("user_type", type);
            exchange.ok(Exchange.shape(userJson(user), User.class));
        });
        server.route("POST", "store", exchange -> {
            Store.User user = exchange.user();
            if (user == null) {
                exchange.fail(UNAUTHENTICATED);
                return;
            }
            String name = exchange.json().get("store_name").getAsString();
            store.profile(user.id).addProperty("store", STORE_URL + URLEncoder.encode(name, "UTF-8"));
            store.profile(user.id).add("theme_id", exchange.json().get("theme_id"));
            exchange.ok(Exchange.shape(store.profile(user.id), ProfileResponse.class));
        });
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

    private static JsonElement registrationData(Store.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("api_token", user.token);
        return Exchange.shape(data, RegistrationData.class);
    }

    /**
     * A per-field refusal, {"field": ["message"]}, as RegistrationErrorModel reads it.
     */
    private static JsonObject fieldError(String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject error = new JsonObject();
        error.add(field, messages);
        return error;
    }

    private void mail(Store.User user, String subject, String link) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", user.email);
        mail.addProperty("subject", subject);
        mail.addProperty("link", link);
        synchronized (store.outbox) {
            store.outbox.add(mail);
        }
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
