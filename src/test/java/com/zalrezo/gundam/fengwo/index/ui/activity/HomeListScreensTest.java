package com.zalrezo.gundam.fengwo.index.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lody.virtual.client.core.VirtualCore;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppTests;
import standin.StandInServer;

/** The screens the home list opens: a topic collection, a game's bulletin, strategies, repair. */
@RunWith(RobolectricTestRunner.class)
public class HomeListScreensTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A game the phone has installed. */
    private static void install(String packageName, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        app.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The shown text view with this text, once the layout has caught up. */
    private static TextView find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    private static void collect(View view, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The screen-capture request the run starts, answered as the user allows it. */
    private static void allowScreenCapture(Activity activity) {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ForScreenShotActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void aCollectionFromTheHomeListShowsItsGroupsAndRunsAGameNotYetInstalled() {
        install("com.tiankong.tower", "天空之塔");
        ScriptModeManager.getInstance().setmScriptModel(1);
        AppTests.signIn(server);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        row(AppTests.await(() -> find(root(main), "天空之塔合集"))).performClick();
        Intent opened = nextStarted();
        assertEquals(TopicCollActivity.class.getName(), opened.getComponent().getClassName());

        TopicCollActivity coll = Robolectric.buildActivity(TopicCollActivity.class, opened).setup().get();
        AppTests.await(() -> find(root(coll), "天空之塔·自动爬塔"));
        assertEquals("官服、渠道服脚本一站找齐", ((TextView) coll.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("渠道服", ((TextView) coll.findViewById(R.id.tv_second)).getText().toString());
        assertEquals(null, find(root(coll), "天空之塔·旧版"));

        // the official server's game isn't installed: the app offers its package and, once the
        // screen capture is allowed, downloads it
        ShadowSettings.setCanDrawOverlays(true);
        View run = row(find(root(coll), "天空之塔·自动爬塔")).findViewById(R.id.tv_script_run);
        run.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.index_tv_install).performClick();
        allowScreenCapture(coll);
        ApkDownloadInfo apk = DownloadModel.createTopicCollApkDownloadInfo("", "", "", "", "1001");
        File game = new File(apk.getSaveDir() + apk.getSaveName());
        AppTests.await(() -> game.length() == "PK-stand-in-apk-of-com.tiankong.tower.official".length() ? true : null);

        // the stand-in answers before the loading dialog listens; the next run finds the package
        // downloaded and loads it into the virtual space
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.tiankong.tower.official";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(game.getPath(), archive);
        run.performClick();
        allowScreenCapture(coll);
        AppTests.await(() -> VirtualCore.get().isAppInstalled("com.tiankong.tower.official") ? true : null);

        row(find(root(coll), "天空之塔·自动爬塔")).findViewById(R.id.item_view).performClick();
        assertEquals("com.zalrezo.gundam.activity.TopicInfoActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aGameWithANewBulletinShowsItBeforeTheScriptRunsOnlyOnce() {
        install("com.example.moonwar", "月影战记");
        ScriptModeManager.getInstance().setmScriptModel(2);
        AppTests.signIn(server);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        View game = row(AppTests.await(() -> find(root(main), "月影战记")));
        game.findViewById(R.id.tv_script_run).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        AppTests.await(() -> notice.findViewById(R.id.iv_ad_icon).hasOnClickListeners() ? true : null);
        notice.findViewById(R.id.tv_continue_run).performClick();
        assertEquals(ForScreenShotActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(notice.isShowing());

        // the bulletin was seen: the next run goes straight on
        game.findViewById(R.id.tv_script_run).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == notice);
        assertEquals(ForScreenShotActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theStrategyListShowsTheGuides() {
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        AppTests.await(() -> find(root(course), "三步开启云挂机"));
        assertTrue(find(root(course), "云手机渠道怎么选") != null);
    }

    @Test
    public void repairMarksAVirtualSpaceAppRepaired() {
        install("com.example.moonwar", "月影战记");
        VirtualCore.get().installPackage("/data/app/com.example.moonwar/base.apk", 0);
        Activity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        PXKJRepairAppActivity.toPXKJRepairAppActivity(main);
        PXKJRepairAppActivity repair = Robolectric.buildActivity(PXKJRepairAppActivity.class, nextStarted()).setup().get();
        TextView button = (TextView) row(AppTests.await(() -> find(root(repair), "月影战记"))).findViewById(R.id.tv_repair);
        button.performClick();
        AppTests.await(() -> repair.getString(R.string.fw_pxkj_repaired).equals(button.getText().toString()) ? true : null);
        assertFalse(button.isEnabled());
    }
}
