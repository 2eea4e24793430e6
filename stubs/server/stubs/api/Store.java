// Stand-in for the app's API server: its in-memory data. Tests seed it with these plain methods,
// e.g. Store.User u = server.store().addUser("a@b.example", "secret"); u.exporter = true;
// server.store().profile(u.id).addProperty("company_name", "Acme").
package stubs.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zaltadex.mvp.model.response.ProfileResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /**
     * An account. The flags go out as "1"/"0" strings (see AccountRoutes).
     */
    public static class User {
        public int id;
        public String email;
        public String password;
        public String token;
        public String name;
        public String lastName;
        public String phone;
        public boolean emailVerified;
        public boolean importer;
        public boolean exporter;
        public boolean serviceProvider;
    }

    private int lastId;

    public final Map<Integer, User> users = new LinkedHashMap<>();

    /**
     * Profiles by user id, keyed as ProfileResponse reads them.
     */
    public final Map<Integer, JsonObject> profiles = new HashMap<>();

    /**
     * The current package of each user, by user id, keyed as mvp.model.Package reads it.
     */
    public final Map<Integer, JsonObject> packages = new HashMap<>();

    public final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> rfqs = new ArrayList<>();
    public final List<JsonObject> services = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();

    /**
     * Mails the server sent (the stand-in for a mail service), newest last.
     */
    public final List<JsonObject> outbox = new ArrayList<>();

    /**
     * Package upgrade requests, recorded unpaid.
     */
    public final List<JsonObject> upgradeRequests = new ArrayList<>();

    /**
     * Uploaded files by stored name.
     */
    public final Map<String, byte[]> files = new HashMap<>();

    public synchronized int nextId() {
        return ++lastId;
    }

    /**
     * A new account with a fresh token; its email is not verified and it has no role yet.
     */
    public synchronized User addUser(String email, String password) {
        User user = new User();
        user.id = nextId();
        user.email = email;
        user.password = password;
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByToken(String token) {
        for (User user : users.values())
            if (user.token.equals(token))
                return user;
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User user : users.values())
            if (user.email.equalsIgnoreCase(email))
                return user;
        return null;
    }

    /**
     * The user's profile, made on first use the way a new account's row looks: every text field
     * of ProfileResponse empty (the identity proof types "0", no picture), the names and email
     * taken from the account, no country yet.
     */
    public synchronized JsonObject profile(int userId) {
        JsonObject profile = profiles.get(userId);
        if (profile == null) {
            profile = new JsonObject();
            for (Field field : ProfileResponse.class.getDeclaredFields()) {
                SerializedName key = field.getAnnotation(SerializedName.class);
                if (key != null && field.getType() == String.class)
                    profile.addProperty(key.value(), "");
            }
            // As the app reads them: identity proof types are indexes, and no picture is null.
            profile.addProperty("identity_proof_opt", "0");
            profile.addProperty("identity_proof2_opt", "0");
            profile.remove("picture");
            User user = users.get(userId);
            profile.addProperty("id", userId);
            profile.addProperty("user_id", String.valueOf(userId));
            profile.addProperty("first_name", user.name);
            profile.addProperty("last_name", user.lastName);
            profile.addProperty("primary_email", user.email);
            profiles.put(userId, profile);
        }
        return profile;
    }
}
