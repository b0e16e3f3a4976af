package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;
import static standin.Screens.awaitText;
import static standin.Screens.opened;
import static standin.Screens.tap;
import static standin.Screens.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GameBigImgShowActivity;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.fengwo.ui.view.dialog.GameVoucherReceiveDialog;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** Game vouchers (list, detail, my vouchers) from the VIP tab; cracked games from a home shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VoucherAndCrackGamesTest {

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

    /** The voucher games, opened from the VIP tab's voucher row by a signed-in user. */
    private GameVoucherListActivity voucherList(boolean vip) {
        server.setVip(10001, vip);
        AppTests.signIn(server);
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        main.findViewById(R.id.tab_vip).performClick();
        awaitText(main, "游戏代金券");
        tap(main, "游戏代金券");
        GameVoucherListActivity list = opened(GameVoucherListActivity.class);
        awaitText(list, "龙渊剑影");
        return list;
    }

    /** The texts of the receive dialog shown last. */
    /** The receive dialog that shows, or null (the main screen may show its update dialog too). */
    private static Dialog receiveDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GameVoucherReceiveDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts of the receive dialog that shows, or null. */
    private static List<String> dialogTexts() {
        Dialog dialog = receiveDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    /** Taps the receive dialog's confirm button. */
    private static void confirmDialog() {
        tap(receiveDialog().getWindow().getDecorView(), string(R.string.confrim));
    }

    private static void assertDialogSays(int text) {
        List<String> texts = await(() -> dialogTexts());
        assertTrue(texts.toString(), texts.contains(string(text)));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the first game's download button and waits until the server knows of the download. */
    private void downloadFirstGame(Activity screen) throws InterruptedException {
        tap(screen, "安装");
        await(() -> server.received("DownLoadNotify").isEmpty() ? null : true);
        // the server's answer reaches the page a moment later
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVipDownloadsAVoucherGameThenReceivesItsVoucher() throws Exception {
        GameVoucherListActivity list = voucherList(true);
        downloadFirstGame(list);
        assertEquals("3101", server.received("DownLoadNotify").get(0).get("gameid"));
        tap(list, "一键领取代金券");
        List<String> texts = await(() -> dialogTexts());
        assertTrue(texts.toString(), texts.contains("DJQ9001-10001"));
    }

    @Test
    public void receivingBeforeTheDownloadAsksForItAndWithoutVipOffersVip() {
        tap(voucherList(true), "一键领取代金券");
        assertDialogSays(R.string.game_voucher_recive_failed_not_download_dialog_text2);
        confirmDialog();

        tap(voucherList(false), "一键领取代金券");
        assertDialogSays(R.string.game_voucher_recive_failed_not_vip_dialog_text2);
        assertTrue(server.received("ReceiveVouchers").isEmpty());
    }

    @Test
    public void receivingAgainIsRefusedByTheServerAndTheListThenKnowsItIsReceived() throws Exception {
        GameVoucherListActivity list = voucherList(true);
        downloadFirstGame(list);
        tap(list, "一键领取代金券");
        await(() -> dialogTexts());
        confirmDialog();
        tap(list, "一键领取代金券");
        await(() -> dialogTexts() != null && dialogTexts().contains("本批代金券已领取") ? true : null);
        confirmDialog();

        tap(voucherList(true), "一键领取代金券");
        assertDialogSays(R.string.game_voucher_recive_failed_received_dialog_text2);
    }

    @Test
    public void aGuestTappingTheVoucherRowIsAskedToSignIn() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        main.findViewById(R.id.tab_vip).performClick();
        awaitText(main, "游戏代金券");
        tap(main, "游戏代金券");
        opened(LoginChangeActivity.class);
    }

    @Test
    public void aVoucherGamesDetailShowsItAndItsScreenshotOpensLarge() {
        GameVoucherListActivity list = voucherList(true);
        tap(list, "龙渊剑影");
        GameVoucherDetailActivity detail = opened(GameVoucherDetailActivity.class);
        List<String> texts = awaitText(detail, "仗剑江湖，快意恩仇。");
        assertTrue(texts.contains("10元"));
        RecyclerView gallery = (RecyclerView) detail.findViewById(R.id.voucherGameGallery);
        gallery.getChildAt(1).performClick();
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameBigImgShowActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, -1));
        assertEquals("http://img.example/voucher/3101-2.png",
                big.getStringArrayListExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES).get(1));
    }

    @Test
    public void onTheDetailPageTheVoucherIsReceivedAfterTheDownloadAndThenListedInMyVouchers() throws Exception {
        GameVoucherListActivity list = voucherList(true);
        tap(list, "萌宠大作战");
        GameVoucherDetailActivity detail = opened(GameVoucherDetailActivity.class);
        awaitText(detail, "收集萌宠，组队冒险。");
        tap(detail, "领取代金券");
        assertDialogSays(R.string.game_voucher_recive_failed_not_download_dialog_text2);
        confirmDialog();
        downloadFirstGame(detail);
        assertEquals("3102", server.received("DownLoadNotify").get(0).get("gameid"));
        tap(detail, "领取代金券");
        await(() -> dialogTexts() != null && dialogTexts().contains("DJQ9001-10001") ? true : null);

        confirmDialog();
        tap(detail, "我的代金券");
        List<String> mine = awaitText(opened(MyGameVoucherActivity.class), "DJQ9001-10001");
        assertTrue(mine.toString(), mine.contains("过期时间:2025-12-31"));
    }

    /** The cracked games, opened from the home page's shortcut. */
    private CrackGamesActivity crackGames() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        awaitText(main, "游戏");
        tap(main, "游戏");
        CrackGamesActivity games = opened(CrackGamesActivity.class);
        awaitText(games, "幻想三国");
        return games;
    }

    @Test
    public void theGamesShortcutListsTheCrackedGames() {
        List<String> texts = awaitText(crackGames(), "极速狂飙");
        assertTrue(texts.toString(), texts.contains("三国题材策略手游，元宝无限。"));
    }

    @Test
    public void aCrackedGamesDetailShowsItsTagsOpensScreenshotsAndDownloads() {
        tap(crackGames(), "幻想三国");
        CrackGamesDetailActivity detail = opened(CrackGamesDetailActivity.class);
        List<String> texts = awaitText(detail, "三国题材策略手游，元宝无限。");
        assertTrue(texts.toString(), texts.contains("无限元宝"));
        assertTrue(texts.contains("内购免费"));

        ((RecyclerView) detail.findViewById(R.id.crackGamesImgGallery)).getChildAt(0).performClick();
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameBigImgShowActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(0, big.getIntExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, -1));

        ((TextView) detail.findViewById(R.id.crackGamesDownloadBtn)).performClick();
        Intent install = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
