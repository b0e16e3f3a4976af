package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.manager.alarmtask.AlarmTaskService;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.version.VersionManager;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.vip.VipView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import standin.AppTests;
import standin.StandInServer;

/** The main screen: its tabs, ad pop-ups, back and exit, and the work it does in the background. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // each test starts as a guest, whoever an earlier one signed in
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        VersionManager.getInstance(RuntimeEnvironment.getApplication()).onDestory();
        server.stop();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The one view of the main screen's content that shows. */
    private static View shownView(Activity main) {
        ViewGroup content = (ViewGroup) main.findViewById(R.id.main_ly);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = content.getChildAt(i);
            }
        }
        return shown;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theMainScreenOpensOnTheTabThatItsCallerChose() {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtil.toGunDamMainActivity(app, VipView.class.getName());
        ActivityController<GunDamMainActivity> controller = Robolectric.buildActivity(GunDamMainActivity.class, nextStarted()).setup();
        assertTrue(shownView(controller.get()) instanceof VipView);

        // a later call reaches the open screen as a new intent
        IntentUtil.toGunDamMainActivity(app, AppMarketView.class.getName());
        controller.newIntent(nextStarted());
        assertTrue(shownView(controller.get()) instanceof AppMarketView);
    }

    @Test
    public void theBottomTabsTakeTheirNamesFromThePresetData() {
        AppTests.await(() -> PreparaLoadManager.getInstance().getBottomTabInfos());
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.tab_vip).performClick();
        assertEquals("推荐", ((TextView) main.findViewById(R.id.tab_home).findViewById(R.id.tab_tv)).getText().toString());
        assertEquals("会员", ((TextView) main.findViewById(R.id.tab_vip).findViewById(R.id.tab_tv)).getText().toString());
    }

    @Test
    public void twoHomeTapsInATrainScrollTheHomeListBackToItsTop() throws Exception {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.index_list_recycler_view);
        AppTests.await(() -> list.getAdapter().getItemCount() > 1 ? true : null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        assertTrue(list.computeVerticalScrollOffset() > 0);

        // the taps are timed by the wall clock
        main.findViewById(R.id.tab_home).performClick();
        Thread.sleep(800);
        main.findViewById(R.id.tab_home).performClick();
        assertFalse("a slow second tap does not scroll", list.getLayoutManager().isSmoothScrolling());
        // the quick tap starts the scroll to the top (its frames are the framework's)
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(list.getLayoutManager().isSmoothScrolling());
    }

    /** A shown window (a pop-up) that holds the view with this id, or null. */
    private static View shownWindowView(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** Builds the main screen and waits for its ads, which it asks for as it opens. */
    private static GunDamMainActivity openWithAds() {
        ADManager.adManager = null;
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        AppTests.await(() -> ADManager.getInstance().getindexeAd() != null && !ADManager.getInstance().readAdInfo().isEmpty() ? true : null);
        return main;
    }

    /** Lets the main looper's time pass until a pop-up holding this view shows (10 s at most). */
    private static View awaitWindowView(int id) throws InterruptedException {
        for (int i = 0; i < 100 && shownWindowView(id) == null; i++) {
            idleFor(200);
            Thread.sleep(100);
        }
        return shownWindowView(id);
    }

    @Test
    public void theHomeAdPopUpsShowOnHomeAndGoWithTheLeftMenuAndOtherTabs() throws Exception {
        GunDamMainActivity main = openWithAds();
        assertNotNull("the floating ad", awaitWindowView(R.id.index_ad_right_iv));
        assertNotNull("the bottom ad", awaitWindowView(R.id.index_ad_bottom_iv));

        main.findViewById(R.id.home_title_root_layout).performClick();
        idleFor(1000);
        assertNull(shownWindowView(R.id.index_ad_bottom_iv));

        main.findViewById(R.id.tab_app_market).performClick();
        assertNull(shownWindowView(R.id.index_ad_right_iv));
    }

    @Test
    public void aClosedBottomAdStaysClosedAndAVipSeesNone() throws Exception {
        openWithAds();
        awaitWindowView(R.id.index_ad_bottom_iv).getRootView().findViewById(R.id.index_ad_bottom_close_iv).performClick();
        assertNull(shownWindowView(R.id.index_ad_bottom_iv));
        openWithAds();
        assertNotNull(awaitWindowView(R.id.index_ad_right_iv));
        idleFor(3000);
        assertNull("closed before", shownWindowView(R.id.index_ad_bottom_iv));

        SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().AD_WINDOW_INDEX_BTN + 1, 0);
        server.setVip(10001, true);
        AppTests.signIn(server);
        openWithAds();
        assertNotNull(awaitWindowView(R.id.index_ad_right_iv));
        idleFor(3000);
        assertNull("a VIP gets no bottom ad", shownWindowView(R.id.index_ad_bottom_iv));
    }

    @Test
    public void backTwiceWithinThreeSecondsExitsAndLogsTheExit() throws Exception {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.common_message_exit_app), ShadowToast.getTextOfLatestToast());
        Thread.sleep(3100);
        main.onBackPressed();
        assertFalse("a slow second press only tells again", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("end", SharepreferenceUtils.getSharedPreferencesToString("uploadStatus", ""));
        assertTrue(new File(YXFWFileUtils.SHUJUMAIDIAN_DIR + ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD).exists());
    }

    @Test
    public void eachTabAsksWhetherItsModuleIsClosed() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.tab_game).performClick();
        AppTests.await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("云手机维护中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(shownView(main) instanceof YDLhookView);
    }

    @Test
    public void theActionLogsGoUpOnceTheyPass27KbAndAreDeletedWhenTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logs = new File(YXFWFileUtils.SHUJUMAIDIAN_DIR);
        Util.DeleteFolder(logs.getPath());
        ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(app, 1);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        idleFor(3500);
        Thread.sleep(1000);
        assertTrue("small logs wait", server.received("GetDataBury").isEmpty());

        File starts = new File(logs, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD);
        while (starts.length() < 28 * 1024) {
            ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(app, 1);
        }
        ShuJuMaiDianManager.getInstance().ShuJuMaiDian_YHDL(app);
        main.initDataBackground();
        AppTests.await(() -> server.received("GetDataBury").isEmpty() ? null : true);
        AppTests.await(() -> logs.exists() ? null : true);
    }

    @Test
    public void leavingTheMainScreenSetsTwoRemindersWhoseNotificationOpensHome() {
        ActivityController<GunDamMainActivity> controller = Robolectric.buildActivity(GunDamMainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        controller.pause().stop();
        assertEquals(2, alarms.getScheduledAlarms().size());

        // the earlier one fires after two days and some hours
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertTrue(first.triggerAtTime - System.currentTimeMillis() > 249000000L);
        Robolectric.buildIntentService(AlarmTaskService.class, shadowOf(first.operation).getSavedIntent()).create().handleIntent();
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(GunDamMainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(IndexListView.class.getName(), opens.getStringExtra("main_view_class_key"));

        controller.start();
        assertTrue("coming back cancels them", alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void theHomeKeyTakesTheAdPopUpsAway() throws Exception {
        openWithAds();
        assertNotNull(awaitWindowView(R.id.index_ad_right_iv));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idleFor(100);
        assertNull(shownWindowView(R.id.index_ad_right_iv));
    }

    /** Takes what the home list is told to refresh. */
    public static class Refreshes {
        final List<String> types = new ArrayList<>();

        public void onEvent(IndexListViewEvent.UpdateData event) {
            types.add(event.updateType);
        }
    }

    @Test
    public void theMainScreenHearsAChangedUserAndAnInstalledGame() {
        SharepreferenceUtils.setSharePreferencesToBoolean("pushRedPointHasShow", true);
        ActivityController<GunDamMainActivity> controller = Robolectric.buildActivity(GunDamMainActivity.class).setup();
        GunDamMainActivity main = controller.get();
        View pushDot = main.findViewById(R.id.tab_game).findViewById(R.id.tab_redPoint);
        assertEquals("a guest sees no push dot", View.GONE, pushDot.getVisibility());
        AppTests.signIn(server);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER));
        idleFor(100);
        assertEquals(View.VISIBLE, pushDot.getVisibility());

        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        controller.pause().resume(); // a dialog-styled screen came and went on top
        IntentUtil.sendBroadInstallApp("星海征途", null);
        idleFor(100);
        EventBus.getDefault().unregister(refreshes);
        assertEquals(Collections.singletonList("TouTiao"), refreshes.types);
    }
}
