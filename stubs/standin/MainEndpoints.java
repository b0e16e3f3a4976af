/*
 * The stand-in backend's endpoints for the start and the main screen (see StandInServer): the
 * system-close check of each module, the newest version and its installation package, the batched
 * likes and the action-log upload. Their data is standin/main.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

final class MainEndpoints {

    private MainEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject main = StandInServer.load("main");

        // the main screen asks whether the module it opens is closed (HomeRequestInfo.ModelID):
        // OnOffSetResult of that module
        server.on("CloseSys", (s, r) -> {
            JsonElement module = main.getAsJsonObject("modules").get(String.valueOf(r.param("ModelID")));
            return module == null ? Endpoints.fail("没有这个模块") : Endpoints.ok(module);
        });

        // the newest version (UpdateInfo), and its installation package at its Url
        final JsonObject version = main.getAsJsonObject("version");
        server.on("GetAppUpdate", (s, r) -> Endpoints.ok(version));
        final JsonObject files = main.getAsJsonObject("files");
        for (String name : files.keySet()) {
            final String content = files.get(name).getAsString();
            server.on(name, (s, r) -> content);
        }

        // a batch of likes (form field Data, a JSON list of LikeRequestInfo): each names a user
        // who has an account; the server keeps the batch and counts each post's likes
        server.on("Likes", (s, r) -> {
            JsonArray likes;
            try {
                likes = strict(r.param("Data")).getAsJsonArray();
            } catch (IOException | RuntimeException e) {
                return Endpoints.fail("数据格式错误");
            }
            for (JsonElement like : likes) {
                if (s.account(like.getAsJsonObject().get("UserID").getAsString()) == null) {
                    return Endpoints.fail("请先登录");
                }
            }
            s.keep(r);
            return Endpoints.ok(JsonNull.INSTANCE);
        });

        // the action logs (ShuJuMaiDianManager.redAllMsg): form field Data holds "Data=" and a
        // JSON object of the log lists; anything else is refused and the app keeps its logs
        server.on("GetDataBury", (s, r) -> {
            String data = r.param("Data");
            try {
                strict(data.substring(data.indexOf('=') + 1)).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                return Endpoints.fail("数据格式错误");
            }
            s.keep(r);
            return Endpoints.ok(JsonNull.INSTANCE);
        });
    }

    /** JSON as a backend's parser reads it: strict, one value, nothing after it. */
    private static JsonElement strict(String json) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(json));
        JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new IOException("more after the JSON value");
        }
        return element;
    }
}
