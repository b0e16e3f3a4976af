package com.zalrezo.gundam.fengwo.pxkj.core.delegate;

import static com.zalrezo.gundam.fengwoscript.ScriptFloat.find;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.shownTexts;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptControlSmallFlaot;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptFuncDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog.ScriptKickedOutDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog.ScriptLoginDialog;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJCommonManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJEnginInfoManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.FloatGrapTopicView;
import com.zalrezo.gundam.fengwoscript.ScriptFloat;
import com.zalrezo.gundam.fengwoscript.service.EnginAidlService;
import com.zalrezo.gundam.fengwoscript.service.PXKJReceiveReceive;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRunView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.tyit.FloatTouchView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.ixigua.feature.fantasy.FantasyLiveActivity;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import de.greenrobot.event.EventBus;
import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/**
 * The float inside a game open in the virtual space: the engine loads the app's component
 * delegate into the game (the test does it here), the game binds the app's engine service and
 * shows the float, whose scripts run there and whose run permission can kick it out.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameFloatTest {

    private StandInServer server;

    private ScriptFloat app;

    private MyComponentDelegate delegate;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        app = new ScriptFloat(server);
    }

    @After
    public void stopServer() throws Exception {
        if (delegate != null) {
            EventBus.getDefault().unregister(delegate);
        }
        ScriptKickedOutDialog.dismissDialog();
        PXKJCommonManager.getInstance().removeFloatGrapTopicView();
        PXKJCommonManager.getInstance().removeFloatTouch();
        CurrOpenAppManager.getInstance().setAppData(null);
        CurrOpenAppManager.getInstance().onDestory();
        PXKJEnginInfoManager.getInstance().destory();
        com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager.getInstance().onDestory();
        app.close();
        Screens.cancelRequests();
        server.stop();
    }

    /** The app has launched the game in the virtual space; the game's first screen opens there. */
    private void gameOpens() {
        app.signedInMain(2);
        GameInfo game = new GameInfo();
        game.GameId = 501;
        game.localGameName = "星海征途";
        IntentUtil.toScriptServiceInitForPxkj(RuntimeEnvironment.getApplication(), game, 5);
        app.runServices();
        // the binder Android hands the game for the app's engine service
        EnginAidlService service = Robolectric.buildService(EnginAidlService.class).create().get();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), EnginAidlService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, service.onBind(null));
        delegate = new MyComponentDelegate();
        delegate.afterApplicationCreate(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        AppTests.await(InGameFloatTest::ball);
    }

    private static ScriptControlSmallFlaot ball() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof ScriptControlSmallFlaot) {
                return (ScriptControlSmallFlaot) v;
            }
        }
        return null;
    }

    /** The shown view with that text, in any window, or the view around it that takes a tap. */
    private static View shown(String text) {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(v, text);
            if (found != null) {
                while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        return null;
    }

    /** Taps the ball, picks the script in its list and waits for the script's settings. */
    private static void openScript(String name) {
        tap(ball(), 10, 10);
        AppTests.await(() -> shown(name)).performClick();
        AppTests.await(() -> shown("启动脚本"));
    }

    @Test
    public void theGameShowsTheFloatWhoseScriptRunsThereAndATapStopsIt() {
        gameOpens();
        openScript("星海日常一条龙");
        assertTrue(shownTexts().toString(), shownTexts().contains("星海征途"));
        assertTrue(shownTexts().contains("自动战斗"));
        shown("启动脚本").performClick();
        assertTrue(MqRunnerLite.getInstance().isScriptStarted());
        AppTests.await(() -> shadowOf(ball().findViewById(R.id.btn_run).getBackground()).getCreatedFromResId() == R.drawable.pop_float_stop_icon ? true : null);

        tap(ball(), 10, 10);
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertFalse(PXKJScriptManager.getInstance().isRunningScript());
    }

    /** A run while another device runs the account: the float closes and the kick-out dialog shows. */
    private Dialog kickedOut() throws Exception {
        gameOpens();
        openScript("星海日常一条龙");
        new URL("http://service.example/api/ScriptHeart?UserID=10001&SessionId=" + LoginManager.getInstance().getSessionId()
                + "&OnlyId=sc-7001&StartOrStop=1&IMEI=another-phone").openStream().close();
        shown("启动脚本").performClick();
        Dialog kicked = AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof ScriptKickedOutDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(ScriptFloat.texts(kicked.getWindow().getDecorView()).contains("您的账号已在其他设备运行脚本"));
        assertFalse(MqRunnerLite.getInstance().isScriptStarted());
        assertFalse(ScriptFuncDialog.isShow());
        return kicked;
    }

    @Test
    public void aRunWhileAnotherDeviceRunsTheAccountIsKickedOutAndClosesTheFloat() throws Exception {
        Dialog kicked = kickedOut();

        kicked.findViewById(R.id.vip_kickedout_back_tv).performClick();
        assertFalse(kicked.isShowing());
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().endsWith("LoginChangeActivity")) {
        }
        assertNotNull(next);
    }

    @Test
    public void reloadAfterTheKickOutSignsInAgainAndClosesBothDialogs() throws Exception {
        Dialog kicked = kickedOut();
        kicked.findViewById(R.id.vip_kickedout_reload_tv).performClick();
        Dialog signing = ShadowDialog.getLatestDialog();
        assertTrue(signing instanceof ScriptLoginDialog && ScriptFloat.texts(signing.getWindow().getDecorView()).contains("正在登录…"));
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() && !kicked.isShowing() && !signing.isShowing() ? true : null);
    }

    @Test
    public void reloadWithAnExpiredSignInClosesBothDialogsAndOpensTheLoginScreen() throws Exception {
        Dialog kicked = kickedOut();
        SharepreferenceUtil.putSharePreStr(RuntimeEnvironment.getApplication(), "share_cache_file", "share_cache_user_token_node", "expired");
        kicked.findViewById(R.id.vip_kickedout_reload_tv).performClick();
        Dialog signing = ShadowDialog.getLatestDialog();
        AppTests.await(() -> !kicked.isShowing() && !signing.isShowing() ? true : null);
        assertFalse(LoginManager.getInstance().isLoginV70());
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().endsWith("LoginChangeActivity")) {
        }
        assertNotNull(next);
    }

    /** The view of that class in any window or in the screen's own views, or null. */
    private static <T extends View> T shownView(Class<T> type, View root) {
        if (type.isInstance(root) && root.isAttachedToWindow()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shownView(type, ((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T window(Class<T> type) {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            T found = shownView(type, v);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean press(View view, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** The engine has loaded the app's component delegate into the apps of the virtual space. */
    private void appsInTheVirtualSpace() {
        app.signedInMain(2);
        delegate = new MyComponentDelegate();
        delegate.afterApplicationCreate(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLiveQuizGetsTheAnswerHelperAndAMiniProgramTheTouchLine() {
        appsInTheVirtualSpace();
        ActivityController<FantasyLiveActivity> quiz = Robolectric.buildActivity(FantasyLiveActivity.class).setup();
        app.runServices();
        assertNotNull(window(FloatGrapTopicView.class));
        assertTrue(shownTexts().contains("答题助手"));
        quiz.pause();
        AppTests.await(() -> window(FloatGrapTopicView.class) == null ? true : null);

        // the mini program: a line between two presses, the next press goes to the game
        ActivityController<AppBrandUI> mini = Robolectric.buildActivity(AppBrandUI.class).setup();
        FloatTouchView line = shownView(FloatTouchView.class, mini.get().getWindow().getDecorView());
        assertTrue(press(line, 100, 100));
        assertTrue(press(line, 300, 500));
        assertFalse(press(line, 300, 500));
        // and the script float of the virtual space shows over it
        app.runServices();
        assertNotNull(window(ScriptRunView.class));
        mini.pause();
        assertNull(shownView(FloatTouchView.class, mini.get().getWindow().getDecorView()));
    }

    @Test
    public void theGameGetsItsInfoFromTheAppsEngineServiceAndTheEngineHidesAndShowsTheTouchLine() {
        gameOpens();
        assertEquals(501, PXKJEnginInfoManager.getInstance().getmScriptGameInfo().GameID);
        assertEquals("星海征途", PXKJEnginInfoManager.getInstance().getmScriptGameInfo().TopicName);

        ActivityController<AppBrandUI> mini = Robolectric.buildActivity(AppBrandUI.class).setup();
        View decor = mini.get().getWindow().getDecorView();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PXKJReceiveReceive.ACTION_PXKJ_ENGIN_OPERA)
                .putExtra(PXKJReceiveReceive.KEY_PXKJ_ENGIN_OPERA, PXKJReceiveReceive.KEY_STOP_TYT_LINE));
        AppTests.await(() -> shownView(FloatTouchView.class, decor) == null ? true : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PXKJReceiveReceive.ACTION_PXKJ_ENGIN_OPERA)
                .putExtra(PXKJReceiveReceive.KEY_PXKJ_ENGIN_OPERA, PXKJReceiveReceive.KEY_START_TYT_LINE));
        AppTests.await(() -> shownView(FloatTouchView.class, decor));
    }
}
