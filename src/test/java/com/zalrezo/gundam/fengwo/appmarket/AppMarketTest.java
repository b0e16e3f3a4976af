package com.zalrezo.gundam.fengwo.appmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.fengwo.appmarket.activity.AppMarketGameDetailActivity;
import com.zalrezo.gundam.fengwo.appmarket.activity.AppMarketListActivity;
import com.zalrezo.gundam.fengwo.appmarket.activity.TodayNewServerActivity;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

import static standin.Screens.awaitText;
import static standin.Screens.opened;
import static standin.Screens.tap;

/** The app market tab, a game's detail page and its download, topic lists, new servers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppMarketTest {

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

    private static GunDamMainActivity marketTab() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        main.findViewById(R.id.tab_app_market).performClick();
        return main;
    }

    @Test
    public void marketTabShowsTheShortcutsTopicsAndGames() {
        List<String> texts = awaitText(marketTab(), "天空之塔");
        assertTrue(texts.toString(), texts.contains("福利中心"));
        assertTrue(texts.contains("本周热门"));
        assertTrue(texts.contains("热门游戏"));
    }

    @Test
    public void aGameRowOpensItsDetailPage() {
        GunDamMainActivity main = marketTab();
        awaitText(main, "天空之塔");
        tap(main, "天空之塔");
        AppMarketGameDetailActivity detail = opened(AppMarketGameDetailActivity.class);
        List<String> texts = awaitText(detail, "一层一层向上爬，塔顶有什么？");
        assertTrue(texts.toString(), texts.contains("45.0M"));
    }

    /** A game's detail page, opened as the app's rows open it. */
    private static AppMarketGameDetailActivity detail(int gameId, String name) {
        IntentUtil.toAppMarketGameDetailActivity(RuntimeEnvironment.getApplication(), name, gameId, "福利游戏-列表页", 1);
        AppMarketGameDetailActivity detail = opened(AppMarketGameDetailActivity.class);
        // the download buttons show once the game's detail has come
        awaitText(detail, "下载");
        return detail;
    }

    @Test
    public void downloadFetchesThePackageFromTheServerAndAsksToInstallIt() throws Exception {
        AppMarketGameDetailActivity detail = detail(2102, "天空之塔");
        tap(detail, "下载");
        File apk = new File(Constants.APK_FILE + MD5Util.MD5("2102") + ".apk");
        Intent install = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("天空之塔 2.0.1 安装包", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutANetworkTheDownloadSaysSoAndFetchesNothing() {
        AppMarketGameDetailActivity detail = detail(2103, "星海征途");
        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(detail, "下载");
        assertEquals(detail.getString(R.string.not_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Constants.APK_FILE + MD5Util.MD5("2103") + ".apk").exists());
    }

    @Test
    public void aTopicTitleOpensTheTopicsGameList() {
        GunDamMainActivity main = marketTab();
        awaitText(main, "本周热门");
        tap(main, "本周热门");
        AppMarketListActivity list = opened(AppMarketListActivity.class);
        List<String> texts = awaitText(list, "天空之塔");
        assertTrue(texts.toString(), texts.contains("这周大家都在玩"));
        assertTrue(texts.contains("幻城传说"));
    }

    @Test
    public void theOpenServerLineListsNewServersAndTheFilterKeepsOneDay() {
        AppMarketGameDetailActivity detail = detail(2101, "幻城传说");
        tap(detail, "今日10:00开服");
        TodayNewServerActivity servers = opened(TodayNewServerActivity.class);
        List<String> texts = awaitText(servers, "后天 18:00 开服");
        assertTrue(texts.toString(), texts.contains("今日 10:00 开服"));

        tap(servers, "全部");
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(filters.getContentView(), "明日开服");
        texts = awaitText(servers, "明日 10:00 开服");
        assertFalse(texts.toString(), texts.contains("今日 10:00 开服"));
        assertFalse(texts.contains("后天 18:00 开服"));
    }

    /** The reserve button of the new-server row of this game (the app keeps it hidden). */
    private static TextView reserveButton(Activity servers, String openTime) {
        TodayNewServerActivity list = (TodayNewServerActivity) servers;
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listPageView).findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView time = (TextView) row.findViewById(R.id.item_sub_title);
            if (time != null && openTime.equals(time.getText().toString())) {
                return (TextView) row.findViewById(R.id.item_btn);
            }
        }
        throw new AssertionError("no row opening " + openTime);
    }

    private static TodayNewServerActivity newServers() {
        IntentUtil.toTodayNewServerActivity(RuntimeEnvironment.getApplication(), new AdBaseInfo());
        TodayNewServerActivity servers = opened(TodayNewServerActivity.class);
        awaitText(servers, "明日 10:00 开服");
        return servers;
    }

    @Test
    public void reservingAServerKeepsItOnTheServerAndShowsItReserved() {
        AppTests.signIn(server);
        TodayNewServerActivity servers = newServers();
        TextView reserve = reserveButton(servers, "明日 10:00 开服");
        assertEquals("预约", reserve.getText().toString());
        reserve.performClick();
        await(() -> "已预约".equals(reserve.getText().toString()) ? true : null);
        assertEquals("702", server.received("FLOpenServiceOrder").get(0).get("osid"));
        assertEquals("已预约", reserveButton(newServers(), "明日 10:00 开服").getText().toString());
    }

    @Test
    public void reservingWithoutSigningInOpensTheSignIn() {
        TodayNewServerActivity servers = newServers();
        reserveButton(servers, "明日 10:00 开服").performClick();
        assertEquals(LoginChangeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.received("FLOpenServiceOrder").isEmpty());
    }
}
