/*
 * The stand-in backend's script endpoints (see StandInServer), from standin/script.json: each
 * topic's scripts (GetScriptsByTopic), a script's package (its .zip, the compiled script DES-coded
 * with the key EncryptJni derives from the script's EncryptKey, beside its settings page .ui), the
 * run permission (GetRunPerm) and the heartbeat of a running script (ScriptHeart), script feedback,
 * the trial card (CardApply), the SMS code for binding a phone (BindPhoneSendSMS), the games the
 * virtual space supports (GameList) and the red bag (ReceviceRP).
 * A VIP-only script runs for a VIP user (server.setVip) or, for its trial minutes, after the user
 * took the trial card; every other script runs for any signed-in user whose ToolKey (the
 * ToolSecret of the sign-in) matches. One device at a time runs a user's scripts: a heartbeat
 * from the device that started the last run keeps it, another device's heartbeat or run
 * permission is kicked out.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class ScriptEndpoints {

    private ScriptEndpoints() {
    }

    static void register(StandInServer server) {
        JsonObject data = StandInServer.load("script");
        final JsonArray scripts = data.getAsJsonArray("scripts");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            server.accounts.put(e.getAsJsonObject().get("UserID").getAsLong(), e.getAsJsonObject().deepCopy());
        }
        // the device (IMEI) running each user's scripts, and the users who took the trial card
        final Map<Long, String> runningDevice = new ConcurrentHashMap<>();
        final Map<Long, String> trialCards = new ConcurrentHashMap<>();

        // a topic's scripts, a page at a time, each with the user's like
        server.on("GetScriptsByTopic", (s, r) -> {
            long topic = longParam(r, "TopicId");
            int page = Math.max(1, (int) longParam(r, "CurrentPage"));
            int size = Math.max(1, (int) longParam(r, "PageSize"));
            JsonArray all = new JsonArray();
            for (JsonElement e : scripts) {
                if (e.getAsJsonObject().get("TopicID").getAsLong() == topic) {
                    all.add(scriptInfo(s, e.getAsJsonObject(), longParam(r, "UserId")));
                }
            }
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                slice.add(all.get(i));
            }
            JsonObject pages = new JsonObject();
            pages.addProperty("CurrentPage", page);
            pages.addProperty("PageSize", size);
            pages.addProperty("DataCount", all.size());
            pages.addProperty("IsLastPage", page * size >= all.size() ? 1 : 0);
            JsonObject list = new JsonObject();
            list.add("rdata", slice);
            list.add("pages", pages);
            return Endpoints.ok(list);
        });

        // each script's package
        for (JsonElement e : scripts) {
            String path = e.getAsJsonObject().get("ScriptPath").getAsString();
            server.file(path.substring(path.lastIndexOf('/') + 1), scriptPackage(e.getAsJsonObject()));
        }

        // may the signed-in user run this script (VipAdResultInfo, DES-coded)
        server.on("GetRunPerm", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return Endpoints.fail("请先登录");
            }
            // another device runs this user's scripts: this one is kicked out
            String running = runningDevice.get(account.get("UserID").getAsLong());
            if (running != null && !running.equals(String.valueOf(r.param("IMEI")))) {
                JsonObject perm = new JsonObject();
                perm.addProperty("KickedOut", true);
                JsonObject info = new JsonObject();
                info.add("RunPerm", perm);
                info.addProperty("Msg", "您的账号已在其他设备运行脚本");
                return Endpoints.encoded(r, info);
            }
            if (!account.get("ToolSecret").getAsString().equals(r.param("ToolKey"))) {
                return Endpoints.fail("脚本授权校验失败，请重新登录");
            }
            JsonObject script = find(scripts, "OnlyID", r.param("OnlyId"));
            if (script == null) {
                return Endpoints.fail("脚本不存在");
            }
            long uid = account.get("UserID").getAsLong();
            boolean run = script.get("IsVip").getAsInt() == 0 || s.isVip(uid);
            boolean trial = !run && trialCards.containsKey(uid);
            JsonObject perm = new JsonObject();
            perm.addProperty("Run", run);
            perm.addProperty("Try", trial);
            perm.addProperty("KickedOut", false);
            JsonObject info = new JsonObject();
            info.add("RunPerm", perm);
            info.add("ScriptInfo", scriptInfo(s, script, uid));
            info.addProperty("IsShowMsg", !run);
            info.addProperty("BtnType", s.isVip(uid) ? 2 : 1);
            info.addProperty("EachTryTime", trial ? script.get("EachTryTime").getAsInt() : 0);
            info.addProperty("IsBindPhone", !account.getAsJsonObject("profile").get("MobileNumber").getAsString().isEmpty());
            info.add("IsTmpAccount", account.getAsJsonObject("profile").get("IsTmpAccount"));
            info.addProperty("IsReceiveCard", trialCards.containsKey(uid));
            info.addProperty("Msg", run || trial ? "" : "该脚本为VIP专属，开通VIP后即可运行");
            info.add("AdInfo", new JsonArray());
            return Endpoints.encoded(r, info);
        });

        // a running script's heartbeat (VipScriptHeartInfo, DES-coded): StartOrStop 1 starts a
        // run on this device, 2 keeps it, 3 ends it
        server.on("ScriptHeart", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            JsonObject script = find(scripts, "OnlyID", r.param("OnlyId"));
            if (account == null || script == null) {
                return Endpoints.fail("脚本授权校验失败");
            }
            long uid = account.get("UserID").getAsLong();
            String device = String.valueOf(r.param("IMEI"));
            int startOrStop = (int) longParam(r, "StartOrStop");
            if (startOrStop == 1) {
                runningDevice.put(uid, device);
            } else if (startOrStop == 3 && device.equals(runningDevice.get(uid))) {
                runningDevice.remove(uid);
            }
            s.keep(r);
            JsonObject heart = new JsonObject();
            boolean kicked = runningDevice.containsKey(uid) && !device.equals(runningDevice.get(uid));
            heart.addProperty("KickedOut", kicked);
            heart.addProperty("Run", !kicked && (script.get("IsVip").getAsInt() == 0 || s.isVip(uid) || trialCards.containsKey(uid)));
            heart.addProperty("Msg", kicked ? "您的账号已在其他设备运行脚本" : "");
            return Endpoints.encoded(r, heart);
        });

        // feedback on a script, kept
        server.on("ScriptFeedBack", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("请先登录");
            }
            if (r.param("Content") == null || r.param("Content").trim().isEmpty()) {
                return Endpoints.fail("反馈内容不能为空");
            }
            s.keep(r);
            return Endpoints.ok(new JsonPrimitive(""));
        });

        // the trial card, once per user (CardApplyResultInfo)
        server.on("CardApply", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return Endpoints.fail("请先登录");
            }
            if (account.getAsJsonObject("profile").get("MobileNumber").getAsString().isEmpty()) {
                return Endpoints.fail("请先绑定手机");
            }
            long uid = account.get("UserID").getAsLong();
            if (trialCards.containsKey(uid)) {
                return Endpoints.fail("您已领取过体验卡");
            }
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            String expire = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(c.getTime());
            trialCards.put(uid, expire);
            JsonObject card = new JsonObject();
            card.addProperty("XSTYK_ExpireDate", expire);
            card.addProperty("Tip", "");
            return Endpoints.ok(card);
        });

        // the games the virtual space supports (GameListResponeInfo)
        final JsonArray vaGames = data.getAsJsonArray("vaGames");
        server.on("GameList", (s, r) -> {
            JsonObject list = new JsonObject();
            list.add("rdata", vaGames);
            return Endpoints.ok(list);
        });

        // a user's red bag, once (RedbagInfo); a user without a phone is sent to bind one (code -2)
        final JsonObject redbag = data.getAsJsonObject("redbag");
        server.on("ReceviceRP", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return Endpoints.fail("请先登录");
            }
            if (account.getAsJsonObject("profile").get("MobileNumber").getAsString().isEmpty()) {
                JsonObject bind = JsonParser.parseString(Endpoints.ok(redbag)).getAsJsonObject();
                bind.addProperty("code", -2);
                bind.addProperty("msg", "绑定手机后领取");
                return bind.toString();
            }
            for (Map<String, String> taken : s.received("ReceviceRP")) {
                if (account.get("UserID").getAsString().equals(field(taken, "UserID"))) {
                    return Endpoints.fail("您已领取过红包");
                }
            }
            s.keep(r);
            return Endpoints.ok(redbag);
        });

        // an SMS code to bind a phone that no other user holds (AccountEndpoints keeps it and
        // binds with it: BindPhone)
        server.on("BindPhoneSendSMS", (s, r) -> {
            String tel = r.param("Tel");
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("请先登录");
            }
            if (tel == null || !tel.matches("1[0-9]{10}")) {
                return Endpoints.fail("手机号码格式不正确");
            }
            JsonObject owner = phoneOwner(s, tel);
            if (owner != null && !owner.get("UserID").getAsString().equals(r.param("UserID"))) {
                return Endpoints.fail("该手机号已绑定其他账号");
            }
            AccountEndpoints.sendCode(s, tel);
            return Endpoints.ok(new JsonPrimitive(""));
        });
    }

    /** A script in SZScriptInfo's shape, its likes counting the user's kept ones. */
    private static JsonObject scriptInfo(StandInServer server, JsonObject script, long uid) {
        JsonObject info = script.deepCopy();
        info.remove("code");
        info.remove("ui");
        int likes = info.get("Likes").getAsInt();
        int ifLike = 0;
        int ifTread = 0;
        for (Map<String, String> kept : server.received("Likes")) {
            JsonElement data = kept.get("Data") == null ? new JsonArray() : JsonParser.parseString(kept.get("Data"));
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject like = e.getAsJsonObject();
                if (like.get("TwitterID").getAsLong() != script.get("TwitterID").getAsLong()) {
                    continue;
                }
                boolean good = like.get("OpType").getAsInt() == 1;
                likes += good ? 1 : 0;
                if (like.get("UserID").getAsLong() == uid) {
                    ifLike = good ? 1 : ifLike;
                    ifTread = good ? ifTread : 1;
                }
            }
        }
        info.addProperty("Likes", likes);
        info.addProperty("LikesStr", likes >= 10000 ? String.format(Locale.US, "%.1f万", likes / 10000f) : String.valueOf(likes));
        info.addProperty("IfLike", ifLike);
        info.addProperty("IfTread", ifTread);
        info.addProperty("IsPurchased", false);
        return info;
    }

    /** The .zip the app downloads: the compiled script DES-coded (.lc) and its settings page (.ui). */
    private static byte[] scriptPackage(JsonObject script) {
        try {
            return zip(script);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(JsonObject script) throws Exception {
        CJEncrypt param = new CJEncrypt();
        param.setSource(script.get("EncryptKey").getAsString());
        param.setCryptType(2);
        param.setPurpose(0);
        param.setIndex(0);
        String[] numbers = EncryptJni.getInstance().Encrypt(param, null).split(",");
        byte[] key = new byte[8];
        byte[] iv = new byte[8];
        for (int i = 0; i < 16; i++) {
            (i < 8 ? key : iv)[i % 8] = (byte) Integer.parseInt(numbers[i]);
        }
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(iv));
        byte[] lc = cipher.doFinal(script.get("code").getAsString().getBytes(StandardCharsets.UTF_8));
        String name = script.get("OnlyID").getAsString();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(name + ".lc"));
            out.write(lc);
            out.putNextEntry(new ZipEntry(name + ".ui"));
            out.write(script.get("ui").toString().getBytes(StandardCharsets.UTF_8));
        }
        return zip.toByteArray();
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject phoneOwner(StandInServer server, String tel) {
        for (JsonObject account : server.accounts.values()) {
            if (tel.equals(account.getAsJsonObject("profile").get("MobileNumber").getAsString())) {
                return account;
            }
        }
        return null;
    }

    /** a kept field by name, whatever its case */
    private static String field(Map<String, String> fields, String name) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static long longParam(StandInServer.Request request, String name) {
        try {
            return Long.parseLong(request.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
