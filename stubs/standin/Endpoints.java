/*
 * The stand-in backend's endpoints (see StandInServer): each answers from the data the server
 * keeps, in the JSON shapes of the app's model classes (their Gson names), wrapped the way the app
 * reads it: {"code":1,"msg":"","data":...} (ResultWrapper / ResultRdataWrapper), code 0 with a
 * message when the request is refused. Answers the app reads with HttpUtil.dataDecode carry in
 * data the DES text (DesUtils) of the request's uuid followed by the JSON.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalrezo.gundam.utils.DesUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StandInServer server) {
        for (JsonElement e : server.seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            server.accounts.put(account.get("UserID").getAsLong(), account);
        }

        // read-only content, the same for every caller: the welcome ads (GetWelcomeV6), the screen
        // config (PhoneGameRR), the home page (DefaultPage) and the cloud-hook games
        // (fwapp/DefaultPage), the home shortcuts (GetHomeShortcuts), the preset data and bottom tabs
        // (GetPreSetList), the ads (AdList, AppAd), the topics (GetAllTopic, GetTopicCollection), the
        // search keys (GetSearchKey), the leveling games (GetAutoPlayGames) and the VIP privileges
        // (GetVIPAdvancedPrivileges)
        JsonObject content = server.seed.getAsJsonObject("content");
        for (Map.Entry<String, JsonElement> e : content.entrySet()) {
            final JsonElement data = e.getValue();
            server.on(e.getKey(), (s, r) -> ok(data));
        }

        // the app market's games, a page at a time; the specials and ads come with the first page
        final JsonObject welfare = server.seed.getAsJsonObject("paged").getAsJsonObject("GetGameWelfare");
        server.on("GetGameWelfare", (s, r) -> {
            JsonObject data = page(r, welfare.getAsJsonArray("GamesList").asList());
            boolean first = data.getAsJsonObject("pages").get("CurrentPage").getAsInt() == 1;
            data.add("GamesList", data.remove("rdata"));
            data.add("rdata", first ? welfare.get("rdata") : new JsonArray());
            data.add("AdList", first ? welfare.get("AdList") : new JsonArray());
            return ok(data);
        });

        // the signed-in user's card (LeftMenuModel): UserInfo, DES-coded
        server.on("UserInfo", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return fail("用户不存在");
            }
            JsonObject info = userInfo(s, account);
            info.add("DurationCardTimes", account.get("DurationCardTimes"));
            info.add("RechargeUrl", account.get("RechargeUrl"));
            return encoded(r, info);
        });

        // sign-in by name and password (MD5, as LoginRequestInfo sends it) and by the token of an
        // earlier sign-in: LoginResultV1Info, DES-coded
        server.on("LoginV1", (s, r) -> {
            String name = r.param("UserName");
            String password = r.param("PassWord");
            for (JsonObject account : s.accounts.values()) {
                if (account.get("UserName").getAsString().equals(name)) {
                    if (account.get("PassWord").getAsString().equalsIgnoreCase(password)) {
                        return encoded(r, loginResult(s, account));
                    }
                    break;
                }
            }
            return fail("用户名或密码错误");
        });
        server.on("AutoLogin", (s, r) -> {
            String token = r.param("Token");
            for (JsonObject account : s.accounts.values()) {
                if (account.get("AutoLoginToken").getAsString().equals(token)) {
                    return encoded(r, loginResult(s, account));
                }
            }
            return fail("登录已过期，请重新登录");
        });
        // the server checked the user's session (StandInServer.sessionValid) before this answers
        server.on("Logout", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return fail("用户不存在");
            }
            s.keep(r);
            return ok(new JsonPrimitive(""));
        });

        // uploads the server only keeps: events (GetDataCollect) and the installed apps
        // (PhoneInstallApp)
        for (String upload : new String[]{"GetDataCollect", "PhoneInstallApp"}) {
            server.on(upload, (s, r) -> {
                s.keep(r);
                return ok(JsonNull.INSTANCE);
            });
        }
        PayEndpoints.register(server);
        AccountEndpoints.register(server);
        WebEndpoints.register(server);
        MenuEndpoints.register(server);
        CloudEndpoints.register(server);
        CommunityEndpoints.register(server);
        ScriptEndpoints.register(server);
        MainEndpoints.register(server);
        MarketEndpoints.register(server);
        CloudHomeEndpoints.register(server);
        CloudPlayEndpoints.register(server);
        PxkjEndpoints.register(server);
    }

    /** The user card in UserInfo's shape: the profile with the user's VIP state. */
    private static JsonObject userInfo(StandInServer server, JsonObject account) {
        JsonObject info = account.getAsJsonObject("profile").deepCopy();
        boolean vip = server.isVip(account.get("UserID").getAsLong());
        info.addProperty("IsVip", vip ? 1 : 0);
        info.addProperty("VIPType", vip ? 1 : 0);
        info.addProperty("VIPExpireTime", vip ? vipExpireTime() : "");
        return info;
    }

    /** A sign-in's answer in LoginResultV1Info's shape, its UserInfo in LoginResultInfo's. */
    static JsonObject loginResult(StandInServer server, JsonObject account) {
        JsonObject user = userInfo(server, account);
        user.add("UserName", account.get("UserName"));
        user.add("UserSessionId", account.get("UserSessionId"));
        user.add("ToolSecret", account.get("ToolSecret"));
        user.addProperty("IsNew", 0);
        user.addProperty("IsBindPhone", account.getAsJsonObject("profile").get("MobileNumber").getAsString().isEmpty() ? 0 : 1);
        user.addProperty("IsExistYGJOrder", false);
        JsonObject result = new JsonObject();
        result.add("UserInfo", user);
        result.addProperty("ReturnType", 0);
        result.add("AutoLoginToken", account.get("AutoLoginToken"));
        result.add("DeviceList", new JsonArray());
        result.add("UserId", account.get("UserID"));
        return result;
    }

    /** A paid month from today. */
    private static String vipExpireTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    static int intParam(StandInServer.Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page of rows as ResultForPageWrapperInfo reads it: rdata and pages; no page size asks for 10. */
    static JsonObject page(StandInServer.Request request, java.util.List<? extends JsonElement> rows) {
        int page = Math.max(1, intParam(request, "CurrentPage", 1));
        int size = intParam(request, "PageSize", 10) > 0 ? intParam(request, "PageSize", 10) : 10;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            slice.add(rows.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("CurrentPage", page);
        pages.addProperty("PageSize", size);
        pages.addProperty("DataCount", rows.size());
        pages.addProperty("IsLastPage", page * size >= rows.size() ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("rdata", slice);
        data.add("pages", pages);
        return data;
    }

    static String ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("msg", "");
        result.add("data", data);
        return result.toString();
    }

    static String fail(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", msg);
        result.add("data", JsonNull.INSTANCE);
        return result.toString();
    }

    /** data as HttpUtil.dataDecode reads it: DES of the request's uuid (36 characters) and the JSON. */
    static String encoded(StandInServer.Request request, JsonElement data) {
        String uuid = request.param("uuid");
        return ok(new JsonPrimitive(DesUtils.encode((uuid == null ? "" : uuid) + data)));
    }
}
