/*
 * The stand-in backend's endpoints for the app's web pages (see StandInServer), seeded from
 * standin/web.json: what an event page asks for through the app (JsCallAndroid.requestService),
 * the picture a page uploads (UpLoadImg, kept with the uploads) and the game an event page offers
 * for download.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicLong;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject web = StandInServer.load("web");

        // an event page's reward for the signed-in user: the reward of the event that it names
        server.on("GetEventReward", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("用户不存在");
            }
            JsonObject reward = CloudEndpoints.find(web.getAsJsonArray("GetEventReward"), "EventId", r.param("EventId"));
            return reward == null ? Endpoints.fail("活动不存在或已结束") : Endpoints.ok(reward);
        });

        // a picture a page uploads (ImageUpRepinseinfo): kept, answered with its address
        final AtomicLong image = new AtomicLong(1);
        server.on("UpLoadImg", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("请先登录");
            }
            if (r.param("ImgContent") == null || r.param("ImgContent").isEmpty()) {
                return Endpoints.fail("请选择图片");
            }
            s.keep(r);
            JsonObject data = new JsonObject();
            data.addProperty("url", "http://img.example/upload/" + image.getAndIncrement() + ".png");
            return Endpoints.ok(data);
        });

        // the event page's game
        server.on("xinghai-event.apk", (s, r) -> {
            s.keep(r);
            return "PK stand-in package of " + web.getAsJsonObject("eventGame").get("PackageName").getAsString();
        });
    }
}
