package com.zalrezo.gundam.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.dialog.UpdateDialogNew;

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
import java.time.Duration;

import standin.AppTests;
import standin.StandInServer;

/** The main screen's version check: a newer version is offered and fetched; the main version prompt. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        VersionManager.getInstance(RuntimeEnvironment.getApplication()).onDestory();
        server.stop();
    }

    private static UpdateDialogNew awaitUpdateDialog() {
        Robolectric.buildActivity(GunDamMainActivity.class).setup();
        return AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialogNew && ShadowDialog.getLatestDialog().isShowing()
                ? (UpdateDialogNew) ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void aNewerVersionIsOfferedFetchedAndHandedToTheInstaller() throws Exception {
        UpdateDialogNew dialog = awaitUpdateDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.find_new_version),
                ((TextView) dialog.findViewById(R.id.update_version_find)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_version_ignore).getVisibility());

        dialog.findViewById(R.id.update_version_now).performClick();
        Intent installer = AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertTrue(installer.getData().getPath().endsWith(".apk"));
        assertEquals("GunDam 1.1 installation package",
                new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath()), StandardCharsets.UTF_8));
        assertEquals(View.GONE, dialog.findViewById(R.id.update_progress_parent).getVisibility());
    }

    @Test
    public void withoutANetworkUpdateNowTellsSo() {
        UpdateDialogNew dialog = awaitUpdateDialog();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.update_version_now).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_network_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainVersionBesideThisOneIsOfferedInItsPlace() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo main = new PackageInfo();
        main.packageName = "com.ctwdtjklapo.danti";
        main.applicationInfo = new android.content.pm.ApplicationInfo();
        main.applicationInfo.packageName = main.packageName;
        shadowOf(app.getPackageManager()).installPackage(main);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(main.packageName, main.packageName + ".Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(main.packageName, main.packageName + ".Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{
                    addCategory(Intent.CATEGORY_LAUNCHER);
                }});

        Robolectric.buildActivity(GunDamMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View ok = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(R.id.tip_pop_ok_tv);
            if (found != null && found.isShown()) {
                ok = found;
            }
        }
        assertNotNull(ok);
        ok.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main.packageName, started.getComponent().getPackageName());
    }
}
