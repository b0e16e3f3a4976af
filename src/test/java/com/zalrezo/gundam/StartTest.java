package com.zalrezo.gundam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.kaopu.core.utils.MD5util;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.activity.WelcomeActivity;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.permission.PermissionContants;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.util.SharepreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

/** The start path: permission gate, welcome screen, main screen with its tabs and left menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The one view of the main screen's content that shows. */
    private static View shownView(Activity main) {
        ViewGroup content = (ViewGroup) main.findViewById(R.id.main_ly);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("only one view shows", shown);
                shown = content.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void coldStartGoesThroughThePermissionGateAndTheWelcomeToTheHomeTab() {
        Activity shown = StartFlow.launch(true);
        assertTrue(shown instanceof WelcomeActivity);
        StartFlow.idleFor(Duration.ofSeconds(6));
        shown = StartFlow.follow(shown);
        assertTrue(shown instanceof GunDamMainActivity);
        assertTrue(shownView(shown) instanceof IndexListView);
    }

    @Test
    public void refusedPermissionsEndTheAppWithoutWelcome() {
        for (String permission : PermissionContants.IMPORTANT_PERMISSION) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        Activity launcher = StartFlow.launch(false);
        assertTrue(launcher.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void welcomeCountsDownFiveSecondsAndSkipDoesNotWait() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StartFlow.idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted());
        StartFlow.idleFor(Duration.ofSeconds(2));
        assertEquals(GunDamMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.ag_enter_main_btn).performClick();
        assertEquals(GunDamMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        StartFlow.idleFor(Duration.ofSeconds(6));
        assertNull("the countdown was cancelled", nextStarted());
    }

    @Test
    public void tappingTheWelcomeAdOpensItsPage() throws Exception {
        // a welcome ad whose picture an earlier start has fetched
        WelcomeImgInfo ad = new WelcomeImgInfo();
        ad.Command = "NL";
        ad.CommandArgs = "http://act.example/spring";
        ad.Title = "春季新版本上线";
        ad.setImgPath("http://img.example/welcome/spring-2024.png");
        SharepreferenceUtil.saveArray(BaseApplication.getInstance(), "SHARE_FILE_NAME_FOR_WELCOME_FILE",
                "SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE", Collections.singletonList(ad));
        File picture = new File(YXFWFileUtils.FILE_DIR_IMG_WELCOME + MD5util.MD5(ad.getImgPath()));
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1});
        }

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.ag_bg_img).performClick();
        Intent opened = nextStarted();
        assertEquals(Html5PageActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void bottomTabsSwitchTheShownView() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        assertTrue(shownView(main) instanceof IndexListView);
        main.findViewById(R.id.tab_app_market).performClick();
        assertTrue(shownView(main) instanceof AppMarketView);
        main.findViewById(R.id.tab_game).performClick();
        assertTrue(shownView(main) instanceof YDLhookView);
        main.findViewById(R.id.tab_app_freeroot).performClick();
        assertTrue(shownView(main) instanceof FreeRootView);
        main.findViewById(R.id.tab_vip).performClick();
        assertTrue(shownView(main) instanceof VipView);
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(shownView(main) instanceof IndexListView);
    }

    @Test
    public void theHomeTitleOpensTheLeftMenu() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        main.findViewById(R.id.home_title_root_layout).performClick();
        StartFlow.idleFor(Duration.ofSeconds(1));
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(((ViewGroup) main.findViewById(R.id.leftmenu_frameLayout)).getChildCount() > 0);
    }
}
