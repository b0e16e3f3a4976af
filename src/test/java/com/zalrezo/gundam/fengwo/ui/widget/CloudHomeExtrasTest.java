package com.zalrezo.gundam.fengwo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.ui.activity.YDLGuideActivity;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookHomePage;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLHooKManagerActivity;
import com.zalrezo.gundam.fengwo.ui.view.dialog.DurationReceiveDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.YDLGlobalNoticeDialog;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YdlHomePageBannerView;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.view.index.IndexListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** The cloud tab's extras: its header, the intro guide, the free time card and the global notice. */
@RunWith(RobolectricTestRunner.class)
public class CloudHomeExtrasTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // each test starts as a guest, with the ads that its main screen asks for
        LoginManager.getInstance().clear();
        ADManager.adManager = null;
    }

    @After
    public void stopServer() throws Exception {
        Screens.closeAll();
        server.stop();
    }

    /** The main screen on its cloud tab, once the tab's page has loaded. */
    private static GunDamMainActivity cloudTab() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        main.findViewById(R.id.tab_game).performClick();
        Screens.awaitText(main, "挂机攻略");
        return main;
    }

    /** The intent the app started last. */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsTheCloudAdsShortcutsAndRecentGamesAndOpensThem() {
        AppTests.signIn(server);
        GunDamMainActivity main = cloudTab();
        Screens.awaitText(main, "每日签到领时长");
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_heardview_list)).getAdapter().getItemCount());
        Screens.awaitText(main, "7×24 小时不掉线");
        YdlHomePageBannerView banner = (YdlHomePageBannerView) main.findViewById(R.id.ydl_banner);
        // two banner ads, with a copy at each end for the loop; it turns to the next every 5 s
        assertEquals(4, banner.getViewPager().getAdapter().getCount());
        int page = banner.getViewPager().getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals(page, banner.getViewPager().getCurrentItem());

        Screens.tap(main, "挂机攻略");
        assertEquals("http://guide.example/cloudhook", started().getDataString());
        main.findViewById(R.id.ad_topimage).performClick();
        assertEquals(YDLHooKManagerActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.history_btn).performClick();
        assertEquals(880001, started().getLongExtra(CloudHookHomePage.KEY_ID, 0));
    }

    @Test
    public void adsThatComeAfterThePageStillReachTheHeader() {
        GunDamMainActivity main = cloudTab();
        Screens.awaitText(main, "每日签到领时长");
        server.on("AppAd", (s, r) -> "{\"code\":1,\"msg\":\"\",\"data\":[{\"Id\":233,\"AdName\":\"限时活动\","
                + "\"Title\":\"周末双倍时长\",\"ExecCommand\":\"WL\",\"ExecArgs\":\"http://act.example/weekend\",\"AdPosition\":23}]}");
        // each start of the main screen asks for the ads again
        ADManager.getInstance().getAdList();
        Screens.awaitText(main, "周末双倍时长");
    }

    /** The intro guide as an ad or shortcut opens it (a LOCAL command naming the screen). */
    private static YDLGuideActivity guide() {
        AdBaseInfo ad = new AdBaseInfo();
        ad.Command = Constants.LOCALJUMP;
        ad.CommandArgs = YDLGuideActivity.class.getName();
        new AdOnClick().adonClick(Screens.start(android.app.Activity.class), ad, 3);
        return Screens.opened(YDLGuideActivity.class);
    }

    private static void assertHomeList(Intent intent) {
        assertEquals(GunDamMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IndexListView.class.getName(), intent.getStringExtra(Constants.MAIN_VIEW_CLASS_KEY));
    }

    @Test
    public void theIntroGuidePagesThroughTheCloudPicturesAndOpensTheTappedOne() {
        GunDamMainActivity main = cloudTab();
        Screens.awaitText(main, "每日签到领时长");
        Screens.tap(main, "新手引导");
        YDLGuideActivity guide = Screens.opened(YDLGuideActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.activity_ydl_guide_vpg);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.activity_ydl_guide_lla_pag_dot);
        assertEquals(3, pages.getAdapter().getCount());
        // ads refreshed while the guide shows rebuild its pages with one dot a page
        Object first = pages.getAdapter();
        ADManager.getInstance().getAdList();
        AppTests.await(() -> pages.getAdapter() != first ? true : null);
        assertEquals(3, dots.getChildCount());

        pages.setCurrentItem(1, false);
        Screens.texts(guide);
        assertSame(guide.getDrawable(R.drawable.fw_icon_circle_on).getConstantState(), dots.getChildAt(1).getBackground().getConstantState());
        assertSame(guide.getDrawable(R.drawable.fw_icon_circle).getConstantState(), dots.getChildAt(0).getBackground().getConstantState());
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        // the home list opens first, then the page's ad (the last started comes first here)
        assertEquals("http://act.example/cloudhook/802", started().getDataString());
        assertHomeList(started());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skippingTheGuideOrOpeningItOfflineGoesToTheHomeList() {
        YDLGuideActivity guide = guide();
        Screens.tap(guide, "跳过");
        assertHomeList(started());
        assertTrue(guide.isFinishing());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        YDLGuideActivity offline = guide();
        assertHomeList(started());
        assertTrue(offline.isFinishing());
    }

    /** The shown dialog of this type, once it is there. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        return AppTests.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    return type.cast(dialog);
                }
            }
            return null;
        });
    }

    private static void toasted(String text) {
        AppTests.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** Claims the free time card from the dialog the cloud tab shows. */
    private static DurationReceiveDialog claim() {
        DurationReceiveDialog claim = dialog(DurationReceiveDialog.class);
        Screens.tap(claim.getWindow().getDecorView(), "领取");
        return claim;
    }

    @Test
    public void theFreeTimeCardIsClaimedAndLandsInMyCloudPhones() {
        AppTests.signIn(server);
        GunDamMainActivity main = cloudTab();
        DurationReceiveDialog claim = claim();
        toasted("领取成功，时长卡已放入卡包");
        assertFalse(claim.isShowing());
        main.findViewById(R.id.ad_topimage).performClick();
        Screens.awaitText(Screens.opened(YDLHooKManagerActivity.class), "新人时长卡");
    }

    @Test
    public void aGuestIsSentToSignInBeforeClaiming() {
        cloudTab();
        DurationReceiveDialog claim = dialog(DurationReceiveDialog.class);
        Screens.tap(claim.getWindow().getDecorView(), "登录后领取");
        assertEquals(LoginChangeActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(claim.isShowing());
    }

    @Test
    public void aClaimTheServerCannotAnswerTellsItFailed() {
        AppTests.signIn(server);
        server.on("app/ReceiveDurationCard", (s, r) -> {
            throw new IllegalStateException("card service down");
        });
        cloudTab();
        claim();
        toasted("领取失败");
    }

    @Test
    public void onceTheCardIsClaimedTheGlobalNoticeShowsOnceAndOnlyItsButtonClosesIt() {
        AppTests.signIn(server);
        GunDamMainActivity main = cloudTab();
        claim();
        toasted("领取成功，时长卡已放入卡包");
        // the tab loads its page again each time it is chosen
        main.findViewById(R.id.tab_game).performClick();
        YDLGlobalNoticeDialog notice = dialog(YDLGlobalNoticeDialog.class);
        WebView page = (WebView) notice.findViewById(R.id.noticeMsgWebView);
        assertEquals("http://act.example/bulletin/11", shadowOf(page).getLastLoadedUrl());
        // a link on the notice opens inside it
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://act.example/bulletin/11/detail"));
        assertEquals("http://act.example/bulletin/11/detail", shadowOf(page).getLastLoadedUrl());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        Screens.tap(notice.getWindow().getDecorView(), "我知道了");
        assertFalse(notice.isShowing());

        Object games = YDLManager.getInstance().mCloudHookChooseGameInfos;
        main.findViewById(R.id.tab_game).performClick();
        AppTests.await(() -> YDLManager.getInstance().mCloudHookChooseGameInfos != games ? true : null);
        assertFalse(YDLGlobalNoticeDialog.isShow());
    }
}
