/*
 * The stand-in backend's endpoints (see StandInServer): each answers from the data the server
 * keeps, in the JSON shapes of the app's model classes.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StandInServer server) {
        // read-only content: answered as seeded, under the app's ResultWrapper shape
        JsonObject content = server.seed.getAsJsonObject("content");
        for (Map.Entry<String, JsonElement> e : content.entrySet()) {
            final JsonElement data = e.getValue();
            server.on(e.getKey(), (s, r) -> ok(data));
        }
    }

    static String ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("msg", "");
        result.add("data", data);
        return result.toString();
    }
}
