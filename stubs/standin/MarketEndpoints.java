/*
 * The stand-in backend's app-market endpoints (see StandInServer and Endpoints): game details, topic
 * and category lists, today's new servers with their reservations, and the game packages, served
 * as files. The data is seeded from standin/market.json; what users do is kept in memory.
 */
package standin;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class MarketEndpoints {

    private MarketEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject market = StandInServer.load("market");
        final JsonObject games = market.getAsJsonObject("games");

        // one game's detail page (AppMarketGameDetailResponeInfo), for the market and cloud hosting
        for (String detail : new String[]{"GetFLGamesInfo", "GetFLGamesInfoYDL"}) {
            server.on(detail, (s, r) -> {
                JsonElement game = games.get(String.valueOf(r.param("GameId")));
                return game == null ? fail("游戏不存在") : ok(game);
            });
        }

        // the packages the download buttons fetch
        for (Map.Entry<String, JsonElement> file : market.getAsJsonObject("files").entrySet()) {
            final String content = file.getValue().getAsString();
            server.on(file.getKey(), (s, r) -> content);
        }

        // a game topic (YXZT, by STID) or category (YXFL, by FirstCategoryID): AppMarketListResponseInfo
        server.on("FLSTopicsGames", (s, r) -> gameList(market.getAsJsonObject("topics"), games, r.param("STID"), r));
        server.on("FLCategoryGames", (s, r) -> gameList(market.getAsJsonObject("categories"), games, r.param("FirstCategoryID"), r));

        // today's new servers, all (Date -1) or those of one day (0 today, 1 tomorrow, 2 the day after),
        // each marked reserved (UserYY) for the asking user
        final Map<String, Set<Integer>> reservations = new ConcurrentHashMap<>();
        server.on("FLOpenServiceGames", (s, r) -> {
            int day = Endpoints.intParam(r, "Date", -1);
            Set<Integer> reserved = reservations.getOrDefault(String.valueOf(r.param("UserID")), Collections.<Integer>emptySet());
            JsonArray rows = new JsonArray();
            for (JsonElement e : market.getAsJsonArray("openServices")) {
                JsonObject service = e.getAsJsonObject();
                if (day < 0 || service.get("Day").getAsInt() == day) {
                    JsonObject row = games.getAsJsonObject(service.get("GameId").getAsString()).deepCopy();
                    for (Map.Entry<String, JsonElement> field : service.entrySet()) {
                        row.add(field.getKey(), field.getValue());
                    }
                    row.addProperty("UserYY", reserved.contains(service.get("Id").getAsInt()) ? 1 : 0);
                    rows.add(row);
                }
            }
            return ok(Endpoints.page(r, rows.asList()));
        });

        // reserving a server that has not opened yet, for a user with the phone the account is bound to
        server.on("FLOpenServiceOrder", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return fail("请先登录");
            }
            if (!account.getAsJsonObject("profile").get("MobileNumber").getAsString().equals(r.param("UserPhone"))) {
                return fail("请先绑定手机号");
            }
            int osid = Endpoints.intParam(r, "OSID", 0);
            for (JsonElement e : market.getAsJsonArray("openServices")) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("Id").getAsInt() == osid) {
                    if (service.get("OpenServiceState").getAsInt() == 1) {
                        return fail("该服已开服");
                    }
                    s.keep(r);
                    reservations.computeIfAbsent(r.param("UserID"), k -> ConcurrentHashMap.newKeySet()).add(osid);
                    return ok(Endpoints.page(r, Collections.<JsonElement>emptyList()));
                }
            }
            return fail("开服信息不存在");
        });
    }

    /** The games of one topic or category, a page at a time, with its banner (DataInfo). */
    private static String gameList(JsonObject lists, JsonObject games, String id, StandInServer.Request r) {
        JsonObject list = id == null ? null : lists.getAsJsonObject(id);
        if (list == null) {
            return fail("专题不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement gameId : list.getAsJsonArray("games")) {
            JsonObject row = games.getAsJsonObject(gameId.getAsString()).deepCopy();
            row.addProperty("GameId", gameId.getAsInt());
            rows.add(row);
        }
        JsonObject data = Endpoints.page(r, rows.asList());
        data.add("DataInfo", list.get("DataInfo"));
        return ok(data);
    }
}
