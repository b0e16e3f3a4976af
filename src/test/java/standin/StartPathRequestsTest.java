package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.model.AllTopicInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.rxcore.http.LoadApiServiceHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Start-path requests reach the stand-in backend through the JVM's proxy settings, by the app's
 * own request helper (LoadApiServiceHelp, OkHttp), and its answers parse into the app's models the
 * way HttpUtil.dataSwitch / dataDecode read them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathRequestsTest {

    /** the common request fields, as BaseRequestInfo.toPrames writes them */
    private static final String COMMON = "appid=default&channelname=official&devicetype=Android&imei=123456789"
            + "&isva=0&packagename=com.zalrezo.gundam&province=&signtype=1&time=1710000000000"
            + "&userkey=0&versioncode=1&versionname=1.0";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static String get(String url) throws Exception {
        return LoadApiServiceHelp.loadApiService(url).executeGet(url).blockingFirst().string();
    }

    @Test
    public void welcomeAdsAndSignedTopicsParseIntoTheAppsModels() throws Exception {
        ResultWrapper<WelcomeImgInfo> welcome = JsonUtil.parsData(
                get("http://api.example/api/GetWelcomeV6?" + COMMON + "&userid=0"),
                new TypeToken<ResultWrapper<WelcomeImgInfo>>() {
                });
        assertEquals(1, (int) welcome.getCode());
        assertEquals(2, welcome.getData().getImgList().size());
        assertEquals("春季新版本上线", welcome.getData().getImgList().get(0).getTitle());

        // signed with &Sign=&R= as AuxiliaryManager sends it
        String url = "http://api.topics.example/api/GetAllTopic?" + COMMON;
        ResultWrapper<AllTopicInfo> topics = JsonUtil.parsData(get(url + "&Sign=" + sign(url, 3) + "&R=3"),
                new TypeToken<ResultWrapper<AllTopicInfo>>() {
                });
        assertEquals(1, (int) topics.getCode());
        assertEquals("星海征途", topics.getData().getRdata().get(0).getTopicName());

        ResultWrapper<AllTopicInfo> refused = JsonUtil.parsData(get(url + "&Sign=" + sign(url, 3) + "&R=4"),
                new TypeToken<ResultWrapper<AllTopicInfo>>() {
                });
        assertEquals(0, (int) refused.getCode());
        assertNull(refused.getData());
    }

    @Test
    public void userInfoIsDesCodedUnderTheRequestsUuidAndShowsThePaidState() throws Exception {
        long uid = 10001;
        UserInfo unpaid = userInfo(uid);
        assertEquals("星河玩家", unpaid.getNickName());
        assertEquals(0, unpaid.getIsVip());

        server.setVip(uid, true);
        assertEquals(1, userInfo(uid).getIsVip());

        String uuid = UUIDManager.getInstance().generateUUID();
        ResultWrapper<String> stranger = JsonUtil.parsData(
                get("http://host.example/api/UserInfo?" + COMMON + "&userid=999&uuid=" + uuid),
                new TypeToken<ResultWrapper<String>>() {
                });
        assertEquals(0, (int) stranger.getCode());
    }

    @Test
    public void signInOverHttpsChecksThePassword() throws Exception {
        String uuid = UUIDManager.getInstance().generateUUID();
        String login = "https://app-host.example/api/LoginV1?" + COMMON + "&logintype=2&username=13800138000&uuid=" + uuid
                + "&password=";
        LoginResultV1Info ok = decode(get(login + "e10adc3949ba59abbe56e057f20f883e"),
                new TypeToken<LoginResultV1Info>() {
                });
        assertEquals(10001, ok.UserId);
        assertEquals("c3a1e6f0-4b2d-4f7a-9e15-8d2c0b7a6f31", ok.UserInfo.UserSessionId);

        ResultWrapper<String> wrong = JsonUtil.parsData(get(login + "0123456789abcdef0123456789abcdef"),
                new TypeToken<ResultWrapper<String>>() {
                });
        assertEquals(0, (int) wrong.getCode());
        assertTrue(wrong.getMsg().length() > 0);
    }

    private static UserInfo userInfo(long uid) throws Exception {
        String uuid = UUIDManager.getInstance().generateUUID();
        return decode(get("http://host.example/api/UserInfo?" + COMMON + "&gameid=0&stid=0&type=0&userid=" + uid + "&uuid=" + uuid),
                new TypeToken<UserInfo>() {
                });
    }

    /** HttpUtil.dataDecode's reading: DES text, the first 36 characters a uuid this app issued. */
    private static <T> T decode(String json, TypeToken<T> type) {
        ResultWrapper<String> wrapper = JsonUtil.parsData(json, new TypeToken<ResultWrapper<String>>() {
        });
        assertEquals(1, (int) wrapper.getCode());
        String text = new DesUtils().decode_new(wrapper.getData(), null);
        assertTrue(UUIDManager.getInstance().isExist(text.substring(0, 36)));
        T data = JsonUtil.parsData(text.substring(36), type);
        assertNotNull(data);
        return data;
    }

    /** HookSignUtil.getAllMsgSigner's rule (that class waits on BaseApplication to compile). */
    private static String sign(String url, int r) throws Exception {
        List<String> parts = new ArrayList<>();
        for (String part : url.split("&")) {
            String[] kv = part.split("=");
            if (kv.length == 2) {
                parts.add(kv[0].toLowerCase() + "&" + kv[1]);
            }
        }
        parts.set(0, parts.get(0).split("\\?")[1]);
        Collections.sort(parts);
        StringBuilder values = new StringBuilder();
        for (String part : parts) {
            values.append(part.split("&")[1]);
        }
        CJEncrypt param = new CJEncrypt();
        param.setSource(URLDecoder.decode(values.toString(), "UTF-8"));
        param.setIndex(r);
        param.setCryptType(6);
        return EncryptJni.getInstance().Encrypt(param, null);
    }
}
