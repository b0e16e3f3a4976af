package com.zalrezo.gundam.fengwo.pxkj;

import static com.zalrezo.gundam.fengwoscript.ScriptFloat.find;
import static com.zalrezo.gundam.fengwoscript.ScriptFloat.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lody.virtual.client.core.VirtualCore;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.floatingwindow.FloingSetActivity;
import com.zalrezo.gundam.fengwo.pxkj.ui.activity.AddGameActivity;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwoscript.ScriptFloat;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** The no-root tab: its games in the virtual space, adding, launching, deleting and repairing them, and its red bag. */
@RunWith(RobolectricTestRunner.class)
public class VirtualSpaceTest {

    private static final String GAME = "com.xinghai.zhengtu";

    private StandInServer server;

    private ScriptFloat app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        app = new ScriptFloat(server);
    }

    @After
    public void stopServer() throws Exception {
        app.close();
        CurrOpenAppManager.getInstance().onDestory();
        for (String pkg : new String[]{GAME}) {
            while (VirtualCore.get().isAppInstalled(pkg)) {
                VirtualCore.get().uninstallPackageAsUser(pkg, VirtualCore.get().getInstalledAppInfo(pkg, 0).getInstalledUsers()[0]);
            }
        }
        Screens.cancelRequests();
        server.stop();
    }

    /** The game installed on the phone from an APK the test writes (into its "-n" folder). */
    private static File installOnPhone(int folder) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app/" + GAME + "-" + folder + "/base.apk");
        apk.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + GAME + "\"/>").getBytes("UTF-8"));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "星海征途";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return apk;
    }

    private GunDamMainActivity noRootTab(int scriptMode) {
        GunDamMainActivity main = app.signedInMain(scriptMode);
        main.findViewById(R.id.tab_app_freeroot).performClick();
        AppTests.await(() -> texts(grid(main)).contains(main.getString(R.string.fw_ygj_game_start_redbag)) ? true : null);
        return main;
    }

    private static View grid(Activity main) {
        return main.findViewById(R.id.main_ly);
    }

    /** The grid cell (or list row) that shows the text, clicked as a finger does. */
    private static View cell(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View addButton(View view) {
        if (view instanceof android.widget.TextView && "添加游戏".equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = addButton(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the phone's game through the add screen; returns the main screen showing it. */
    private GunDamMainActivity addGame() throws Exception {
        installOnPhone(1);
        GunDamMainActivity main = noRootTab(2);
        // the add button's own name is hidden; it is the grid's last cell
        View add = addButton(grid(main));
        while (!add.hasOnClickListeners()) {
            add = (View) add.getParent();
        }
        add.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), started.getComponent().getClassName());
        AddGameActivity screen = Robolectric.buildActivity(AddGameActivity.class, started).setup().get();
        View list = screen.findViewById(R.id.paag_recycler_view);
        AppTests.await(() -> texts(list).contains("幻城传说") && texts(list).contains("星海征途") ? true : null);

        // a supported game the phone does not have
        cell(list, "幻城传说").performClick();
        assertEquals(screen.getString(R.string.add_va_no_tips), ShadowToast.getTextOfLatestToast());

        cell(list, "星海征途").performClick();
        assertTrue(screen.isFinishing());
        AppTests.await(() -> VirtualCore.get().isAppInstalled(GAME) && texts(grid(main)).contains("星海征途") ? true : null);
        return main;
    }

    @Test
    public void theNoRootTabShowsItsGuidesAndTheGridOfGames() {
        GunDamMainActivity main = noRootTab(2);
        AppTests.await(() -> texts(grid(main)).contains("三步开启云挂机") ? true : null);
        assertTrue(texts(grid(main)).contains(main.getString(R.string.fw_ygj_game_start_redbag_tool)));
        cell(grid(main), "三步开启云挂机").performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aGameOnThePhoneIsAddedToTheVirtualSpaceAndShowsInTheGrid() throws Exception {
        addGame();
        assertTrue(VirtualCore.get().getInstalledAppInfo(GAME, 0).isInstalledFor(0));
    }

    @Test
    public void aGameTappedInTheGridLaunchesInTheVirtualSpaceAndTheScriptServiceKnowsIt() throws Exception {
        GunDamMainActivity main = addGame();
        // without the float permission the tap leads to its settings
        cell(grid(main), "星海征途").performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTests.await(() -> true);
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null && next.getComponent().getClassName().equals(ForScreenShotActivity.class.getName())) {
        }
        assertEquals(FloingSetActivity.class.getName(), next.getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        cell(grid(main), "星海征途").performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ForScreenShotActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTests.await(() -> {
            app.runServices();
            return GAME.equals(CurrOpenAppManager.getInstance().getVaPKG()) ? true : null;
        });
        assertEquals("星海征途", CurrOpenAppManager.getInstance().getTopicName());
    }

    @Test
    public void aScriptRunInNoRootModePutsThePhonesGameIntoTheVirtualSpaceAndLaunchesIt() throws Exception {
        installOnPhone(1);
        ShadowSettings.setCanDrawOverlays(true);
        GunDamMainActivity main = app.signedInMain(2);
        ScriptFloat.clickRunButton(main, ScriptFloat.FREE_SCRIPT);
        Intent capture = AppTests.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(ForScreenShotActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTests.await(() -> {
            app.runServices();
            return GAME.equals(CurrOpenAppManager.getInstance().getVaPKG()) ? true : null;
        });
        assertTrue(VirtualCore.get().getInstalledAppInfo(GAME, 0).isInstalledFor(0));
        assertEquals("星海征途", CurrOpenAppManager.getInstance().getTopicName());
    }

    @Test
    public void aGameDeletedFromTheGridLeavesTheVirtualSpaceAndAMovedApkIsInstalledAgain() throws Exception {
        addGame();
        // the phone updated the game: its APK moved from "-1" to "-2"
        new File(VirtualCore.get().getInstalledAppInfo(GAME, 0).apkPath).delete();
        installOnPhone(2);
        // the app starts again: it reads its games from the virtual space anew
        PackageAppDataStorage.get().remove(GAME);
        GunDamMainActivity again = noRootTab(2);
        View repair = AppTests.await(() -> {
            View cell = find(grid(again), "星海征途") == null ? null : cell(grid(again), "星海征途");
            if (cell == null) {
                return null;
            }
            View icon = cell.findViewById(R.id.id_re_install);
            return icon != null && icon.getVisibility() == View.VISIBLE ? icon : null;
        });
        repair.performClick();
        AppTests.await(() -> VirtualCore.get().getInstalledAppInfo(GAME, 0) != null
                && VirtualCore.get().getInstalledAppInfo(GAME, 0).apkPath.contains("-2/") ? true : null);

        AppTests.await(() -> find(grid(again), "星海征途"));
        cell(grid(again), "星海征途").performLongClick();
        cell(grid(again), "星海征途").findViewById(R.id.id_del_icon).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.id_confirm).performClick();
        AppTests.await(() -> !VirtualCore.get().isAppInstalled(GAME) && !texts(grid(again)).contains("星海征途") ? true : null);
    }

    /** Taps the grid's red bag and claims it: the dialog that the answer opens. */
    private Dialog claimRedBag(GunDamMainActivity main) {
        cell(grid(main), main.getString(R.string.fw_ygj_game_start_redbag)).performClick();
        Dialog bag = ShadowDialog.getLatestDialog();
        bag.findViewById(R.id.get_redbag_btn).performClick();
        return AppTests.await(() -> ShadowDialog.getLatestDialog() != bag ? ShadowDialog.getLatestDialog() : null);
    }

    /** The address of the link that a tap opened in the app's web page, without its signed parameters. */
    private static String openedLink() {
        Intent page;
        while (!(page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent().getClassName().endsWith("Html5PageActivity")) {
        }
        String url = ((AdResultInfoItem) page.getSerializableExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT)).getAdUrl();
        return url.substring(0, url.indexOf("appid="));
    }

    @Test
    public void theRedBagIsClaimedOnceAndItsRedBagsLinkOpens() {
        GunDamMainActivity main = noRootTab(2);
        Dialog won = claimRedBag(main);
        assertTrue(texts(won.getWindow().getDecorView()).toString(), texts(won.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("1.88")));
        assertEquals(1, server.received("ReceviceRP").size());
        won.findViewById(R.id.my_redbag_tv).performClick();
        assertEquals("http://act.example/RedPacket?", openedLink());

        cell(grid(main), main.getString(R.string.fw_ygj_game_start_redbag)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.get_redbag_btn).performClick();
        AppTests.await(() -> ShadowToast.showedToast("您已领取过红包") ? true : null);
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOneThroughTheBindLink() {
        // the temporary account of script.json, which has no phone
        app.as("9b3c1d7e5f2a4c6e8d0b1a3c5e7f9d21");
        GunDamMainActivity main = noRootTab(2);
        claimRedBag(main).findViewById(R.id.bind_text).performClick();
        assertEquals("http://act.redbag.example/bind?", openedLink());
    }

    @Test
    public void aGameOfMyGamesIsRepairedIntoTheVirtualSpaceOnlyInNoRootMode() throws Exception {
        installOnPhone(1);
        GunDamMainActivity main = app.signedInMain(1);
        android.support.v7.widget.RecyclerView games = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.vcl_recyclerview);
        View row = AppTests.await(() -> find(games, "星海征途") == null ? null : cell(games, "星海征途"));
        // root mode: nothing to repair
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        assertEquals(main.getString(R.string.fw_new_index_game_no_need_repair), ShadowToast.getTextOfLatestToast());
        assertFalse(VirtualCore.get().isAppInstalled(GAME));

        ScriptModeManager.getInstance().setmScriptModel(2);
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        AppTests.await(() -> VirtualCore.get().isAppInstalled(GAME) ? true : null);
        assertTrue(VirtualCore.get().getInstalledAppInfo(GAME, 0).apkPath.contains(GAME + "-1/"));

        // the game is gone from the phone: the repair fails and says so
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(GAME);
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        // shown at all, not last: a toast of another answer may come after it in the same idle
        AppTests.await(() -> ShadowToast.showedToast("修复失败，请稍后重试") ? true : null);
    }
}
