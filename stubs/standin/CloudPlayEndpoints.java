/*
 * Stand-in for the QiCloud cloud-phone service that garvalix, the app's streaming client, talks to
 * (a device farm and its renderer, which can't be had here). Its HTTP side answers the SDK's JSON
 * requests (see com.qicloud.sdk.common.Network): register_device, start_app, attach_app,
 * detach_app, close_app and the statistics. A started app gets a session on the stand-in cloud
 * phone (CloudPhone), whose agent and stream sockets the answer names. The service hosts the games'
 * channel packages of cloud.json; another package is refused as not found (rtn 2006), and a session
 * it does not know as not found (rtn 1002). What the app sent is kept: server.received("start_app").
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CloudPlayEndpoints {

    private CloudPlayEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject cloud = StandInServer.load("cloud");
        final CloudPhone phone;
        try {
            phone = new CloudPhone();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        server.opened.add(phone);
        server.phone = phone;
        // session id -> the package it runs
        final Map<String, String> sessions = new ConcurrentHashMap<>();

        server.on("v1/register_device", (s, r) -> {
            JsonObject request = json(s, r);
            if (!request.has("app_key") || request.get("app_key").getAsString().isEmpty()) {
                return answer(-4).toString();
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("addr", "cloud-play.example:80");
            entry.addProperty("url_prefix", "http://cloud-play.example/");
            entry.addProperty("section", "standin-1");
            entry.addProperty("speed_test", phone.address(true));
            entry.addProperty("prop_resolution", "720x1280");
            JsonObject result = answer(0);
            result.addProperty("media_available", true);
            result.addProperty("client_id", "client-" + request.get("android_id").getAsString());
            result.addProperty("device_id", "device-" + request.get("android_id").getAsString());
            com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
            entries.add(entry);
            result.add("entries", entries);
            return result.toString();
        });

        for (String start : new String[]{"v1/start_app", "v1/start_app_ephemeral"}) {
            server.on(start, (s, r) -> {
                JsonObject request = json(s, r);
                String target = request.get("target").getAsString();
                // a package may name its version and file: "pkg-ver_code-file_md5"
                String pkg = target.split("-")[0];
                boolean hosted = false;
                for (JsonElement e : cloud.getAsJsonArray("channels")) {
                    hosted |= e.getAsJsonObject().get("PackageName").getAsString().equals(pkg);
                }
                if (!hosted) {
                    return answer(2006).toString();
                }
                String session = "qc-" + request.get("client_id").getAsString() + "-" + System.nanoTime() % 100000;
                sessions.put(session, pkg);
                JsonObject result = phone.addresses(answer(0));
                result.addProperty("session_id", session);
                result.addProperty("session_status", 1);
                return result.toString();
            });
        }

        server.on("v1/attach_app", (s, r) -> {
            JsonObject request = json(s, r);
            if (!sessions.containsKey(request.get("session_id").getAsString())) {
                return answer(1002).toString();
            }
            return phone.addresses(answer(0)).toString();
        });

        // the session stays for max_ttl seconds after a detach; a close ends it
        server.on("v1/detach_app", (s, r) -> {
            JsonObject request = json(s, r);
            return answer(sessions.containsKey(request.get("session_id").getAsString()) ? 0 : 1002).toString();
        });
        server.on("v1/close_app", (s, r) -> {
            JsonObject request = json(s, r);
            return answer(sessions.remove(request.get("session_id").getAsString()) != null ? 0 : 1002).toString();
        });
        server.on("v1/track_behavior", (s, r) -> answer(0).toString());
        server.on("v1/status_report", (s, r) -> answer(0).toString());
    }

    /** The request's JSON, kept under its endpoint (its fields at the top level). */
    private static JsonObject json(StandInServer server, StandInServer.Request request) {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        server.keep(request);
        return body;
    }

    private static JsonObject answer(int rtn) {
        JsonObject result = new JsonObject();
        result.addProperty("rtn", rtn);
        result.addProperty("msg", rtn == 0 ? "ok" : "error " + rtn);
        result.addProperty("err_msg", rtn == 0 ? "" : "error " + rtn);
        return result;
    }
}
