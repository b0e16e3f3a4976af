/*
 * The stand-in backend's cloud-hosting endpoints (see StandInServer and Endpoints): the games that
 * can be hosted (the cloud tab's fwapp/DefaultPage rows in seed.json), their hook modes, channels,
 * scripts, topic pages, hot search words, guides and events, from standin/cloud.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;

final class CloudEndpoints {

    private CloudEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject cloud = StandInServer.load("cloud");

        // the hot search words of the game search (YDLSearchHotWordRespone)
        server.on("HotSearchWord", (s, r) -> {
            JsonArray words = new JsonArray();
            for (JsonElement word : cloud.getAsJsonArray("hotWords")) {
                JsonObject info = new JsonObject();
                info.add("HotSearchWord", word);
                words.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("rdata", words);
            return ok(data);
        });

        // a game topic page by TagID (YDLTopicPageResponeInfo): its title and picture, its games
        server.on("GameTagsDetail", (s, r) -> {
            JsonObject tag = find(cloud.getAsJsonArray("tags"), "TagID", r.param("TagID"));
            if (tag == null) {
                return fail("专题不存在");
            }
            JsonObject tagInfo = new JsonObject();
            tagInfo.add("PageTitle", tag.get("PageTitle"));
            tagInfo.add("ImgUrl", tag.get("ImgUrl"));
            JsonArray rows = new JsonArray();
            for (JsonElement id : tag.getAsJsonArray("Games")) {
                JsonObject game = game(s, id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("GameId", game.get("ID").getAsString());
                row.add("GameName", game.get("TopicName"));
                row.add("GameIco", game.get("ImgPath"));
                row.add("TopicDesc", game.get("TopicDesc"));
                row.add("YGJScriptNum", game.get("YGJScriptNum"));
                row.add("XBYScriptNum", game.get("XBYScriptNum"));
                row.addProperty("SportYGJ", game.get("SportYGJ").getAsBoolean() ? 1 : 0);
                row.addProperty("SportXBY", game.get("SportXBY").getAsBoolean() ? 1 : 0);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("TagInfo", tagInfo);
            data.add("rdata", rows);
            return ok(data);
        });

        // the ways a game can be hosted (List<YDLHookModeInfo>): XTH where it has hosting scripts,
        // XBY where it runs on a cloud phone
        server.on("Game/HookMode", (s, r) -> {
            JsonObject game = game(s, r.param("GameId"));
            if (game == null) {
                return fail("游戏不存在");
            }
            JsonArray modes = new JsonArray();
            for (JsonElement e : cloud.getAsJsonArray("hookModes")) {
                String type = e.getAsJsonObject().get("HookType").getAsString();
                if (game.get("XTH".equals(type) ? "SportYGJ" : "SportXBY").getAsBoolean()) {
                    modes.add(e);
                }
            }
            return ok(modes);
        });

        // a game's channels for cloud-phone hosting (ChannelsV2Info), with the hosting tutorial
        server.on("ChannelsV2", (s, r) -> {
            JsonObject game = game(s, r.param("GameId"));
            if (game == null || !game.get("SportXBY").getAsBoolean()) {
                return fail("该游戏暂不支持云手机");
            }
            JsonArray channels = new JsonArray();
            for (JsonElement e : cloud.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("GameId").getAsString().equals(game.get("ID").getAsString())) {
                    JsonObject channel = e.getAsJsonObject().deepCopy();
                    channel.addProperty("UserId", longParam(r, "UserID"));
                    channels.add(channel);
                }
            }
            JsonObject data = new JsonObject();
            data.add("GameInfo", game);
            data.add("HookTutorial", cloud.get("tutorial"));
            data.add("RData", channels);
            return ok(data);
        });

        // a game's scripts for one way of hosting (SZScriptListInfo)
        server.on("game/ScriptList", (s, r) -> {
            JsonObject game = game(s, r.param("GameId"));
            if (game == null) {
                return fail("游戏不存在");
            }
            String sport = "XBY".equals(r.param("HookType")) ? "SportXBY" : "SportYGJ";
            JsonArray scripts = new JsonArray();
            for (JsonElement e : cloud.getAsJsonArray("scripts")) {
                JsonObject script = e.getAsJsonObject();
                if (script.get("GameId").getAsString().equals(game.get("ID").getAsString()) && script.get(sport).getAsBoolean()) {
                    scripts.add(script);
                }
            }
            JsonObject notices = cloud.getAsJsonObject("scriptNotices").deepCopy();
            for (String key : new String[]{"SportYGJ", "SportXBY", "YGJScriptNum", "XBYScriptNum"}) {
                notices.add(key, game.get(key));
            }
            JsonObject data = new JsonObject();
            data.add("rdata", scripts);
            data.add("pages", pages(1, Math.max(1, scripts.size()), scripts.size()));
            data.add("notices", notices);
            return ok(data);
        });

        // the hosting guides and the events, a page at a time (ResultRdataWrapper)
        for (final String list : new String[]{"GameStrategy", "ActStrategy"}) {
            server.on("fwapp/" + list, (s, r) -> {
                JsonArray all = cloud.getAsJsonArray(list);
                int page = Math.max(1, (int) longParam(r, "CurrentPage"));
                int size = Math.max(1, (int) longParam(r, "PageSize"));
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    slice.add(all.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("rdata", slice);
                data.add("pages", pages(page, size, all.size()));
                return ok(data);
            });
        }
    }

    /** A game that can be hosted, by id, as the cloud tab lists it (CloudHookChooseGameInfo). */
    static JsonObject game(StandInServer server, String id) {
        JsonArray games = server.seed.getAsJsonObject("content").getAsJsonObject("fwapp/DefaultPage").getAsJsonArray("rData");
        return find(games, "ID", id);
    }

    /** The first row whose field has the given value, or null. */
    static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** PageInfo for one page of a list. */
    static JsonObject pages(int page, int size, int count) {
        JsonObject pages = new JsonObject();
        pages.addProperty("CurrentPage", page);
        pages.addProperty("PageSize", size);
        pages.addProperty("DataCount", count);
        pages.addProperty("IsLastPage", page * size >= count ? 1 : 0);
        return pages;
    }

    static long longParam(StandInServer.Request request, String name) {
        try {
            return Long.parseLong(request.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
