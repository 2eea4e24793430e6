// Stand-in for the app's API server: the paging, text search and category test that its list
// calls share.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Lists {

    private Lists() {
    }

    /**
     * The page of items that the query's offset and limit name (0 and 10 when absent).
     */
    static List<JsonObject> page(List<JsonObject> items, Map<String, String> query) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        int from = Math.min(Math.max(offset, 0), items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + limit, items.size())));
    }

    /**
     * The item's value under that key as text, or "" when it has none.
     */
    static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    /**
     * The "id" of a JSON object, or "" for anything else.
     */
    static String id(JsonElement object) {
        return object != null && object.isJsonObject() ? text(object.getAsJsonObject(), "id") : "";
    }

    /**
     * Whether the category with that id is the wanted one or lies in it (a section of
     * categories.json holds its categories as "children").
     */
    static boolean inCategory(String id, String wanted) throws IOException {
        if (id.equals(wanted))
            return true;
        JsonObject section = wanted.matches("\\d+") ? ListRoutes.category(Integer.parseInt(wanted)) : null;
        return section != null && section.has("children") && id.matches("\\d+")
                && ListRoutes.find(section.get("children"), Integer.parseInt(id)) != null;
    }

    /**
     * Whether one of the item's text fields holds the search text, ignoring case; no search text
     * matches every item.
     */
    static boolean matches(JsonObject item, String search, String... fields) {
        if (search == null || search.trim().isEmpty())
            return true;
        String wanted = search.trim().toLowerCase(Locale.ROOT);
        for (String field : fields) {
            JsonElement value = item.get(field);
            if (value != null && value.isJsonPrimitive()
                    && value.getAsString().toLowerCase(Locale.ROOT).contains(wanted))
                return true;
        }
        return false;
    }
}
