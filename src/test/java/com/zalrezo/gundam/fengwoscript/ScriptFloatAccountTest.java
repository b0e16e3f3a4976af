package com.zalrezo.gundam.fengwoscript;

import static com.zalrezo.gundam.fengwoscript.ScriptFloat.clickRun;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.field;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.reopenScript;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.shownTexts;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.AdvanceCheckDialog;
import com.zalrezo.gundam.fengwo.ui.OutUser1Dialog;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.ui.ScriptKickedOutDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptLineOutView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptSetDialog;
import com.zalrezo.gundam.fengwoscript.ui.pop.AdvanceOwnerDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.AppTests;
import standin.StandInServer;

/** The float's account side: FAQ and feedback, VIP and purchase, the advanced edition, phone and trial card, kick-out. */
@RunWith(RobolectricTestRunner.class)
public class ScriptFloatAccountTest {

    /** the temporary account of standin/script.json, without a phone */
    private static final String TEMP_ACCOUNT_TOKEN = "9b3c1d7e5f2a4c6e8d0b1a3c5e7f9d21";

    private StandInServer server;

    private ScriptFloat flt;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        flt = new ScriptFloat(server);
    }

    @After
    public void stopServer() throws Exception {
        flt.close();
        // the owner button's way back from phone login (the login screen resets it)
        IntentUtil.mLoginSuccessIsToIndexView = true;
        CurrOpenAppManager.getInstance().onDestory();
        ScriptSetDialog.dismissDialog();
        ScriptKickedOutDialog.dismissDialog();
        ScriptLineOutView.dismissDialog();
        server.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void faqShowsItsPageAndFeedbackIsSentWithTheScript() {
        Dialog panel = flt.openScript("星海日常一条龙");
        ScriptSetDialog.dismissDialog();
        panel.findViewById(R.id.pop_faq).performClick();
        WebView faq = (WebView) panel.findViewById(R.id.vip_ad_webview);
        assertEquals("http://faq.example/CommonProblem", shadowOf(faq).getLastLoadedUrl());

        panel.findViewById(R.id.pop_feedback).performClick();
        panel.findViewById(R.id.l4b_feedback_submit_tv).performClick();
        assertEquals(panel.getContext().getString(R.string.l4b_feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) panel.findViewById(R.id.l4b_feedback_content_et)).setText("第三关会卡住");
        panel.findViewById(R.id.l4b_feedback_submit_tv).performClick();
        Map<String, String> sent = AppTests.await(() -> server.received("ScriptFeedBack").isEmpty() ? null : server.received("ScriptFeedBack").get(0));
        assertEquals("第三关会卡住", field(sent, "Content"));
        assertEquals("7001", field(sent, "ScriptId"));
        AppTests.await(() -> panel.getContext().getString(R.string.l4b_feedback_done).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void aVipScriptStaysLockedUntilTheServerHasTheUserAsVip() {
        Dialog panel = flt.openScript("星海挂机(VIP)");
        assertFalse(panel.findViewById(R.id.go_run_script_ly).isEnabled());

        // open VIP: the pay page, the user still unpaid
        TextView goVip = (TextView) panel.findViewById(R.id.go_vip_tv);
        assertEquals(panel.getContext().getString(R.string.pay_vip), goVip.getText().toString());
        goVip.performClick();
        Intent pay = nextStarted();
        assertEquals(SimpleWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith("http://pay.app.example/vip/index?UserID=10001"));
        // buy the script: its purchase page
        panel.findViewById(R.id.float_script_info_view_txt_buyed_or_renew).performClick();
        assertTrue(nextStarted().getStringExtra("url").contains("OnlyID=sc-7002"));
        assertFalse(reopenScript().findViewById(R.id.go_run_script_ly).isEnabled());

        server.setVip(10001, true);
        assertTrue(reopenScript().findViewById(R.id.go_run_script_ly).isEnabled());
        clickRun();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
    }

    @Test
    public void aPhoneBoundByCodeGetsTheTrialCardThatLetsAVipScriptRunForItsMinutes() {
        Dialog panel = flt.as(TEMP_ACCOUNT_TOKEN).openScript("星海挂机(VIP)");
        ScriptSetDialog.dismissDialog();
        panel.findViewById(R.id.pop_receive_card).performClick();
        EditText phone = (EditText) panel.findViewById(R.id.phone_et);
        phone.setText("12");
        panel.findViewById(R.id.submit_msg_tv).performClick();
        assertEquals(panel.getContext().getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());

        phone.setText("13912345678");
        panel.findViewById(R.id.submit_msg_tv).performClick();
        String code = AppTests.await(() -> server.received("sms").isEmpty() ? null : server.received("sms").get(0).get("Code"));
        EditText msg = (EditText) panel.findViewById(R.id.msg_et);
        msg.setText("000000".equals(code) ? "111111" : "000000");
        panel.findViewById(R.id.submit_tv).performClick();
        AppTests.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        msg.setText(code);
        panel.findViewById(R.id.submit_tv).performClick();

        View receive = AppTests.await(() -> panel.findViewById(R.id.l4b_receive_card_btn));
        receive.performClick();
        AppTests.await(() -> texts(panel).stream().anyMatch(t -> t.startsWith("领取成功")) ? true : null);
        panel.findViewById(R.id.l4b_receive_card_back).performClick();
        AppTests.await(() -> panel.findViewById(R.id.go_run_script_ly) != null && panel.findViewById(R.id.go_run_script_ly).isEnabled() ? true : null);
        assertEquals("(试用30分钟）", ((TextView) panel.findViewById(R.id.script_try_time_tv)).getText().toString());
        clickRun();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
    }

    @Test
    public void theAdvancedEditionDialogDownloadsTheEditionForAVipAndAsksTheOthersToOpenVip() throws Exception {
        Intent notNow = new Intent(RuntimeEnvironment.getApplication(), AdvanceOwnerDialog.class)
                .putExtra(AdvanceOwnerDialog.class.getName(), 8);
        // the temporary account, whose downloads are its own
        flt.as(TEMP_ACCOUNT_TOKEN).signedInMain(1);
        AdvanceOwnerDialog refused = Robolectric.buildActivity(AdvanceOwnerDialog.class, notNow).setup().get();
        refused.findViewById(R.id.noUseBtn).performClick();
        AppTests.await(() -> "开通会员后才能下载".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        server.setVip(10002, true);
        AdvanceOwnerDialog dialog = Robolectric.buildActivity(AdvanceOwnerDialog.class, notNow).setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.ownerBtn).getVisibility());
        TextView download = (TextView) dialog.findViewById(R.id.noUseBtn);
        AppTests.await(() -> download.isEnabled() ? true : null);
        // the download breaks off: the dialog says so
        server.stop();
        download.performClick();
        AppTests.await(() -> shownTexts().contains(dialog.getString(R.string.network_connect_failure)) ? true : null);
        server = StandInServer.start();
        download.performClick();
        AppTests.await(() -> dialog.getString(R.string.install_now).equals(download.getText().toString()) ? true : null);

        AdvanceOwnerDialog owner = Robolectric.buildActivity(AdvanceOwnerDialog.class, new Intent(notNow)
                .putExtra(AdvanceOwnerDialog.class.getName(), 7)).setup().get();
        assertEquals(View.GONE, owner.findViewById(R.id.downNewVersion).getVisibility());
        owner.findViewById(R.id.ownerBtn).performClick();
        Intent login;
        while ((login = nextStarted()) != null && !LoginPhoneActivity.class.getName().equals(login.getComponent().getClassName())) {
        }
        assertEquals(1, login.getIntExtra(MyValues.getInstance().TO_OPEN_LOGINPHONE_PAGE, 0));
    }

    @Test
    public void anotherDeviceRunningTheAccountKicksThisRunOutAndReloadSignsInAgain() throws Exception {
        flt.openScript("星海日常一条龙");
        clickRun();
        new URL("http://service.example/api/ScriptHeart?UserID=10001&SessionId=" + LoginManager.getInstance().getSessionId()
                + "&OnlyId=sc-7001&StartOrStop=1&IMEI=another-phone").openStream().close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog kicked = AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof ScriptKickedOutDialog ? ShadowDialog.getLatestDialog() : null);
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertTrue(texts(kicked).contains("您的账号已在其他设备运行脚本"));

        kicked.findViewById(R.id.vip_kickedout_reload_tv).performClick();
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() && !kicked.isShowing() ? true : null);
    }

    @Test
    public void aLostHeartbeatStopsTheScriptAndSaysTheConnectionIsGone() throws Exception {
        flt.openScript("星海日常一条龙");
        clickRun();
        server.stop();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppTests.await(() -> true);
            Thread.sleep(300);
        }
        Dialog lost = AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof ScriptLineOutView ? ShadowDialog.getLatestDialog() : null);
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertTrue(texts(lost).contains(BaseApplication.getInstance().getString(R.string.assist_connect_wrong)));
    }

    @Test
    public void theAdvancedEditionCheckQuitsTheAppOrGoesToPhoneLoginAndIgnoresBack() {
        Intent check = new Intent(RuntimeEnvironment.getApplication(), AdvanceCheckDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdvanceCheckDialog dialog = Robolectric.buildActivity(AdvanceCheckDialog.class, check).setup().get();
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, 2));
        assertTrue(dialog.isFinishing());

        AdvanceCheckDialog quit = Robolectric.buildActivity(AdvanceCheckDialog.class, check).setup().get();
        quit.findViewById(R.id.okAndQuit).performClick();
        assertTrue(quit.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theSignedInElsewhereDialogListsTheDevicesAndSignsThisOneOut() {
        AppTests.signIn(server);
        ScriptFloat.settle();
        LoginResultV1Info info = new LoginResultV1Info();
        info.DeviceList = new ArrayList<>();
        LoginResultV1Info.DeviceListEntity device = new LoginResultV1Info.DeviceListEntity();
        device.DeviceModel = "Mi 10";
        device.LoginTime = "2024-03-06 21:10";
        info.DeviceList.add(device);
        Activity dialog = Robolectric.buildActivity(OutUser1Dialog.class, new Intent(RuntimeEnvironment.getApplication(), OutUser1Dialog.class)
                .putExtra(LoginResultV1Info.class.getName(), info)).setup().get();
        java.util.List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Mi 10")));
        assertEquals("", LoginManager.getInstance().getAutoLoginToken());
        dialog.findViewById(R.id.l4b_out_user_ok_tv).performClick();
        assertTrue(dialog.isFinishing());
    }
}
