/*
 * The stand-in backend's app-market endpoints (see StandInServer and Endpoints): game details, topic
 * and category lists, today's new servers with their reservations, game vouchers, cracked games,
 * the game packages, served as files, the hook web pages and hot activities, and the script pages
 * (favourites, extraction codes, an author's daily users). The data is seeded from standin/market.json; what users do is kept in memory.
 */
package standin;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalrezo.gundam.utils.DesUtils;

import java.nio.charset.StandardCharsets;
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
            server.file(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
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
        registerHookPages(server, market);
        registerScripts(server, market);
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

    /**
     * The hook web pages the app opens in its WebViews, signed for the user (the server checks the
     * signature before these answer): a scheme's detail and its "more" page, the leveling order
     * page, and the hook feedback form, whose posts are kept. Hot activities are a plain list.
     */
    private static void registerHookPages(StandInServer server, JsonObject market) {
        final JsonObject solutions = market.getAsJsonObject("hookSolutions");
        server.on("SchemeDetail", (s, r) -> hookPage(s, r, solutions, "SolutionID", "Detail"));
        server.on("SchemeMore", (s, r) -> hookPage(s, r, solutions, "SolutionID", "More"));
        // the order page of a leveling scheme (moduleName=toorder&taskPId=..), opened unsigned
        server.on("WebSite", (s, r) -> {
            JsonObject solution = solutions.getAsJsonObject(String.valueOf(r.param("taskPId")));
            if (!"toorder".equals(r.param("moduleName")) || solution == null) {
                return page("页面不存在");
            }
            return page(solution.get("Name").getAsString() + " 代练下单 " + solution.get("Price").getAsString());
        });
        server.on("HookFeedback", (s, r) -> {
            if ("POST".equals(r.method)) {
                if (s.account(r.param("UserID")) == null) {
                    return fail("请先登录");
                }
                if (r.param("Content") == null || r.param("Content").trim().isEmpty()) {
                    return fail("请填写反馈内容");
                }
                s.keep(r);
                return ok(new JsonObject());
            }
            if (s.account(r.param("UserId")) == null) {
                return page("请先登录");
            }
            return page(r.param("appName") + " 挂机反馈");
        });

        server.on("GetSTListV1", (s, r) -> ok(Endpoints.page(r, market.getAsJsonArray("hotActivities").asList())));
    }

    private static String hookPage(StandInServer s, StandInServer.Request r, JsonObject solutions, String key, String part) {
        JsonObject solution = solutions.getAsJsonObject(String.valueOf(r.param(key)));
        if (s.account(r.param("UserId")) == null) {
            return page("请先登录");
        }
        return solution == null ? page("方案不存在") : page(solution.get("Name").getAsString() + " " + solution.get(part).getAsString());
    }

    private static String page(String body) {
        return "<html><body>" + body + "</body></html>";
    }

    /**
     * The script pages: a user's favourite scripts, the extraction codes of shared scripts (the
     * script comes DES-coded, as SweepCodePresenter reads it), and a script author's daily users
     * (all, by day and platform, and by script for one day); a developer account writes them.
     */
    private static void registerScripts(StandInServer server, JsonObject market) {
        JsonObject developer = market.getAsJsonObject("developer");
        server.accounts.put(developer.get("UserID").getAsLong(), developer);
        final JsonArray days = market.getAsJsonObject("scriptDAU").getAsJsonArray("days");

        server.on("MyFavoriteListV5", (s, r) -> {
            JsonArray favorites = s.account(r.param("UserID")) == null ? new JsonArray() : market.getAsJsonArray("favorites");
            return ok(Endpoints.page(r, favorites.asList()));
        });

        server.on("ScanExtractionCode", (s, r) -> {
            JsonElement script = market.getAsJsonObject("scanCodes").get(String.valueOf(r.param("ExtractionCode")));
            if (script == null) {
                return fail("提取码不存在或已失效");
            }
            JsonObject result = new JsonObject();
            result.add("twitterInfo", script);
            return ok(new JsonPrimitive(DesUtils.encode(result.toString())));
        });

        // the author's daily users: all of the last day, and each platform yesterday and the day before
        server.on("UserDAU", (s, r) -> {
            if (!isAuthor(s, r)) {
                return fail("开发者才能查看统计");
            }
            JsonObject info = new JsonObject();
            JsonObject total = new JsonObject();
            JsonObject last = days.get(0).getAsJsonObject();
            total.add("DateInfo", last.get("DateInfo"));
            total.addProperty("VipDAU", last.getAsJsonObject("Android").get("VipDAU").getAsInt() + last.getAsJsonObject("Ios").get("VipDAU").getAsInt());
            total.addProperty("NormalDAU", last.getAsJsonObject("Android").get("NormalDAU").getAsInt() + last.getAsJsonObject("Ios").get("NormalDAU").getAsInt());
            info.add("TotalDAU", total);
            info.add("YesterdayDAU", platforms(days.get(0).getAsJsonObject()));
            info.add("TwodaysagoDAU", platforms(days.get(1).getAsJsonObject()));
            return ok(info);
        });

        // one platform's days (DAUChannel 1 Android, 2 iOS), newest first
        server.on("UserDAUList", (s, r) -> {
            if (!isAuthor(s, r)) {
                return fail("开发者才能查看统计");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement day : days) {
                rows.add(dayOf(day.getAsJsonObject(), Endpoints.intParam(r, "DAUChannel", 1)));
            }
            return ok(Endpoints.page(r, rows.asList()));
        });

        // one day's users of each script on one platform
        server.on("UserDAUDetail", (s, r) -> {
            if (!isAuthor(s, r)) {
                return fail("开发者才能查看统计");
            }
            for (JsonElement day : days) {
                if (day.getAsJsonObject().get("DateInfo").getAsString().equals(r.param("DateInfo"))) {
                    JsonObject detail = new JsonObject();
                    detail.add("DAUDetail", day.getAsJsonObject().getAsJsonObject("Scripts").get(String.valueOf(r.param("DAUChannel"))));
                    return ok(detail);
                }
            }
            return fail("没有这一天的统计");
        });
    }

    private static boolean isAuthor(StandInServer s, StandInServer.Request r) {
        JsonObject account = s.account(r.param("UserID"));
        JsonElement author = account == null ? null : account.getAsJsonObject("profile").get("IfAuthor");
        return author != null && author.getAsInt() == 1;
    }

    /** One day's users of a platform (ScriptDAUItemInfo). */
    private static JsonObject dayOf(JsonObject day, int channel) {
        JsonObject users = day.getAsJsonObject(channel == 2 ? "Ios" : "Android").deepCopy();
        users.add("DateInfo", day.get("DateInfo"));
        return users;
    }

    /** One day's users of both platforms (ScriptDAUDaysItemInfo). */
    private static JsonObject platforms(JsonObject day) {
        JsonObject both = new JsonObject();
        both.add("AndroidDAU", dayOf(day, 1));
        both.add("IosDAU", dayOf(day, 2));
        return both;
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
