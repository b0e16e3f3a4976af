package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.follow;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.open;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shown;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shownId;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.started;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.tap;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.cloudhook.ui.YGJScriptSetDialog;
import com.zalrezo.gundam.cloudhook.ui.activity.YGJ3NoticeMsgActivity;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.activity.HookNextDetailImgShowActivity;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import de.greenrobot.event.EventBus;

import standin.AppTests;
import standin.StandInServer;

/** The cloud order home: opening, creating, the game account, starting and stopping, screenshots, switching orders. */
@RunWith(RobolectricTestRunner.class)
public class CloudOrderHomeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        CloudScreens.closeAll();
        IntentUtil.mLoginSuccessIsToIndexView = true;
    }

    static Activity page() {
        return open(Activity.class);
    }

    /** An order's home, opened as an order row opens it. */
    static CloudHookHomePage home(long orderId, String type) {
        IntentUtil.toCloudHookWebViewActivity(page(), orderId, type, 1);
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "订单号：" + orderId);
        return home;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void enter(int id, String text) {
        ((EditText) shownId(id)).setText(text);
    }

    /** The hosting button, pressed past the one-time guide that the first press shows. */
    static void pressHookButton(CloudHookHomePage home) {
        home.findViewById(R.id.chhp_enter_game_btn).performClick();
        CloudScreens.idle(2500);
        home.findViewById(R.id.chhp_enter_game_btn).performClick();
    }

    /** Sets the game account of the shown order through the account panel. */
    private static void setAccount(CloudHookHomePage home, String name, String password, String again) {
        home.findViewById(R.id.chhp_login_game_btn).performClick();
        shown("设置游戏账号");
        tap(shownId(R.id.cloud_bottom_login_type_tv));
        tap(shown("官方服 - 账号登录"));
        enter(R.id.cloud_bottom_name_et, name);
        enter(R.id.cloud_bottom_pwd_et, password);
        enter(R.id.cloud_bottom_affirm_pwd_et, again);
        tap(shownId(R.id.cloud_bottom_submit_tv));
    }

    @Test
    public void aWebPageOpensAnOrderWithItsGameStatusPriceAndScript() {
        AppTests.signIn(server);
        new JsCallAndroid(page(), 0).toYDLOrderPage(1, "880001", "XTH");
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "订单号：880001");
        assertEquals("星海征途 ▼", text(home, R.id.chhp_title_tv));
        assertEquals("等待挂机", text(home, R.id.chhp_status_tv));
        assertEquals("价格：2", text(home, R.id.chhp_price_tv));
        CloudScreens.await(() -> "星海日常全自动".equals(text(home, R.id.chhp_script_name_tv)) ? true : null);
        assertEquals(1, YDLManager.getInstance().methodTypeTemp);
    }

    @Test
    public void signedOutTheHomeAsksToLogIn() {
        CloudHookHomePage home = open(CloudHookHomePage.class, new Intent()
                .putExtra(CloudHookHomePage.KEY_ID, 880001L).putExtra(CloudHookHomePage.KEY_FROM_FLAG, 1)
                .putExtra(CloudHookHomePage.KEY_ORDER_TYPE, "XTH"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.chhp_login_game_layout).getVisibility());
        home.findViewById(R.id.chhp_title_layout).performClick();
        started(LoginChangeActivity.class);
    }

    @Test
    public void aChosenScriptCreatesAManualHostingOrder() {
        AppTests.signIn(server);
        YDLManager.getInstance().setMethodTypeTemp(1);
        IntentUtil.toCloudHookWebViewActivity(page(), 501, 5, 70102, "XTH", "xh-dungeon-1");
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "订单号：880100");
        assertEquals("等待挂机", text(home, R.id.chhp_status_tv));
        CloudScreens.await(() -> "星海副本刷图".equals(text(home, R.id.chhp_script_name_tv)) ? true : null);
    }

    @Test
    public void creatingAnOrderSignedOutTellsTheServersWord() {
        YDLManager.getInstance().setMethodTypeTemp(1);
        IntentUtil.toCloudHookWebViewActivity(page(), 501, 5, 70102, "XTH", "xh-dungeon-1");
        follow(CloudHookHomePage.class);
        toasted("请先登录");
    }

    @Test
    public void theGameAccountIsSavedOnTheOrder() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        setAccount(home, "star_player", "pw123456", "pw123456");
        toasted("保存成功");
        assertEquals("渠道：官方服", text(home, R.id.chhp_channel_tv));
        CloudHookHomePage again = home(880001, "XTH");
        shown(again, "账号：star_player（官方服账号登录）");
    }

    @Test
    public void theAccountPanelChecksItsFields() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        home.findViewById(R.id.chhp_login_game_btn).performClick();
        tap(shownId(R.id.cloud_bottom_submit_tv));
        toasted("请选择登录方式");
        tap(shownId(R.id.cloud_bottom_login_type_tv));
        tap(shown("官方服 - 账号登录"));
        enter(R.id.cloud_bottom_name_et, "star_player");
        enter(R.id.cloud_bottom_pwd_et, "pw123456");
        enter(R.id.cloud_bottom_affirm_pwd_et, "pw654321");
        tap(shownId(R.id.cloud_bottom_submit_tv));
        toasted("两次输入的密码不一致");
    }

    @Test
    public void hostingStartsForAPaidUserAndTheRunningScriptShows() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        setAccount(home, "star_player", "pw123456", "pw123456");
        toasted("保存成功");
        pressHookButton(home);
        tap(shown("时长计费"));
        tap(shownId(R.id.okBtn));
        CloudScreens.await(() -> "挂机中".equals(text(home, R.id.chhp_status_tv)) ? true : null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.chhp_setting_container).getVisibility());
    }

    @Test
    public void anUnpaidUserIsAskedToRecharge() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        setAccount(home, "star_player", "pw123456", "pw123456");
        toasted("保存成功");
        pressHookButton(home);
        tap(shown("时长计费"));
        tap(shownId(R.id.okBtn));
        tap(shownId(R.id.torecharge));
        assertEquals("http://pay.app.example/cloud/recharge", started(SimpleWebViewActivity.class).getStringExtra("url"));
        assertEquals("等待挂机", text(home, R.id.chhp_status_tv));
    }

    /** A new cloud-phone order for the game's second channel, as the channel screen opens it. */
    static CloudHookHomePage newPhoneOrder() {
        YDLManager.getInstance().setMethodTypeTemp(2);
        YDLManager.getInstance().GameChannelId = 9002;
        IntentUtil.toCloudHookWebViewActivity(page(), 502, 5);
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "提交订单");
        assertEquals("渠道：九游服", text(home, R.id.chhp_channel_tv));
        return home;
    }

    /** Commits the shown cloud-phone order: past the data warning, billed by time. */
    static void commit(CloudHookHomePage home) {
        pressHookButton(home);
        tap(shownId(R.id.tv_dfwl_confirm));
        tap(shown("时长计费"));
        tap(shownId(R.id.okBtn));
    }

    @Test
    public void aCommittedCloudPhoneOrderOfAPaidUserConnectsTheLiveScreen() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        commit(newPhoneOrder());
        Intent live = started(YDLCloudVisualizationActivity.class);
        assertEquals(880100, live.getLongExtra("INTENT_KEY_ORDER_ID", 0));
        assertEquals(6, live.getIntExtra("INTENT_KEY_STATUE", 0));
        assertEquals("com.huancheng.chuanshuo.uc", live.getStringExtra("INTENT_KEY_GAME_PACKAGE"));
    }

    @Test
    public void aCommittedCloudPhoneOrderOfAnUnpaidUserAsksToRecharge() {
        AppTests.signIn(server);
        CloudHookHomePage home = newPhoneOrder();
        commit(home);
        assertEquals(View.VISIBLE, shownId(R.id.viewrecharge).getVisibility());
        shown(home, "订单号：880100");
        assertEquals("等待挂机", text(home, R.id.chhp_status_tv));
    }

    @Test
    public void stoppingAHostedOrderEndsItOnTheServer() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880002, "XBY");
        assertEquals("挂机中", text(home, R.id.chhp_status_tv));
        home.findViewById(R.id.chhp_bottom_stop_btn).performClick();
        tap(shown("确定结束"));
        CloudScreens.await(() -> "挂机结束".equals(text(home, R.id.chhp_status_tv)) ? true : null);
        assertEquals("2002", last("OnHook").get("optype"));
    }

    @Test
    public void aScreenshotIsTakenAndTheNewPictureOpens() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880002, "XBY");
        CloudScreens.idle(61000);
        home.findViewById(R.id.chhp_shot_btn).performClick();
        shown(home, "60s");
        assertEquals("2001", last("OnHook").get("optype"));
        CloudHookHomePage again = home(880002, "XBY");
        again.findViewById(R.id.chhp_head_img).performClick();
        String picture = started(HookNextDetailImgShowActivity.class).getStringExtra("url");
        assertTrue(picture.startsWith("http://img.example/shot/880002-"));
        assertNotEquals("http://img.example/shot/880002-1.png", picture);
    }

    @Test
    public void theScreenshotButtonStaysUsableAfterAnAutomaticScreenshot() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880002, "XBY");
        CloudScreens.idle(61000);
        // leaving the live screen takes a screenshot by itself
        EventBus.getDefault().post(new CloudHookEvent.onAutoShotScreen());
        CloudScreens.await(() -> server.received("OnHook").isEmpty() ? null : true);
        assertEquals("2001", last("OnHook").get("optype"));
        CloudScreens.await(() -> home.findViewById(R.id.chhp_shot_btn).isEnabled() ? true : null);
    }

    @Test
    public void theTitleListsMyOrdersAndAnotherOneOpens() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        home.findViewById(R.id.chhp_title_layout).performClick();
        tap(shownId(R.id.vycoll_method_xby_tv));
        tap(shown("幻城传说(官方服)"));
        shown(home, "订单号：880002");
        assertEquals("挂机中", text(home, R.id.chhp_status_tv));
    }

    @Test
    public void scriptSettingsChosenOnTheHomeGoWithTheStart() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        setAccount(home, "star_player", "pw123456", "pw123456");
        toasted("保存成功");
        home.findViewById(R.id.chhp_tab_setting_tv).performClick();
        tap(shown("自动完成日常"));
        YGJScriptSetDialog.dismissDialog();
        pressHookButton(home);
        tap(shown("时长计费"));
        tap(shownId(R.id.okBtn));
        CloudScreens.await(() -> "挂机中".equals(text(home, R.id.chhp_status_tv)) ? true : null);
        assertTrue(decoded(last("YGJOnHook").get("uiconfig")).contains("\"daily\":\"false\""));
    }

    @Test
    public void theProgressPanelShowsTheOrdersLogAndLeadsToTheNotices() {
        AppTests.signIn(server);
        CloudHookHomePage home = home(880001, "XTH");
        setAccount(home, "star_player", "pw123456", "pw123456");
        toasted("保存成功");
        home.findViewById(R.id.chhp_tab_state_tv).performClick();
        shown("设置游戏账号 star_player");
        assertEquals("1", ((TextView) shownId(R.id.noticeNumTV)).getText().toString());
        tap(shownId(R.id.noticeMsg));
        started(YGJ3NoticeMsgActivity.class);
    }

    @Test
    public void rechargeOpensThePayPageAndAutoPayIsKeptOnTheOrder() {
        AppTests.signIn(server);
        CloudHookHomePage home = newPhoneOrder();
        home.findViewById(R.id.chhp_sgb_pay_btn).performClick();
        assertTrue(started(SimpleWebViewActivity.class).getStringExtra("url").endsWith("&type=2"));

        CloudHookHomePage hosted = home(880002, "XBY");
        hosted.findViewById(R.id.chhp_agree_cb).performClick();
        toasted("代练中无法修改，请先结束代练");
        hosted.findViewById(R.id.chhp_bottom_stop_btn).performClick();
        tap(shown("确定结束"));
        CloudScreens.await(() -> "挂机结束".equals(text(hosted, R.id.chhp_status_tv)) ? true : null);
        hosted.findViewById(R.id.chhp_agree_cb).performClick();
        CloudScreens.await(() -> server.received("UpdateOrderSGB").isEmpty() ? null : true);
    }

    /** A field as the app sends it: its request info URL-encodes each value before the form does. */
    private static String decoded(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The fields of the last request the server kept for this endpoint, by lower-cased name. */
    private java.util.Map<String, String> last(String endpoint) {
        java.util.List<java.util.Map<String, String>> received = server.received(endpoint);
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        received.get(received.size() - 1).forEach((k, v) -> fields.put(k.toLowerCase(), v));
        return fields;
    }
}
