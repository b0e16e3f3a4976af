package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;
import static standin.Screens.awaitText;
import static standin.Screens.opened;
import static standin.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.SummerWebActivity;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/**
 * The hook web pages: scheme detail and more, screenshot, hook feedback, the leveling order page,
 * hot activities. Robolectric's WebView loads nothing, so each test fetches the page the WebView
 * was given from the stand-in, as the WebView would, and calls the app's script bridge as the page
 * would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HookPagesTest {

    private static final String DETAIL = "http://hook.example/Hook/SchemeDetail?SolutionID=9001";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Screens.closeAll();
    }

    /** What the stand-in answers to a page address (a POST when form is given), as a WebView asks. */
    private static String fetch(String address, String form) throws Exception {
        StringBuilder encoded = new StringBuilder();
        for (char c : address.toCharArray()) {
            encoded.append(c < 128 ? String.valueOf(c) : URLEncoder.encode(String.valueOf(c), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(encoded.toString()).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }

    private static String loadedUrl(Activity page, int webView) {
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    private static JsCallAndroid script(Activity page, int webView) {
        return (JsCallAndroid) shadowOf((WebView) page.findViewById(webView)).getJavascriptInterface("JsCallAndroid");
    }

    /** The hook hall page, opened as a page's script opens it (JsCallAndroid.toOneKeyHookActivity). */
    private static OneKeyHookActivity hookHall() {
        IntentUtil.toOneKeyHookActivity(RuntimeEnvironment.getApplication(), "http://hook.example/Hook/Hall?From=app");
        return opened(OneKeyHookActivity.class);
    }

    @Test
    public void aSchemeLinkOpensItsDetailSignedForTheUserAndBackGoesToCloudHosting() throws Exception {
        AppTests.signIn(server);
        script(hookHall(), R.id.oneKeyHookWebView).toHookListDetailActivity(DETAIL, "星海征途 自动升级");
        HookDetailActivity detail = opened(HookDetailActivity.class);
        awaitText(detail, "星海征途 自动升级");
        String url = loadedUrl(detail, R.id.webView);
        assertTrue(url, url.startsWith(DETAIL + "&Sign="));
        String html = fetch(url, null);
        assertTrue(url + " " + html, html.contains("每天自动完成日常，离线也在升级。"));

        detail.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GunDamMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(YDLhookView.class.getName(), home.getStringExtra(Constants.MAIN_VIEW_CLASS_KEY));
    }

    @Test
    public void aSchemePageWhoseUserWasChangedAfterSigningIsRefused() throws Exception {
        AppTests.signIn(server);
        script(hookHall(), R.id.oneKeyHookWebView).toHookListDetailActivity(DETAIL, "星海征途 自动升级");
        String url = loadedUrl(opened(HookDetailActivity.class), R.id.webView);
        assertTrue(fetch(url.replace("userid=10001", "userid=10002"), null).contains("签名错误"));
    }

    @Test
    public void aSchemesMorePageShowsItsTitleAndSignedPage() throws Exception {
        AppTests.signIn(server);
        script(hookHall(), R.id.oneKeyHookWebView)
                .toHookListNextDetailActivity("http://hook.example/Hook/SchemeMore?SolutionID=9001", "适配说明");
        HookNextDetailActivity more = opened(HookNextDetailActivity.class);
        awaitText(more, "适配说明");
        String url = loadedUrl(more, R.id.activity_hook_next_detail_HookListWebView);
        String html = fetch(url, null);
        assertTrue(html, html.contains("适配双线1服至星海3服，支持多开。"));
    }

    /** A single tap in the middle of the view, as a finger gives it. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aScreenshotShowsLargeAndATapClosesIt() {
        script(hookHall(), R.id.oneKeyHookWebView).toHookListNextDetailImgShow("http://img.example/hook/shot-1.png");
        HookNextDetailImgShowActivity shot = opened(HookNextDetailImgShowActivity.class);
        ImageView image = (ImageView) shot.findViewById(R.id.activity_hook_next_detail_img_show_img);
        await(() -> image.getDrawable());
        touch(image);
        assertTrue(shot.isFinishing());
    }

    @Test
    public void aScreenshotWithoutAddressSaysSo() {
        script(hookHall(), R.id.oneKeyHookWebView).toHookListNextDetailImgShow("");
        opened(HookNextDetailImgShowActivity.class);
        assertEquals("截图获取失败", ShadowToast.getTextOfLatestToast());
    }

    /** The feedback page for a chosen game, as the local-game choice opens it. */
    private static HookSuggestFeedBackActivity feedbackPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HookSuggestFeedBackActivity.class);
        intent.putExtra("appName", "星海征途");
        intent.putExtra("hookFeedBackUrl", "http://hook.example/Hook/HookFeedback?From=app");
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return opened(HookSuggestFeedBackActivity.class);
    }

    @Test
    public void hookFeedbackIsSentFromItsSignedPageAndThePageClosesOnSuccess() throws Exception {
        AppTests.signIn(server);
        HookSuggestFeedBackActivity page = feedbackPage();
        String url = loadedUrl(page, R.id.activity_hook_suggest_feedback_web);
        assertTrue(url, url.startsWith("http://hook.example/Hook/HookFeedback?From=app&appName=星海征途&Sign="));
        String html = fetch(url, null);
        assertTrue(html, html.contains("星海征途 挂机反馈"));
        // the page's form
        assertTrue(fetch("http://hook.example/Hook/HookFeedback", "UserID=10001&appName=星海征途&Content=" + URLEncoder.encode("掉线后不能自动重连", "UTF-8")).contains("\"code\":1"));
        script(page, R.id.activity_hook_suggest_feedback_web).hookFeedBackSuccess();
        assertTrue(page.isFinishing());
        assertEquals("掉线后不能自动重连", server.received("HookFeedback").get(0).get("Content"));
    }

    @Test
    public void emptyHookFeedbackIsRefused() throws Exception {
        AppTests.signIn(server);
        feedbackPage();
        assertTrue(fetch("http://hook.example/Hook/HookFeedback", "UserID=10001&appName=星海征途&Content=").contains("请填写反馈内容"));
        assertTrue(server.received("HookFeedback").isEmpty());
    }

    @Test
    public void aTopicsLevelingSchemeOpensItsOrderPage() throws Exception {
        IntentUtil.toSearchForTopicResultActivity(RuntimeEnvironment.getApplication(), 501, 2);
        TopicInfoActivity topic = opened(TopicInfoActivity.class);
        awaitText(topic, "去打金");
        tap(topic, "去打金");
        OneKeyHookActivity order = opened(OneKeyHookActivity.class);
        String url = loadedUrl(order, R.id.oneKeyHookWebView);
        assertEquals("http://app.example/WebSite?moduleName=toorder&taskPId=9001&source=2", url);
        assertTrue(fetch(url, null).contains("星海征途 自动升级 代练下单 30元/周"));
    }

    @Test
    public void theHotActivitiesShortcutListsActivitiesThatOpenTheirPage() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        awaitText(main, "热门活动");
        tap(main, "热门活动");
        HotActActivity hot = opened(HotActActivity.class);
        List<String> texts = awaitText(hot, "星海征途新区冲榜");
        assertTrue(texts.contains("登录领周年礼包"));
        tap(hot, "星海征途新区冲榜");
        assertNotNull(opened(SummerWebActivity.class));
    }
}
