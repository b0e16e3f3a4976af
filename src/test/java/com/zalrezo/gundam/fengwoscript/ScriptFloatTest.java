package com.zalrezo.gundam.fengwoscript;

import static com.zalrezo.gundam.fengwoscript.ScriptFloat.FREE_SCRIPT;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.ball;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.clickRun;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.clickRunButton;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.field;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.find;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.openPanel;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.runImage;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.tapBall;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.tapRow;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.floatt.FloatScriptListView;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptSetDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;
import com.zalrezo.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AppTests;
import standin.StandInServer;

/** Scripts in float mode: the run button, the screen-capture grant, the float panel, a run and its stop. */
@RunWith(RobolectricTestRunner.class)
public class ScriptFloatTest {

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
        CurrOpenAppManager.getInstance().onDestory();
        ScriptSetDialog.dismissDialog();
        server.stop();
    }

    @Test
    public void runButtonOfAScriptRowStartsTheScriptServiceWhichShowsTheFloatBall() {
        GunDamMainActivity main = flt.signedInMain(1);
        clickRunButton(main, FREE_SCRIPT);
        flt.runServices();
        assertNotNull(ball());
        assertEquals("星海征途", CurrOpenAppManager.getInstance().getTopicName());
        assertEquals("sc-7001", CurrOpenAppManager.getInstance().getScriptInfo().OnlyID);
    }

    @Test
    public void inNoRootModeTheRunButtonOfAGameNotOnThePhoneOnlyTellsSo() {
        GunDamMainActivity main = flt.signedInMain(2);
        clickRunButton(main, FREE_SCRIPT);
        AppTests.await(ShadowToast::getTextOfLatestToast);
        assertEquals(main.getString(R.string.fw_pxkj_app_uninstall_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void screenCaptureGrantedHandsTheConsentToTheEngineAndRefusedIsCancelled() {
        ForScreenShotActivity capture = Robolectric.buildActivity(ForScreenShotActivity.class).setup().get();
        Intent asked = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(asked, Activity.RESULT_OK, null);
        assertFalse(capture.isFinishing());
        assertNotNull("asked again", shadowOf(capture).getNextStartedActivityForResult());
        shadowOf(capture).receiveResult(asked, Activity.RESULT_OK, new Intent("projection"));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        ForScreenShotActivity refused = Robolectric.buildActivity(ForScreenShotActivity.class).setup().get();
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    @Test
    public void theEngineGetsTheSignedInUserAndTheServerChecksItBeforeARun() {
        GunDamMainActivity main = flt.signedInMain(1);
        flt.runServices();
        assertEquals(LoginManager.getInstance().getToolSecret(), ScriptManager.getInstance().getUserInfo().ToolSecret);

        // a user whose sign-in the engine never got: the server refuses the run
        ScriptManager.getInstance().userEnginInint(null);
        clickRunButton(main, FREE_SCRIPT);
        flt.runServices();
        Dialog panel = openPanel();
        tapRow(panel, "星海日常一条龙");
        AppTests.await(() -> texts(panel).contains("加载失败，点击屏幕重试") ? true : null);
        assertEquals("脚本授权校验失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScriptPickedInTheFloatPanelRunsAndTheBallShowsItsState() {
        flt.openScript("星海日常一条龙");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("自动战斗"));
        clickRun();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
        assertFalse(ScriptFuncDialog.isShow());
        assertEquals(R.drawable.pop_float_stop_icon, runImage());
        // the run's first heartbeat is sent on its own thread
        assertEquals("1", field(AppTests.await(() -> server.received("ScriptHeart").isEmpty() ? null
                : server.received("ScriptHeart").get(0)), "StartOrStop"));
    }

    @Test
    public void changedSettingsAreKeptAndHandedToTheRun() throws Exception {
        flt.openScript("星海日常一条龙");
        Dialog settings = ShadowDialog.getLatestDialog();
        ((CheckBox) find(settings.getWindow().getDecorView(), "自动战斗")).setChecked(false);
        View rounds = find(settings.getWindow().getDecorView(), "副本次数");
        ViewGroup form = (ViewGroup) rounds.getParent();
        ((EditText) form.getChildAt(form.indexOfChild(rounds) + 1)).setText("8");
        clickRun();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
        JsonObject kept = JsonParser.parseString(new String(Files.readAllBytes(new File(
                MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5("sc-7001") + ".uicfg").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("false", kept.get("autoFight").getAsString());
        assertEquals("8", kept.get("rounds").getAsString());

        // stopped, and opened again: the panel shows the kept settings
        tapBall();
        ScriptFloat.reopenScript();
        assertFalse(((CheckBox) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自动战斗")).isChecked());
    }

    @Test
    public void tappingTheBallStopsTheRunningScriptAndAnAppScreenClosesTheFloat() {
        flt.openScript("星海日常一条龙");
        clickRun();
        tapBall();
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertEquals(R.drawable.pop_float_fw_logo, runImage());
        AppTests.await(() -> server.received("ScriptHeart").size() == 2 ? true : null);
        assertEquals("3", field(server.received("ScriptHeart").get(1), "StartOrStop"));

        // pausing stops the script but keeps the float
        ScriptFloat.reopenScript();
        clickRun();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
        IntentUtil.toScriptService(RuntimeEnvironment.getApplication(), 3);
        flt.runServices();
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertNotNull(ball());

        // back on an app screen: the service stops and the float goes
        Robolectric.buildActivity(GunDamMainActivity.class).setup();
        flt.runServices();
        assertFalse(flt.serviceRunning());
        assertNull(ball());
    }

    @Test
    public void likingAScriptIsStoredOnceAndShownWhenItIsOpenedAgain() {
        Dialog panel = flt.openScript("星海日常一条龙");
        TextView good = (TextView) panel.findViewById(R.id.good_image);
        assertEquals("128", good.getText().toString());
        good.performClick();
        AppTests.await(() -> server.received("Likes").isEmpty() ? null : true);
        assertEquals("129", good.getText().toString());
        String like = server.received("Likes").get(0).get("Data");
        assertTrue(like, like.contains("\"TwitterID\":9101") && like.contains("\"OpType\":1"));
        panel.findViewById(R.id.good_bad).performClick();
        assertTrue(ScriptFloat.shownTexts().contains("已经评论过"));
        assertEquals(1, server.received("Likes").size());

        CurrOpenAppManager.getInstance().onDestory();
        Dialog again = flt.openScript("星海日常一条龙");
        assertEquals("129", ((TextView) again.findViewById(R.id.good_image)).getText().toString());
    }

    @Test
    public void theFloatingScriptListShowsItsLoadingStateOnceAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatScriptListView list = new FloatScriptListView(activity);
        activity.setContentView(list);
        View loading = list.findViewById(R.id.iv_anim_loading);
        assertNotNull("the first load shows the loading view beside the list", loading);
        assertTrue(loading.isShown());
        assertEquals(View.GONE, list.findViewById(R.id.swrf_ly).getVisibility());
    }
}
