// Stand-in for the app's API server: the message calls. Serves getUserMessages (the user's inbox),
// getSentMessages and sendMessage. Messages are kept in Store.messages, keyed as MessageResponse
// reads them, newest last; the lists answer newest first.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.response.MessageResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MessageRoutes {

    private final Store store;

    MessageRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "users/{id}/messages", exchange -> list(exchange, "to_user_id"));
        server.route("GET", "users/{id}/messages/sent", exchange -> list(exchange, "from_user_id"));
        // The sender must be the owner of the token; the receiver any known user.
        server.route("POST", "messages/{senderId}/{receiverId}", exchange -> {
            Store.User sender = exchange.user();
            if (sender == null || sender.id != exchange.pathInt("senderId")) {
                exchange.fail(AccountRoutes.UNAUTHENTICATED);
                return;
            }
            Store.User receiver = store.user(exchange.pathInt("receiverId"));
            if (receiver == null) {
                exchange.fail("User not found.");
                return;
            }
            JsonObject post = exchange.json();
            Date now = new Date();
            JsonObject message = new JsonObject();
            message.addProperty("id", store.nextId());
            message.addProperty("from_admin", "0");
            message.addProperty("from_user_id", String.valueOf(sender.id));
            message.addProperty("from_name", name(sender));
            message.addProperty("form_user", name(sender));
            message.addProperty("from_email", sender.email);
            JsonObject senderProfile = store.profiles.get(sender.id);
            if (senderProfile != null && senderProfile.has("co_logo") && !senderProfile.get("co_logo").getAsString().isEmpty())
                message.add("sender_image", senderProfile.get("co_logo"));
            message.addProperty("to_user_id", String.valueOf(receiver.id));
            message.addProperty("to_name", name(receiver));
            message.add("subject", post.get("subject"));
            message.add("body", post.get("body"));
            message.addProperty("read", "0");
            message.addProperty("created_at", format("yyyy-MM-dd HH:mm:ss", now));
            message.addProperty("updated_at", format("yyyy-MM-dd HH:mm:ss", now));
            message.addProperty("date", format("yyyy-MM-dd", now));
            message.addProperty("time", format("HH:mm", now));
            synchronized (store) {
                store.messages.add(message);
            }
            exchange.ok(Exchange.shape(message, MessageResponse.class));
        });
    }

    /**
     * The messages whose key (to_user_id for the inbox, from_user_id for sent) is the path's user,
     * who must own the token.
     */
    private void list(Exchange exchange, String key) throws IOException {
        Store.User user = exchange.user();
        if (user == null || user.id != exchange.pathInt("id")) {
            exchange.fail(AccountRoutes.UNAUTHENTICATED);
            return;
        }
        List<JsonElement> answer = new ArrayList<>();
        synchronized (store) {
            for (int i = store.messages.size() - 1; i >= 0; i--)
                if (String.valueOf(user.id).equals(store.messages.get(i).get(key).getAsString()))
                    answer.add(Exchange.shape(store.messages.get(i), MessageResponse.class));
        }
        exchange.ok(answer);
    }

    private static String name(Store.User user) {
        return ((user.name == null ? "" : user.name) + " " + (user.lastName == null ? "" : user.lastName)).trim();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
