package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.IntentExtraConstants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.ui.activity.WebViewHelpActivity;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppTests;
import standin.StandInServer;

/** The web pages: the Html5 page, the event pages, the simple page, the help page and the old splash. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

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

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the latest toast shows this text. */
    public static String toast(String text) {
        return AppTests.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    public static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static <T> T bridge(WebView webView, String name) {
        return (T) shadowOf(webView).getJavascriptInterface(name);
    }

    /** The Html5 page of an ad, as the app opens one. */
    public static Html5PageActivity html5Page() {
        AdResultInfoItem item = new AdResultInfoItem();
        item.setAdName("春季活动");
        item.setAdUrl("http://act.example/spring?id=1");
        IntentUtil.toTemporary(RuntimeEnvironment.getApplication(), item, 3);
        return (Html5PageActivity) open(nextStarted());
    }

    /** The event page of a hot activity, as its list opens it. */
    public static SummerWebActivity eventPage() {
        TopicsInfo topic = new TopicsInfo();
        topic.setSTitle("暑期玩赚");
        topic.setUrl("http://act.example/summer?id=7");
        AdOnClick.HotActivityAdapterClick(RuntimeEnvironment.getApplication(), topic);
        return (SummerWebActivity) open(nextStarted());
    }

    @Test
    public void html5PageLoadsTheAdForTheUserTakesItsTitleFromThePageAndOpensItsHelp() {
        Html5PageActivity page = html5Page();
        String loaded = lastUrl(page.mWebView);
        assertTrue(loaded, loaded.startsWith("http://act.example/spring?id=1&") && loaded.contains("userid=10001"));
        TextView title = (TextView) page.findViewById(R.id.actionbar_header_name_tv);
        assertEquals("春季活动", title.getText().toString());

        JsCallAndroid js = bridge(page.mWebView, JsCallAndroid.JS_CALL_ANDROID);
        js.setActivityTitle("领取奖励");
        js.setTitleBarShow(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取奖励", title.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rlay_ad_01).getVisibility());
        // the title takes the page back to its top, under the ad's name in the action bar
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春季活动", ((TextView) page.getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv)).getText().toString());

        ((Html5HelpCallBack) bridge(page.mWebView, "H5HelpCallBack")).tohelp();
        Activity help = open(nextStarted());
        assertTrue(help instanceof WebViewHelpActivity);
        assertEquals("http://act.example/help/receive", lastUrl((WebView) help.findViewById(R.id.activity_clickegg_webview)));
    }

    @Test
    public void html5PageBackArrowWithNoHistoryCloses() {
        Html5PageActivity page = html5Page();
        page.findViewById(R.id.rlay_ad_01).findViewById(R.id.ab_back_rv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(page.isFinishing());
    }

    @Test
    public void eventPageLoadsTheTopicAndTellsThePageTheGamesState() {
        SummerWebActivity page = eventPage();
        WebView web = (WebView) page.findViewById(R.id.web_view_ad);
        assertTrue(lastUrl(web), lastUrl(web).startsWith("http://act.example/summer?id=7&"));
        JsCallAndroid js = bridge(web, JsCallAndroid.JS_CALL_ANDROID);
        js.downloadStatue("com.example.xinghai", "http://down.example/event/xinghai-event.apk");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:downloadInstallCallback('com.example.xinghai','1')", lastUrl(web));
    }

    @Test
    public void welcomeEventPageLoadsTheTopicAndPassesDownloadProgressToThePage() {
        TopicsInfo topic = new TopicsInfo();
        topic.setSTitle("暑期报名");
        topic.setUrl("http://act.example/summer/apply?id=8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummerWebOfWelcomePageActivity.class)
                .putExtra(IntentExtraConstants.SUMMER_INFO_KEY, topic);
        Activity page = open(intent);
        WebView web = (WebView) page.findViewById(R.id.web_view_ad);
        assertTrue(lastUrl(web), lastUrl(web).startsWith("http://act.example/summer/apply?id=8&"));

        DownloadApkInfo info = new DownloadApkInfo();
        info.setUrl("http://down.example/event/xinghai-event.apk");
        info.setDownloadStatue(DownloadStatueEnum.INSTALL);
        IntentUtil.sendDownloadBroadcast(page, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:downIos(\"http://down.example/event/xinghai-event.apk\",\"2\")", lastUrl(web));
    }

    @Test
    public void simplePageShowsItsTitleLoadsItsAddressAndBackCloses() {
        IntentUtil.toSimpleWebViewActivity(RuntimeEnvironment.getApplication(), "http://act.example/cloudphone/intro", "云手机介绍");
        Activity page = open(nextStarted());
        assertEquals("云手机介绍", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("http://act.example/cloudphone/intro", lastUrl((WebView) page.findViewById(R.id.webView)));
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }

    /** Lets the splash run, time passing and the server answering, until it starts a screen. */
    private static Intent runSplash() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void oldSplashShowsTheWelcomeAdCountsDownAndGoesHome() throws Exception {
        GuiActivity gui = Robolectric.buildActivity(GuiActivity.class).setup().get();
        assertEquals(GunDamMainActivity.class.getName(), runSplash().getComponent().getClassName());
        assertEquals("春季新版本上线", ((WelcomeImgInfo) gui.findViewById(R.id.img_welcome).getTag()).getTitle());
        assertEquals("0", ((TextView) gui.findViewById(R.id.tv_back_time)).getText().toString());
        assertTrue(gui.isFinishing());
    }

    @Test
    public void oldSplashWithoutTheServerShowsItsOwnPictureAndGoesHomeOnce() throws Exception {
        server.stop();
        GuiActivity gui = Robolectric.buildActivity(GuiActivity.class).setup().get();
        assertEquals(GunDamMainActivity.class.getName(), runSplash().getComponent().getClassName());
        assertNull(gui.findViewById(R.id.img_welcome).getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("one countdown, one main screen", nextStarted());
    }
}
