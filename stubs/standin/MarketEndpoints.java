/*
 * The stand-in backend's app-market endpoints (see StandInServer and Endpoints): game details, topic
 * and category lists, today's new servers with their reservations, game vouchers, cracked games,
 * and the game packages, served as files. The data is seeded from standin/market.json; what users do is kept in memory.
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

        registerVouchers(server, market);
    }

    /**
     * Game vouchers: one batch whose games a user downloads (the app tells DownLoadNotify), then a
     * VIP user receives its voucher once; the cracked games.
     */
    private static void registerVouchers(StandInServer server, JsonObject market) {
        final JsonObject vouchers = market.getAsJsonObject("vouchers");
        final int batch = vouchers.get("BatchID").getAsInt();
        final Set<String> downloaded = ConcurrentHashMap.newKeySet();
        final Map<String, String> received = new ConcurrentHashMap<>();

        // the batch's games, with the asking user's state of the batch (VoucherListBatchInfo)
        server.on("VoucherGames", (s, r) -> {
            JsonObject data = Endpoints.page(r, vouchers.getAsJsonArray("games").asList());
            JsonObject batchInfo = new JsonObject();
            batchInfo.addProperty("BatchID", batch);
            batchInfo.addProperty("Downloaded", downloaded.contains(r.param("UserID")));
            batchInfo.addProperty("Received", received.containsKey(r.param("UserID")));
            data.add("BatchInfo", batchInfo);
            return ok(data);
        });

        server.on("DownLoadNotify", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return fail("请先登录");
            }
            if (Endpoints.intParam(r, "BatchId", 0) != batch || voucherGame(vouchers, r.param("GameId")) == null) {
                return fail("该游戏没有代金券");
            }
            s.keep(r);
            downloaded.add(r.param("UserID"));
            return ok(new JsonObject());
        });

        server.on("ReceiveVouchers", (s, r) -> {
            String uid = r.param("UserID");
            if (s.account(uid) == null) {
                return fail("请先登录");
            }
            if (!s.isVip(Long.parseLong(uid))) {
                return fail("开通VIP后才能领取代金券");
            }
            if (Endpoints.intParam(r, "BatchId", 0) != batch) {
                return fail("代金券已领完");
            }
            if (!downloaded.contains(uid)) {
                return fail("请先下载游戏");
            }
            if (received.containsKey(uid)) {
                return fail("本批代金券已领取");
            }
            s.keep(r);
            received.put(uid, "DJQ" + batch + "-" + uid);
            JsonObject voucher = new JsonObject();
            voucher.addProperty("VoucherCode", received.get(uid));
            voucher.addProperty("BatchId", batch);
            return ok(voucher);
        });

        // the user's vouchers (MyGameVoucherInfo)
        server.on("MyVouchers", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return fail("请先登录");
            }
            JsonArray mine = new JsonArray();
            String code = received.get(r.param("UserID"));
            if (code != null) {
                JsonObject voucher = new JsonObject();
                voucher.addProperty("VoucherCode", code);
                voucher.add("Price", vouchers.get("Price"));
                voucher.add("EndTime", vouchers.get("EndTime"));
                voucher.addProperty("VoucherStatus", 0);
                mine.add(voucher);
            }
            return ok(Endpoints.page(r, mine.asList()));
        });

        // the cracked games, with the time of the newest (notices: CrackGameMaxTime)
        server.on("CrackGames", (s, r) -> {
            JsonObject data = Endpoints.page(r, market.getAsJsonArray("crackGames").asList());
            JsonObject notices = new JsonObject();
            notices.add("MaxGameTime", market.get("crackGamesMaxTime"));
            data.add("notices", notices);
            return ok(data);
        });
    }

    private static JsonObject voucherGame(JsonObject vouchers, String gameId) {
        for (JsonElement game : vouchers.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("GameId").getAsString().equals(gameId)) {
                return game.getAsJsonObject();
            }
        }
        return null;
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
