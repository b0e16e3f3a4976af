/*
 * The stand-in backend's endpoints for the left menu and the screens it opens (see StandInServer
 * and Endpoints): the user's profile edits, card exchange, feedback, messages and bulletins, the
 * topic collections, bulletins and strategy lists. Seed data: standin/menu.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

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
    }
}
