/*
 * The stand-in backend's endpoints for the left menu and the screens it opens (see StandInServer
 * and Endpoints): the user's profile edits, card exchange, feedback, messages and bulletins, the
 * topic collections, bulletins and strategy lists. Seed data: standin/menu.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MenuEndpoints {

    private MenuEndpoints() {
    }

    static void register(StandInServer server) {
        JsonObject menu = StandInServer.load("menu");
        // another user whose nickname is taken
        for (JsonElement e : menu.getAsJsonArray("accounts")) {
            server.accounts.put(e.getAsJsonObject().get("UserID").getAsLong(), e.getAsJsonObject());
        }

        // the left menu's avatar and nickname (UpdateUserInfo): a nickname another user holds is
        // refused with IsExistNickName 0; a new avatar (Img, base64 PNG) gets an address of its own
        server.on("UpdateUserInfo", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return Endpoints.fail("用户不存在");
            }
            JsonObject profile = account.getAsJsonObject("profile");
            String name = r.param("NickName");
            for (JsonObject other : s.accounts.values()) {
                if (other != account && other.getAsJsonObject("profile").get("NickName").getAsString().equals(name)) {
                    JsonObject refused = profile.deepCopy();
                    refused.addProperty("IsExistNickName", 0);
                    return Endpoints.ok(refused);
                }
            }
            s.keep(r);
            profile.addProperty("NickName", name);
            if (r.param("UserInfo") != null) {
                profile.addProperty("PersonalInfo", r.param("UserInfo"));
            }
            if (r.param("Img") != null) {
                profile.addProperty("HeadImgPath", "http://img.example/avatar/" + r.param("UserID") + "-" + s.received("UpdateUserInfo").size() + ".png");
            }
            JsonObject info = profile.deepCopy();
            info.addProperty("IsExistNickName", 1);
            return Endpoints.ok(info);
        });

        // the left menu's exchange (CardExchange): each card of menu.json redeems once
        JsonObject cards = menu.getAsJsonObject("cards");
        server.on("CardExchange", (s, r) -> {
            JsonObject card = cards.getAsJsonObject(r.param("cardnumber"));
            if (card == null) {
                return Endpoints.fail("兑换码不存在");
            }
            if (card.has("UsedBy")) {
                return Endpoints.fail("兑换码已被使用");
            }
            card.addProperty("UsedBy", r.param("userid"));
            s.keep(r);
            JsonObject result = new JsonObject();
            result.add("XSTYK_ExpireDate", card.get("ExpireDate"));
            result.add("Tip", card.get("Tip"));
            return Endpoints.ok(result);
        });

        // notifications (GetNoticeMsg): those for everyone (UserId 0) and the user's own, newest
        // first; with MaxId only the newer ones (the new-notice count)
        JsonArray notices = menu.getAsJsonArray("notices");
        server.on("GetNoticeMsg", (s, r) -> {
            long uid = longParam(r, "UserID", 0);
            long maxId = longParam(r, "MaxId", 0);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : notices) {
                JsonObject notice = e.getAsJsonObject();
                long to = notice.get("UserId").getAsLong();
                if ((to == 0 || to == uid) && notice.get("Id").getAsLong() > maxId) {
                    JsonObject item = notice.deepCopy();
                    item.addProperty("NowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                    mine.add(0, item);
                }
            }
            return Endpoints.ok(page(mine, r));
        });

        // the message box (GetMsgBoxV4): comments and replies to the user, newest first
        JsonObject boxes = menu.getAsJsonObject("msgbox");
        server.on("GetMsgBoxV4", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("用户不存在");
            }
            JsonArray box = boxes.getAsJsonArray(r.param("UserID"));
            List<JsonElement> items = new ArrayList<>();
            if (box != null) {
                box.forEach(items::add);
            }
            return Endpoints.ok(page(items, r));
        });

        // a reply to a comment (SendComment): it lands first in the message box of the one replied to
        server.on("SendComment", (s, r) -> {
            JsonObject sender = s.account(r.param("UserID"));
            if (sender == null) {
                return Endpoints.fail("请先登录");
            }
            String content = r.param("ReplyContent");
            if (content == null || content.trim().isEmpty()) {
                return Endpoints.fail("回复内容不能为空");
            }
            s.keep(r);
            String replied = "";
            for (java.util.Map.Entry<String, JsonElement> box : boxes.entrySet()) {
                for (JsonElement e : box.getValue().getAsJsonArray()) {
                    if (e.getAsJsonObject().get("RID").getAsString().equals(r.param("ReplyID"))) {
                        replied = e.getAsJsonObject().get("ShareContent").getAsString();
                    }
                }
            }
            JsonObject profile = sender.getAsJsonObject("profile");
            JsonObject item = new JsonObject();
            item.addProperty("UserID", longParam(r, "TwitterUID", 0));
            item.add("HeadImgPath", profile.get("HeadImgPath"));
            item.add("NickName", profile.get("NickName"));
            item.addProperty("TwitterID", longParam(r, "TwitterID", 0));
            item.addProperty("OpUserID", sender.get("UserID").getAsLong());
            item.addProperty("OpTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            item.addProperty("MsgType", 2);
            item.addProperty("RID", 9000 + s.received("SendComment").size() * 10);
            item.addProperty("RContent", replied);
            item.addProperty("ShareContent", content);
            String to = r.param("ReplyUID");
            if (!boxes.has(to)) {
                boxes.add(to, new JsonArray());
            }
            JsonArray box = new JsonArray();
            box.add(item);
            box.addAll(boxes.getAsJsonArray(to));
            boxes.add(to, box);
            return Endpoints.ok(new JsonPrimitive(""));
        });

        // app feedback (FeedBack: text and QQ) and game or assistant feedback (GameFeedBack: text
        // and phone), kept for the team to read
        server.on("FeedBack", (s, r) -> {
            String info = r.param("FeedBackInfo");
            if (info == null || info.trim().isEmpty() || info.length() > 140) {
                return Endpoints.fail("反馈内容不能为空，最多140字");
            }
            s.keep(r);
            return Endpoints.ok(new JsonPrimitive(""));
        });
        server.on("GameFeedBack", (s, r) -> {
            String content = r.param("Content");
            String phone = r.param("UserPhone") == null ? "" : r.param("UserPhone").replaceAll("[- ()]", "");
            if (content == null || content.trim().isEmpty()) {
                return Endpoints.fail("反馈内容不能为空");
            }
            if (!phone.matches("\\d{11}")) {
                return Endpoints.fail("手机号格式不正确");
            }
            s.keep(r);
            return Endpoints.ok(new JsonPrimitive(""));
        });

        // the cloud hook's bulletins (YGJBulletins), newest first, with the newest one's time
        List<JsonElement> bulletins = new ArrayList<>();
        menu.getAsJsonArray("bulletins").forEach(bulletins::add);
        server.on("YGJBulletins", (s, r) -> {
            JsonObject data = page(bulletins, r);
            JsonObject counts = new JsonObject();
            counts.add("LastTime", bulletins.get(0).getAsJsonObject().get("CreateTime"));
            counts.addProperty("AllBulletinNum", bulletins.size());
            data.add("notices", counts);
            return Endpoints.ok(data);
        });

        // a topic collection's page (GetTopicCollectionDetail) and a topic's bulletin (TopicBulletin)
        JsonObject collections = menu.getAsJsonObject("topicCollections");
        server.on("GetTopicCollectionDetail", (s, r) -> {
            JsonObject collection = collections.getAsJsonObject(r.param("TopicCollectionID"));
            return collection == null ? Endpoints.fail("合集不存在") : Endpoints.ok(collection);
        });
        JsonObject topicBulletins = menu.getAsJsonObject("topicBulletins");
        server.on("TopicBulletin", (s, r) -> {
            JsonObject bulletin = topicBulletins.getAsJsonObject(r.param("TopicID"));
            return bulletin == null ? Endpoints.fail("暂无公告") : Endpoints.ok(bulletin);
        });

        // the app store's download count (AppDown), kept
        server.on("AppDown", (s, r) -> {
            s.keep(r);
            return Endpoints.ok(JsonNull.INSTANCE);
        });

        // downloads: the files of menu.json by name
        for (java.util.Map.Entry<String, JsonElement> file : menu.getAsJsonObject("files").entrySet()) {
            server.on(file.getKey(), (s, r) -> file.getValue().getAsString());
        }
    }

    /** One page of items as the paged models read it: rdata and pages. */
    static JsonObject page(List<JsonElement> items, StandInServer.Request r) {
        int page = (int) Math.max(1, longParam(r, "CurrentPage", 1));
        int size = (int) Math.max(1, longParam(r, "PageSize", 10));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("CurrentPage", page);
        pages.addProperty("PageSize", size);
        pages.addProperty("DataCount", items.size());
        pages.addProperty("IsLastPage", page * size >= items.size() ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("rdata", slice);
        data.add("pages", pages);
        return data;
    }

    static long longParam(StandInServer.Request r, String name, long otherwise) {
        try {
            return Long.parseLong(r.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
