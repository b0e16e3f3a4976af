package com.zalrezo.gundam.fengwo.index.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.version.VersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppTests;
import standin.StandInServer;

/** The home tab's header: headlines, the games on the phone that have scripts, the run mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        ScriptModeManager.getInstance().destory();
    }

    @After
    public void stopServer() throws Exception {
        VersionManager.getInstance(RuntimeEnvironment.getApplication()).onDestory();
        server.stop();
    }

    private static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Puts a game on the phone, as the user installed it. */
    private static void installGame(String packageName, String label) {
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = packageName;
        game.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    /** The row of "my games" that shows this game, once it has come. */
    private static View awaitGameRow(Activity main, String name) {
        RecyclerView games = (RecyclerView) main.findViewById(R.id.vcl_recyclerview);
        return AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (int i = 0; i < games.getChildCount(); i++) {
                View row = games.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.item_title)).getText().toString())) {
                    return row;
                }
            }
            return null;
        });
    }

    @Test
    public void theHeaderShowsTheHeadlines() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        View headlines = AppTests.await(() -> {
            View v = main.findViewById(R.id.hhl_headlines_ll);
            return v != null && v.getVisibility() == View.VISIBLE ? v : null;
        });
        assertTrue(texts(headlines).contains("星海征途新区开服"));
    }

    @Test
    public void withoutTheServerTheHomePageTellsOfTheTimeout() throws Exception {
        server.stop();
        Robolectric.buildActivity(GunDamMainActivity.class).setup();
        String timeout = RuntimeEnvironment.getApplication().getString(R.string.network_timeout);
        AppTests.await(() -> ShadowToast.showedToast(timeout) ? true : null);
        server = StandInServer.start();
    }

    @Test
    public void anInstalledGameWithScriptsShowsInMyGamesAndOpensItsTopic() {
        installGame("com.xinghai.zhengtu", "星海征途");
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        awaitGameRow(main, "星海征途").performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicInfoActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(501L, topic.getLongExtra(Constants.TOPIC_ID_KEY, -1));
    }

    @Test
    public void theRunModeSwitchesBetweenRootAndGeneral() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.ll_script_model).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_run_mode).performClick();
        String root = main.getString(R.string.fw_go_tool_root_new_text_root);
        TextView mode = (TextView) main.findViewById(R.id.tv_script_model);
        AppTests.await(() -> root.equals(mode.getText().toString()) ? true : null);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.fw_scrpt_local_model)));
        assertEquals(1, SharepreferenceUtils.getSharedPreferencesToInt("script_mode_key", 0));

        main.findViewById(R.id.ll_script_model).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pxkj_run_mode).performClick();
        String general = main.getString(R.string.fw_go_tool_root_new_text_general);
        AppTests.await(() -> general.equals(mode.getText().toString()) ? true : null);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.fw_scrpt_va_model)));
        assertEquals(2, SharepreferenceUtils.getSharedPreferencesToInt("script_mode_key", 0));
    }

    @Test
    public void anEmulatorCannotRunScriptsInGeneralMode() {
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:9/PSR1/1:userdebug/test-keys");
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.ll_script_model).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pxkj_run_mode).performClick();
        assertEquals("当前设备不支持【通用模式】", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ScriptModeManager.getInstance().getmScriptModel());
    }

    @Test
    public void inGeneralModeAGameRunsOnceTheEngineMayCaptureTheScreen() {
        installGame("com.xinghai.zhengtu", "星海征途");
        AppTests.signIn(server);
        ScriptModeManager.getInstance().setmScriptModel(2);
        ShadowSettings.setCanDrawOverlays(true);
        SharepreferenceUtils.setSharePreferencesToBoolean("FLOING_SET_OTHER", true);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        awaitGameRow(main, "星海征途").findViewById(R.id.tv_script_run).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ForScreenShotActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(2, capture.requestCode);

        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("refused: nothing runs", ShadowDialog.getLatestDialog() instanceof LoadingAppDialog ? "" : null);

        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingAppDialog ? true : null);
    }
}
