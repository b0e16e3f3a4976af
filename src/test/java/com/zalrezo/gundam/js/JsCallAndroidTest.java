package com.zalrezo.gundam.js;

import static com.zalrezo.gundam.activity.WebPagesTest.bridge;
import static com.zalrezo.gundam.activity.WebPagesTest.eventPage;
import static com.zalrezo.gundam.activity.WebPagesTest.html5Page;
import static com.zalrezo.gundam.activity.WebPagesTest.lastUrl;
import static com.zalrezo.gundam.activity.WebPagesTest.nextStarted;
import static com.zalrezo.gundam.activity.WebPagesTest.open;
import static com.zalrezo.gundam.activity.WebPagesTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.fengwo.ui.activity.OtherWebViewActivity;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import standin.AppTests;
import standin.StandInServer;

/** The pages' JS bridge (JsCallAndroid), called as a page's script calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsCallAndroidTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        AppTests.signIn(server);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.web_view_ad);
    }

    /** What a page's own request to a signed address gets back. */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }

    @Test
    public void theAppSignsAPagesAddressAndHandsItsRequestsAnswerBack() throws Exception {
        WebView web = web(eventPage());
        JsCallAndroid js = bridge(web, JsCallAndroid.JS_CALL_ANDROID);
        String signed = js.getAppSigner("http://api.example/api/GetEventReward?EventId=301&", 1);
        assertTrue(get(signed).contains("\"Reward\":\"10元游戏代金券\""));
        assertTrue(get(signed.replace("userid=10001", "userid=10002")).contains("签名错误"));

        // each event its own reward, an unknown one a message
        js.requestService("http://act.example/api/GetEventReward", "EventId=302");
        String answer = await(() -> lastUrl(web).startsWith("javascript:requestServiceCallback(") ? lastUrl(web) : null);
        assertTrue(answer, answer.contains("幻城传说周年礼包"));
        js.requestService("http://act.example/api/GetEventReward", "EventId=399");
        answer = await(() -> lastUrl(web).contains("活动不存在或已结束") ? lastUrl(web) : null);
        assertTrue(answer, answer.contains("\\\"code\\\":0"));
    }

    @Test
    public void anAnswerWithAQuoteReachesThePageWhole() throws Exception {
        WebView web = web(eventPage());
        JsCallAndroid js = bridge(web, JsCallAndroid.JS_CALL_ANDROID);
        js.requestService("http://act.example/api/GetEventReward", "EventId=303");
        String call = "javascript:requestServiceCallback(";
        String url = await(() -> lastUrl(web).startsWith(call) ? lastUrl(web) : null);
        // the call's one argument, read as the page's script reads a string literal
        JSONTokener argument = new JSONTokener(url.substring(call.length(), url.length() - 1));
        String answer = (String) argument.nextValue();
        assertFalse(url, argument.more());
        assertEquals("Lily's 周末礼包", new JSONObject(answer).getJSONObject("data").getString("Reward"));
    }

    @Test
    public void aPageDownloadsAGameOpensAnInstalledAppAndSaysWhenWeChatIsMissing() {
        Activity page = eventPage();
        JsCallAndroid js = bridge(web(page), JsCallAndroid.JS_CALL_ANDROID);
        js.download("com.example.xinghai", "http://down.example/event/xinghai-event.apk");
        await(() -> server.received("xinghai-event.apk").isEmpty() ? null : true);
        // the finished download asks to install the package
        assertEquals(Intent.ACTION_VIEW, await(() -> nextStarted()).getAction());

        js.openApk(page.getPackageName());
        assertEquals(page.getPackageName(), nextStarted().getComponent().getPackageName());
        js.toOpenWeChatApp();
        toast("微信未安装，请先安装");
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysSo() {
        JsCallAndroid js = bridge(html5Page().mWebView, JsCallAndroid.JS_CALL_ANDROID);
        js.shareWeiXin("暑期玩赚", "http://img.example/summer.png", "http://act.example/summer?id=7", "1");
        toast("你还没有安装微信");
        js.shareQQZone("暑期玩赚", "http://img.example/summer.png", "http://act.example/summer?id=7", "1");
        toast("你还没有安装QQ");
    }

    @Test
    public void aPageOpensTheAppsScreens() {
        Html5PageActivity page = html5Page();
        JsCallAndroid js = bridge(page.mWebView, JsCallAndroid.JS_CALL_ANDROID);
        js.actOpenUrlPage("http://act.example/cloudhook", "云挂机", 2);
        assertEquals(Html5PageActivity.class.getName(), nextStarted().getComponent().getClassName());
        js.actOpenOtherUrlPage("http://act.example/other");
        Activity other = open(nextStarted());
        assertTrue(other instanceof OtherWebViewActivity);
        assertEquals("http://act.example/other", lastUrl((WebView) ((android.view.ViewGroup) other.findViewById(R.id.ll_root)).getChildAt(0)));
        js.toPayActivity("http://pay.app.example/hook/open", "开通");
        assertEquals(HookDredgeVSServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        js.toOpenVipActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        js.JumpToHomePage();
        assertEquals(GunDamMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPictureThePageUploadsReachesTheServerAndItsAddressThePage() {
        Html5PageActivity page = html5Page();
        JsCallAndroid js = bridge(page.mWebView, JsCallAndroid.JS_CALL_ANDROID);
        js.toUpImage();
        nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_fatory_default_layout).performClick();
        String shown = await(() -> lastUrl(page.mWebView).startsWith("javascript:showImgCallBack") ? lastUrl(page.mWebView) : null);
        assertEquals("javascript:showImgCallBack('http://img.example/upload/1.png','')", shown);
        assertEquals("10001", server.received("UpLoadImg").get(0).get("UserID"));
    }

    @Test
    public void aPageKeepsValuesReadsTheUserAndTheDeviceAndCountsClicks() {
        JsCallAndroid js = bridge(html5Page().mWebView, JsCallAndroid.JS_CALL_ANDROID);
        assertEquals(1, js.isComeFromFengWo());
        assertTrue(js.getUserInfo().contains("10001"));
        js.saveJson("summer_task", "{\"step\":2}");
        assertEquals("{\"step\":2}", js.getJson("summer_task"));
        js.saveStringToClipboard("FW-2024-0001");
        toast("复制成功");
        assertEquals("FW-2024-0001", js.getStringFromClipboard());
        assertTrue(js.getPhoneOnlyKey().matches("[0-9a-fA-F]{32}"));
        js.cloudCenterUMCount("{\"name\":\"充值\"}");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent count = sent.get(sent.size() - 1);
        assertEquals("cloudHookUMengOnEvent", count.getAction());
        assertEquals("YGJ_EVENT_CLOUD_CENTER_PAY", count.getStringExtra("event_id"));
    }
}
