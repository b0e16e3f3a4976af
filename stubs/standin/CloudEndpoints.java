/*
 * The stand-in backend's cloud-hosting endpoints (see StandInServer and Endpoints): the games that
 * can be hosted (the cloud tab's fwapp/DefaultPage rows in seed.json), their hook modes, channels,
 * scripts, topic pages, hot search words, guides and events, and each user's hosting orders and
 * cards, seeded from standin/cloud.json and kept in memory.
 * An order's Status follows the app's codes (cloudhook/OrderStatusParse): manual hosting (XTH)
 * 0 waiting, 2 hosting, 3 ended, -2 expired; cloud phone (XBY) 0 created, 6 connecting (the hook
 * check passed), 4 hosting (the stream handed it over), 5 ended, -2 expired. Starting needs a trial,
 * a card or a paid user (VIP, unpaid unless a test calls setVip); otherwise the answer is the
 * recharge prompt (PopBox, PopType 4).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;

import standin.StandInServer.Endpoint;

final class CloudEndpoints {

    private CloudEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject cloud = StandInServer.load("cloud");

        // each script's package (ScriptPath): its code and its settings page, zipped
        for (JsonElement e : cloud.getAsJsonArray("scripts")) {
            JsonObject script = e.getAsJsonObject();
            String path = script.get("ScriptPath").getAsString();
            server.file(path.substring(path.lastIndexOf('/') + 1), scriptPackage(script));
        }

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

        registerOrders(server, cloud);
    }

    /** The hosting orders and cards, kept per server: created, started, stopped and deleted by the app. */
    private static void registerOrders(StandInServer server, final JsonObject cloud) {
        final Map<Long, JsonObject> orders = new ConcurrentHashMap<>();
        for (JsonElement e : cloud.getAsJsonArray("orders")) {
            orders.put(e.getAsJsonObject().get("OrderID").getAsLong(), e.getAsJsonObject().deepCopy());
        }
        final JsonArray cards = cloud.getAsJsonArray("cards").deepCopy();
        final Set<Long> claimed = ConcurrentHashMap.newKeySet();
        final AtomicLong nextOrder = new AtomicLong(880100);

        // the cloud tab and the chooser: the games, with the user's recent orders (OrderGames), whether
        // the user has claimed the free time card and how many cards the user holds
        final JsonObject page = server.seed.getAsJsonObject("content").getAsJsonObject("fwapp/DefaultPage");
        server.on("fwapp/DefaultPage", (s, r) -> {
            long uid = longParam(r, "UserID");
            JsonObject data = page.deepCopy();
            JsonArray recent = new JsonArray();
            for (JsonObject order : orders.values()) {
                if (order.get("UserID").getAsLong() == uid && find(recent, "ID", order.get("GameID").getAsString()) == null) {
                    JsonObject game = game(s, order.get("GameID").getAsString()).deepCopy();
                    game.add("LastOrderId", order.get("OrderID"));
                    game.add("LastOrderType", order.get("OrderType"));
                    recent.add(game);
                }
            }
            data.add("OrderGames", recent);
            data.addProperty("isReceive", claimed.contains(uid));
            data.addProperty("DurationCardTimes", String.valueOf(userCards(cards, uid).size()));
            return ok(data);
        });

        // one order with its script, the user's cards and the unread notices (YGJOrderDetailInfo);
        // OrderID -1 asks for the user's latest order of the type
        server.on("Order/OrderDetail", (s, r) -> {
            long uid = longParam(r, "UserId");
            JsonObject order = null;
            if (longParam(r, "OrderID") == -1) {
                for (JsonObject o : orders.values()) {
                    if (o.get("UserID").getAsLong() == uid && o.get("OrderType").getAsString().equals(r.param("OrderType"))
                            && (order == null || o.get("OrderID").getAsLong() > order.get("OrderID").getAsLong())) {
                        order = o;
                    }
                }
            } else {
                order = orders.get(longParam(r, "OrderID"));
                if (order == null || order.get("UserID").getAsLong() != uid) {
                    return fail("订单不存在");
                }
            }
            return ok(detail(s, cloud, cards, order, uid));
        });

        // a manual-hosting (XTH) order for a game and one of its scripts
        server.on("YGJCreateOrder", (s, r) -> {
            long uid = longParam(r, "UserId");
            JsonObject game = game(s, r.param("TopicID"));
            if (s.account(String.valueOf(uid)) == null) {
                return fail("请先登录");
            }
            if (game == null || !game.get("SportYGJ").getAsBoolean()) {
                return fail("该游戏暂不支持代练托管");
            }
            JsonObject script = script(cloud, game, longParam(r, "ScriptID"), "SportYGJ");
            JsonObject order = newOrder(nextOrder.getAndIncrement(), uid, "XTH", game, script);
            orders.put(order.get("OrderID").getAsLong(), order);
            return ok(detail(s, cloud, cards, order, uid));
        });

        // a cloud-phone (XBY) order for a game, a channel and a script; a draft (OrderID 0) until
        // the user commits it (IsPersistence)
        server.on("Order/CreateOrder", (s, r) -> {
            long uid = longParam(r, "UserID");
            JsonObject game = game(s, r.param("GameID"));
            if (s.account(String.valueOf(uid)) == null) {
                return fail("请先登录");
            }
            if (game == null || !game.get("SportXBY").getAsBoolean()) {
                return fail("该游戏暂不支持云手机");
            }
            JsonObject channel = find(cloud.getAsJsonArray("channels"), "GameChannelId", r.param("GameChannelId"));
            if (channel == null || !channel.get("GameId").getAsString().equals(game.get("ID").getAsString())) {
                return fail("请选择游戏渠道");
            }
            boolean persist = Boolean.parseBoolean(r.param("IsPersistence"));
            JsonObject order = newOrder(persist ? nextOrder.getAndIncrement() : 0, uid, "XBY", game,
                    script(cloud, game, longParam(r, "ScriptID"), "SportXBY"));
            order.add("GameChannelId", channel.get("GameChannelId"));
            order.addProperty("TimeOutDuration", 7200);
            JsonObject account = new JsonObject();
            account.add("ChannelName", channel.get("ChannelName"));
            account.add("PackageName", channel.get("PackageName"));
            order.add("UserGameInfo", account);
            if (persist) {
                orders.put(order.get("OrderID").getAsLong(), order);
            }
            return ok(detail(s, cloud, cards, order, uid));
        });

        // the game's login channels and ways, and the account the order has (AccountSetupResultInfo)
        server.on("GetUserGameInfo", (s, r) -> {
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            JsonArray channels = new JsonArray();
            for (JsonElement e : cloud.getAsJsonArray("loginChannels")) {
                if (e.getAsJsonObject().get("GameId").getAsString().equals(order.get("GameID").getAsString())) {
                    channels.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rData", channels);
            data.add("UserGameInfo", order.has("UserGameInfo") ? order.get("UserGameInfo") : JsonNull.INSTANCE);
            return ok(data);
        });

        // the game account an order logs in with; refused while the order is hosting
        server.on("YGJUpdateLoginInfo", (s, r) -> {
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserID")) {
                return fail("订单不存在");
            }
            if (hosting(order)) {
                return fail("请先取消挂机");
            }
            JsonObject way = null;
            for (JsonElement e : cloud.getAsJsonArray("loginChannels")) {
                JsonObject channel = e.getAsJsonObject();
                if (channel.get("GameId").getAsString().equals(order.get("GameID").getAsString())
                        && channel.get("ChannelName").getAsString().equals(r.param("LoginChannel"))) {
                    way = find(channel.getAsJsonArray("LoginType"), "LoginTypeValue", r.param("LoginType"));
                }
            }
            if (way == null) {
                return fail("请选择登录方式");
            }
            JsonObject account = new JsonObject();
            account.addProperty("LoginName", URLDecoder.decode(r.param("LoginName"), "UTF-8"));
            account.addProperty("LoginPassword", r.param("LoginPwd"));
            account.addProperty("ChannelName", r.param("LoginChannel"));
            account.add("LoginTypeName", way.get("LoginTypeName"));
            account.add("LoginTypeValue", way.get("LoginTypeValue"));
            account.add("PackageName", game(s, order.get("GameID").getAsString()).get("Package"));
            order.add("UserGameInfo", account);
            log(order, "设置游戏账号 " + account.get("LoginName").getAsString());
            return okMsg(order, "保存成功");
        });

        // hosting an order: 2003 start, 2002 stop, 2001 take a screenshot (YGJOnHookResultInfo)
        Endpoint onHook = (s, r) -> {
            s.keep(r);
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            boolean phone = "XBY".equals(order.get("OrderType").getAsString());
            int op = (int) longParam(r, "OpType");
            JsonObject result = new JsonObject();
            result.addProperty("IsPop", 0);
            if (op == 2003) {
                if (!order.has("UserGameInfo") || !order.getAsJsonObject("UserGameInfo").has("LoginName")) {
                    return fail("请先设置游戏账号");
                }
                JsonObject pop = billing(s, cloud, cards, order, r.param("CardNum"));
                if (pop != null) {
                    return ok(pop);
                }
                order.addProperty("Status", phone ? 4 : 2);
                if (r.param("uiConfig") != null) {
                    // the app's request info URL-encodes each value before the form does
                    order.addProperty("ScriptSettingInfo", URLDecoder.decode(r.param("uiConfig"), "UTF-8"));
                }
                log(order, "开始挂机");
                return okMsg(result, "开始挂机");
            } else if (op == 2002) {
                if (!hosting(order)) {
                    return fail("订单未在挂机");
                }
                order.addProperty("Status", phone ? 5 : 3);
                log(order, "结束挂机");
                return okMsg(result, "已结束挂机");
            } else if (op == 2001) {
                if (order.get("Status").getAsInt() != (phone ? 4 : 2)) {
                    return fail("挂机中才能截图");
                }
                int shot = order.has("Shots") ? order.get("Shots").getAsInt() + 1 : 1;
                order.addProperty("Shots", shot);
                order.addProperty("ScreenImg", "http://img.example/shot/" + order.get("OrderID").getAsString() + "-" + shot + ".png");
                log(order, "截图");
                return ok(result);
            }
            return fail("不支持的操作");
        };
        server.on("YGJOnHook", onHook);
        server.on("XBY/OnHook", onHook);

        // before a cloud phone connects: the order is the user's, not hosting already, and paid for;
        // then it is connecting (6) under a new stream session
        server.on("XBY/HookCheck", (s, r) -> {
            JsonObject order = orders.get(longParam(r, "OrderId"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserId")) {
                return fail("订单不存在");
            }
            if (order.get("Status").getAsInt() == 4) {
                JsonObject result = new JsonObject();
                result.addProperty("code", 2);
                result.addProperty("msg", "订单已在挂机中");
                return result.toString();
            }
            JsonObject pop = billing(s, cloud, cards, order, r.param("CardNum"));
            if (pop != null) {
                return ok(pop);
            }
            order.addProperty("Status", 6);
            order.addProperty("SessionId", "qc-session-" + order.get("OrderID").getAsString() + "-" + System.nanoTime() % 100000);
            order.addProperty("ScriptSettingInfo", URLDecoder.decode(String.valueOf(r.param("ScriptSettingInfo")), "UTF-8"));
            log(order, "提交订单，正在连接云手机");
            JsonObject result = new JsonObject();
            result.addProperty("IsPop", 0);
            return ok(result);
        });

        // what the stream screen reports: 2 a stream error, 3 handed over to hosting, 5 closed when its
        // time ran out, 6 a log line
        server.on("XBY/OrderReceipt", (s, r) -> {
            s.keep(r);
            JsonObject order = orders.get(longParam(r, "OrderId"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserID")) {
                return fail("订单不存在");
            }
            int op = (int) longParam(r, "OpType");
            if (op == 3) {
                order.addProperty("Status", 4);
                log(order, Boolean.parseBoolean(r.param("IsTimeOut")) ? "试玩结束，转为云挂机" : "开始云挂机");
            } else if (op == 5) {
                order.addProperty("Status", 5);
                log(order, "时长已到，结束挂机");
            } else if (op == 2) {
                order.addProperty("Status", 0);
                log(order, "连接失败（错误码：" + r.param("ErrorCode") + "）");
            } else {
                log(order, String.valueOf(r.param("ErrorMsg")));
            }
            return ok(JsonNull.INSTANCE);
        });

        // the script a cloud phone runs
        server.on("Order/RecordScriptId", (s, r) -> {
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserID")) {
                return fail("订单不存在");
            }
            order.addProperty("ScriptID", longParam(r, "ScriptID"));
            return ok(JsonNull.INSTANCE);
        });

        // the user's orders by type (YDLOrderResultInfo) and with the cards (YDLhookmanagerReselt)
        server.on("Order/OrderList", (s, r) -> {
            long uid = longParam(r, "UserID");
            JsonObject data = new JsonObject();
            data.add("XTH", rows(s, orders, uid, "XTH"));
            data.add("XBY", rows(s, orders, uid, "XBY"));
            return ok(data);
        });
        server.on("fwapp/OrderList", (s, r) -> {
            long uid = longParam(r, "UserID");
            JsonArray all = rows(s, orders, uid, "XTH");
            all.addAll(rows(s, orders, uid, "XBY"));
            JsonObject data = new JsonObject();
            data.add("rdata", all);
            data.add("cardlist", userCards(cards, uid));
            return ok(data);
        });

        // deleting an order that is not hosting
        server.on("Order/OrderDelete", (s, r) -> {
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserID")) {
                return fail("订单不存在");
            }
            if (hosting(order)) {
                return fail("订单挂机中，请先结束挂机");
            }
            orders.remove(order.get("OrderID").getAsLong());
            return ok(JsonNull.INSTANCE);
        });

        // renaming a month card
        server.on("ModifyMonthCardName", (s, r) -> {
            JsonObject card = find(userCards(cards, longParam(r, "UserID")), "CardNum", r.param("CardNumber"));
            if (card == null) {
                return fail("卡不存在");
            }
            String name = r.param("CardName");
            if (name == null || name.trim().isEmpty()) {
                return fail("请输入备注");
            }
            card.addProperty("CardName", name.trim());
            return ok(JsonNull.INSTANCE);
        });

        // paying an order with the user's coins from now on
        server.on("XBY/UpdateOrderSGB", (s, r) -> {
            s.keep(r);
            JsonObject order = orders.get(longParam(r, "OrderID"));
            if (order == null || order.get("UserID").getAsLong() != longParam(r, "UserID")) {
                return fail("订单不存在");
            }
            order.addProperty("AgreeSGBPay", (int) longParam(r, "AgreeSGBPay"));
            return ok(JsonNull.INSTANCE);
        });

        // the free time card, once per user
        server.on("app/ReceiveDurationCard", (s, r) -> {
            long uid = longParam(r, "UserID");
            if (s.account(String.valueOf(uid)) == null) {
                return fail("请先登录");
            }
            if (!claimed.add(uid)) {
                return fail("您已领取过时长卡");
            }
            JsonObject card = cloud.getAsJsonObject("durationCard").deepCopy();
            card.addProperty("CardNum", "DC" + uid);
            card.addProperty("UserID", uid);
            card.addProperty("CardStatus", 1);
            cards.add(card);
            JsonObject result = new JsonObject();
            result.addProperty("code", 1);
            result.addProperty("msg", "领取成功，时长卡已放入卡包");
            result.add("data", new JsonObject());
            return result.toString();
        });
    }

    /** A script package as the app unpacks it: the script (.lc) and its settings page (.ui). */
    private static byte[] scriptPackage(JsonObject script) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("main.lc"));
                zip.write(("-- " + script.get("ScriptName").getAsString() + "\n").getBytes("UTF-8"));
                zip.putNextEntry(new java.util.zip.ZipEntry("main.ui"));
                zip.write(script.get("ui").toString().getBytes("UTF-8"));
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order as the order home reads it (YGJOrderDetailInfo); order null when the user has none. */
    private static JsonObject detail(StandInServer server, JsonObject cloud, JsonArray cards, JsonObject order, long uid) {
        JsonObject data = new JsonObject();
        if (order != null) {
            JsonObject info = order.deepCopy();
            JsonObject game = game(server, order.get("GameID").getAsString());
            info.add("GameName", game.get("TopicName"));
            info.add("GameIcon", game.get("ImgPath"));
            if (!info.has("HookLogs")) {
                info.add("HookLogs", new JsonArray());
            }
            data.add("OrderInfo", info);
            data.add("ScriptInfo", find(cloud.getAsJsonArray("scripts"), "ScriptID", order.get("ScriptID").getAsString()));
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : userCards(cards, uid)) {
            if (order == null || e.getAsJsonObject().get("OrderType").getAsString().equals(order.get("OrderType").getAsString())) {
                mine.add(e);
            }
        }
        data.add("cardlist", mine);
        JsonObject notices = new JsonObject();
        notices.addProperty("LastTime", now("yyyy-MM-dd HH:mm:ss"));
        notices.addProperty("AllBulletinNum", 2);
        notices.addProperty("NoReadBulletinNum", 1);
        data.add("notices", notices);
        data.addProperty("hideMonthCardPay", false);
        return data;
    }

    private static JsonObject newOrder(long id, long uid, String type, JsonObject game, JsonObject script) {
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", id);
        order.addProperty("UserID", uid);
        order.addProperty("OrderType", type);
        order.add("GameID", game.get("ID"));
        order.addProperty("ScriptID", script == null ? 0 : script.get("ScriptID").getAsLong());
        order.addProperty("Status", 0);
        order.addProperty("Price", "XTH".equals(type) ? 2 : 3);
        order.addProperty("PriceStr", ("XTH".equals(type) ? 2 : 3) + "元/小时");
        order.addProperty("TryMinute", 0);
        order.addProperty("TryTimeMsg", "");
        order.addProperty("TimeOutDuration", 0);
        order.addProperty("CardOrder", 0);
        order.addProperty("PayType", 1);
        order.addProperty("AgreeSGBPay", 0);
        order.addProperty("ScriptSettingInfo", "");
        order.addProperty("ScreenImg", "");
        order.addProperty("OrderCreateTime", now("yyyy-MM-dd HH:mm:ss"));
        return order;
    }

    /** The script asked for, else the game's first script for that way of hosting. */
    private static JsonObject script(JsonObject cloud, JsonObject game, long scriptId, String sport) {
        for (JsonElement e : cloud.getAsJsonArray("scripts")) {
            JsonObject script = e.getAsJsonObject();
            if (script.get("GameId").getAsString().equals(game.get("ID").getAsString()) && script.get(sport).getAsBoolean()
                    && (scriptId == 0 || script.get("ScriptID").getAsLong() == scriptId)) {
                return script;
            }
        }
        return null;
    }

    /** Null when the order may start (a trial, a card of the user's, or a paid user), else the recharge prompt. */
    private static JsonObject billing(StandInServer server, JsonObject cloud, JsonArray cards, JsonObject order, String cardNum) {
        long uid = order.get("UserID").getAsLong();
        boolean card = cardNum != null && !cardNum.isEmpty() && find(userCards(cards, uid), "CardNum", cardNum) != null;
        if (order.get("TryMinute").getAsInt() > 0 || card || order.get("CardOrder").getAsInt() == 1 || server.isVip(uid)) {
            return null;
        }
        JsonObject box = new JsonObject();
        box.addProperty("IsPop", 1);
        box.addProperty("PopType", 4);
        box.addProperty("PopInfo", "余额不足，请先充值");
        box.add("RuntoPay", cloud.get("rechargeUrl"));
        box.addProperty("RuntoYun", "");
        JsonObject result = new JsonObject();
        result.addProperty("IsPop", 1);
        result.add("PopBox", box);
        return result;
    }

    private static boolean hosting(JsonObject order) {
        int status = order.get("Status").getAsInt();
        return "XBY".equals(order.get("OrderType").getAsString()) ? status == 1 || status == 2 || status == 3 || status == 4 || status == 6
                : status == 1 || status == 2;
    }

    /** Adds a line to the order's hosting log, grouped by day (HookLogInfo). */
    private static void log(JsonObject order, String text) {
        if (!order.has("HookLogs")) {
            order.add("HookLogs", new JsonArray());
        }
        JsonArray groups = order.getAsJsonArray("HookLogs");
        String day = now("yyyy-MM-dd");
        JsonObject group = find(groups, "GroupName", day);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("GroupName", day);
            group.add("Log", new JsonArray());
            groups.add(group);
        }
        JsonObject item = new JsonObject();
        item.addProperty("ActionTime", now("HH:mm:ss"));
        item.addProperty("CreateTime", now("yyyy-MM-dd HH:mm:ss"));
        item.addProperty("LogContent", text);
        group.getAsJsonArray("Log").add(item);
    }

    /** The user's orders of one type as the order lists read them (CloudHookManageGameInfo). */
    private static JsonArray rows(StandInServer server, Map<Long, JsonObject> orders, long uid, String type) {
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.get("UserID").getAsLong() == uid && order.get("OrderType").getAsString().equals(type)) {
                JsonObject game = game(server, order.get("GameID").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("OrderID", order.get("OrderID").getAsString());
                row.add("OrderType", order.get("OrderType"));
                row.add("GameID", order.get("GameID"));
                row.add("GameName", game.get("TopicName"));
                row.add("GameIcon", game.get("ImgPath"));
                row.add("Status", order.get("Status"));
                row.add("Price", order.get("PriceStr"));
                row.add("PayType", order.get("PayType"));
                row.add("CardOrder", order.get("CardOrder"));
                row.add("ScriptSettingInfo", order.get("ScriptSettingInfo"));
                row.add("OrderCreateTime", order.get("OrderCreateTime"));
                row.add("LastOrderTime", order.get("OrderCreateTime"));
                row.add("UserGameInfo", order.has("UserGameInfo") ? order.get("UserGameInfo") : new JsonObject());
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonArray userCards(JsonArray cards, long uid) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().get("UserID").getAsLong() == uid) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** ok with a message the app shows. */
    private static String okMsg(JsonElement data, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result.toString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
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
