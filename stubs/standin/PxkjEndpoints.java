/*
 * The stand-in backend's endpoints for the float inside the virtual space (see StandInServer):
 * the scripts of the game open there (GameScripts), from standin/script.json, in the shape of the
 * virtual space's own GameScriptInfo.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PxkjEndpoints {

    private PxkjEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonArray scripts = StandInServer.load("script").getAsJsonArray("scripts");

        // a game's scripts, all in one page
        server.on("GameScripts", (s, r) -> {
            if (s.account(r.param("UserId")) == null) {
                return Endpoints.fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : scripts) {
                JsonObject script = e.getAsJsonObject();
                if (!String.valueOf(script.get("TopicID").getAsLong()).equals(r.param("TopicId"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("ScriptId", script.get("ScriptID"));
                row.add("GameId", script.get("TopicID"));
                row.add("OnlyId", script.get("OnlyID"));
                for (String name : new String[]{"ScriptName", "ScriptPath", "ScriptIco", "EncryptKey", "ScriptVersion", "ScriptAuthor", "IsEncrypt"}) {
                    row.add(name, script.get(name));
                }
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            list.add("rdata", rows);
            return Endpoints.ok(list);
        });
    }
}
