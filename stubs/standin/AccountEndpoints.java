/*
 * The stand-in backend's account endpoints (see StandInServer, Endpoints): the user-name check and
 * the SMS codes of registration and password reset, registration, the password reset, binding a
 * phone, sign-in with QQ or WeChat, QQ's own token lookup ("oauth2.0/me", a sign-in service the
 * app calls: a plain stand-in) and the account insurance check. Data: standin/account.json.
 * Each SMS the server sends is kept as received("sms") (Tel, Code): that is where a test reads
 * the code; a code is good once, and only the last one sent to a phone.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject data = StandInServer.load("account");

        // a user name before registration or binding (the name must be free) or before a password
        // reset (OpType 2: it must be a user's, and the reset code is sent at once)
        server.on("CheckUserName", (s, r) -> {
            String name = r.param("UserName");
            if ("2".equals(r.param("OpType"))) {
                if (byName(s, name) == null) {
                    return Endpoints.fail("该手机号未注册");
                }
                sendCode(s, name);
            } else if (byName(s, name) != null) {
                return Endpoints.fail("该手机号已注册");
            }
            return Endpoints.ok(JsonNull.INSTANCE);
        });

        // the registration code; SendRegMsgV1 (a 蜂窝 account) also needs a known invite code
        StandInServer.Endpoint sendRegMsg = (s, r) -> {
            String tel = r.param("Tel");
            if (tel == null || !tel.matches("1\\d{10}")) {
                return Endpoints.fail("手机号格式不正确");
            }
            if (byName(s, tel) != null) {
                return Endpoints.fail("该手机号已注册");
            }
            if (r.endpoint().endsWith("V1") && !knownInviteCode(data, r.param("InviteCode"))) {
                return Endpoints.fail("邀请码不正确");
            }
            sendCode(s, tel);
            return Endpoints.ok(new JsonPrimitive(""));
        };
        server.on("SendRegMsg", sendRegMsg);
        server.on("SendRegMsgV1", sendRegMsg);

        // registration with the code: a new account named by the phone, signed in at once
        // (LoginResultV1Info, plain JSON); RegV9 is the 蜂窝 account with its invite code
        StandInServer.Endpoint reg = (s, r) -> {
            String tel = r.param("Tel");
            if (byName(s, tel) != null) {
                return Endpoints.fail("该手机号已注册");
            }
            if (r.endpoint().endsWith("V9") && !knownInviteCode(data, r.param("InviteCode"))) {
                return Endpoints.fail("邀请码不正确");
            }
            if (!useCode(s, tel, r.param("CheckCode"))) {
                return Endpoints.fail("验证码错误或已失效");
            }
            JsonObject account = newAccount(s, data, tel, r.param("PassWord"), "玩家" + tel.substring(7));
            account.getAsJsonObject("profile").addProperty("MobileNumber", tel);
            return Endpoints.ok(Endpoints.loginResult(s, account));
        };
        server.on("RegV8", reg);
        server.on("RegV9", reg);

        // a new password with the reset code; the user is signed in with it
        server.on("ResetPassWordV8", (s, r) -> {
            JsonObject account = byName(s, r.param("Tel"));
            if (account == null) {
                return Endpoints.fail("该手机号未注册");
            }
            if (!useCode(s, r.param("Tel"), r.param("CheckCode"))) {
                return Endpoints.fail("验证码错误或已失效");
            }
            account.addProperty("PassWord", r.param("PassWord"));
            return Endpoints.ok(Endpoints.loginResult(s, account));
        });

        // binds a phone to the signed-in user with the code sent to it (and sets a password where
        // one is sent); the server checked the user's session before this answers
        server.on("BindPhone", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            String tel = r.param("Tel");
            if (account == null) {
                return Endpoints.fail("用户不存在");
            }
            JsonObject holder = byName(s, tel);
            if (holder != null && holder != account) {
                return Endpoints.fail("该手机号已注册");
            }
            if (!useCode(s, tel, r.param("CheckCode"))) {
                return Endpoints.fail("验证码错误或已失效");
            }
            account.getAsJsonObject("profile").addProperty("MobileNumber", tel);
            String password = r.param("PassWord");
            if (password != null && !password.isEmpty() && !"null".equals(password)) {
                account.addProperty("PassWord", password);
            }
            return Endpoints.ok(Endpoints.loginResult(s, account));
        });

        // sign-in with QQ (LoginType 3) or WeChat (4) by the platform's id: the user that id
        // signed up, or a new one with the platform's nickname and picture; DES-coded
        server.on("ThirdLogin", (s, r) -> {
            String openId = r.param("OpenID");
            if (openId == null || openId.isEmpty() || "null".equals(openId)) {
                return Endpoints.fail("授权失败，请重新登录");
            }
            String thirdId = ("3".equals(r.param("LoginType")) ? "QQ:" : "WX:") + openId;
            JsonObject account = null;
            for (JsonObject a : s.accounts.values()) {
                if (a.has("ThirdID") && a.get("ThirdID").getAsString().equals(thirdId)) {
                    account = a;
                }
            }
            if (account == null) {
                account = newAccount(s, data, thirdId, "", URLDecoder.decode(r.param("NickName"), "UTF-8"));
                account.addProperty("ThirdID", thirdId);
                account.getAsJsonObject("profile").addProperty("HeadImgPath", r.param("ImgPath"));
            }
            return Endpoints.encoded(r, Endpoints.loginResult(s, account));
        });

        // QQ's answer to an access token: its app, openid and (asked with unionid=1) unionid
        server.on("oauth2.0/me", (s, r) -> {
            for (JsonElement e : data.getAsJsonArray("qqTokens")) {
                JsonObject token = e.getAsJsonObject();
                if (token.get("access_token").getAsString().equals(r.param("access_token"))) {
                    JsonObject me = new JsonObject();
                    me.add("client_id", token.get("client_id"));
                    me.add("openid", token.get("openid"));
                    if ("1".equals(r.param("unionid"))) {
                        me.add("unionid", token.get("unionid"));
                    }
                    return "callback( " + me + " );";
                }
            }
            return "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );";
        });

        // whether a user (by UCID) may claim the account insurance: a paid VIP only
        server.on("FWCheckUserInsureLimit", (s, r) -> {
            for (JsonObject account : s.accounts.values()) {
                if (account.getAsJsonObject("profile").get("UCID").getAsString().equals(r.param("ProposerUCID"))) {
                    if (!s.isVip(account.get("UserID").getAsLong())) {
                        return Endpoints.fail("VIP已过期，续费后可申请账号理赔");
                    }
                    return Endpoints.ok(JsonNull.INSTANCE);
                }
            }
            return Endpoints.fail("用户不存在");
        });
    }

    /** The account whose user name is name, or null. */
    private static JsonObject byName(StandInServer server, String name) {
        for (JsonObject account : server.accounts.values()) {
            if (account.get("UserName").getAsString().equals(name)) {
                return account;
            }
        }
        return null;
    }

    private static boolean knownInviteCode(JsonObject data, String code) {
        for (JsonElement e : data.getAsJsonArray("inviteCodes")) {
            if (e.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Sends a new six-digit code to the phone; the server keeps it as received("sms"). */
    static void sendCode(StandInServer server, String tel) {
        StandInServer.Request sms = new StandInServer.Request("SMS", null, "/sms");
        sms.params.put("Tel", tel);
        sms.params.put("Code", String.format("%06d", RANDOM.nextInt(1000000)));
        server.keep(sms);
    }

    /** Whether code is the last one sent to tel and unused; a right code is used up. */
    private static boolean useCode(StandInServer server, String tel, String code) {
        List<Map<String, String>> sent = server.received("sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            Map<String, String> sms = sent.get(i);
            if (sms.get("Tel").equals(tel)) {
                if (sms.containsKey("Used") || !sms.get("Code").equals(code)) {
                    return false;
                }
                sms.put("Used", "1");
                return true;
            }
        }
        return false;
    }

    /** A new account from the template in account.json, with a fresh id, token and session. */
    private static JsonObject newAccount(StandInServer server, JsonObject data, String name, String password, String nickName) {
        JsonObject account = data.getAsJsonObject("newAccount").deepCopy();
        synchronized (server.accounts) {
            long uid = 10001;
            for (Long id : server.accounts.keySet()) {
                uid = Math.max(uid, id + 1);
            }
            account.addProperty("UserID", uid);
            account.addProperty("UserName", name);
            account.addProperty("PassWord", password);
            account.addProperty("AutoLoginToken", UUID.randomUUID().toString().replace("-", ""));
            account.addProperty("UserSessionId", UUID.randomUUID().toString());
            account.addProperty("ToolSecret", UUID.randomUUID().toString().substring(0, 16));
            JsonObject profile = account.getAsJsonObject("profile");
            profile.addProperty("UserID", uid);
            profile.addProperty("UCID", 8800000 + uid);
            profile.addProperty("NickName", nickName);
            server.accounts.put(uid, account);
        }
        return account;
    }
}
