package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.await;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.follow;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shown;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shownId;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.tap;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.ui.activity.cloud.backvideo.YDLCloudBackVideoActivity;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import garvalix.SurfacePlayer;
import garvalix.LiveShow.ScriptData;

import standin.AppTests;
import standin.StandInServer;

/** The live cloud phone: watching and controlling the game, its scripts, handing the order over. */
@RunWith(RobolectricTestRunner.class)
public class CloudLiveTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
        YDLManager.getInstance().isInit = false;
    }

    @After
    public void stopServer() throws Exception {
        CloudScreens.closeAll();
        server.stop();
    }

    /** The host gives the stream's surface view (the newest) its surface, as a shown window does. */
    private static SurfaceView surface(Activity activity) {
        SurfaceView view = await(() -> find(activity.getWindow().getDecorView(), SurfaceView.class, null));
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return view;
    }

    /** The last view of the type under view, else found. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, T found) {
        if (type.isInstance(view)) {
            found = (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theLiveGameShowsAndTouchesReachTheCloudPhone() {
        homeWithLive();
        View screen = live.getRootLayout();
        touch(screen, MotionEvent.ACTION_DOWN, 100, 200);
        touch(screen, MotionEvent.ACTION_UP, 100, 200);
        // each touch goes out on its own pool thread, so the up may arrive before the down
        await(() -> server.phone.received().contains("touch 1") && server.phone.received().contains("touch 0") ? true : null);
        assertTrue(server.phone.received().contains("connectVC"));
        assertTrue(server.phone.received().contains("search"));
        assertTrue(server.phone.received().contains("heart"));
        Map<String, String> start = server.received("start_app").get(0);
        assertTrue(start.get("target").startsWith("com.huancheng.chuanshuo.uc"));
        assertTrue(start.get("fengwoo_plugin").contains("880100"));
        // the order's time left (7200 s) came with the screen
        assertTrue(live.getIntent().getLongExtra("INTENT_KEY_SECONDS_MILLONS", 0) > 7_000_000);

        live.onBackPressed();
        toasted("再次点击退出游戏画面");
        assertFalse(live.isFinishing());
        live.onBackPressed();
        assertTrue(live.isFinishing());
    }

    @Test
    public void theTimeLeftCountsDownFromTheOrdersTime() {
        homeWithLive();
        tap(shownId(R.id.scriptList));
        CloudScreens.idle(3000);
        String left = ((android.widget.TextView) shownId(R.id.tv_vycvcsl_timer)).getText().toString();
        assertTrue(left, left.startsWith("01:59:5"));
    }

    @Test
    public void aGameTheCloudDoesNotHoldFailsWithItsCodeAndTheOrderGoesBack() {
        AppTests.signIn(server);
        IntentUtil.toYDLCloudVisualizationActivity(CloudOrderHomeTest.page(), 502, 880002, "com.not.hosted", 6, null, null, null, null, null);
        YDLCloudVisualizationActivity live = follow(YDLCloudVisualizationActivity.class);
        toasted("游戏画面加载失败，请重试（错误码：1020)");
        await(() -> live.isFinishing() ? true : null);
        Map<String, String> receipt = await(() -> server.received("OrderReceipt").isEmpty() ? null : server.received("OrderReceipt").get(0));
        assertEquals("2", field(receipt, "OpType"));
        assertEquals("1020", field(receipt, "ErrorCode"));
    }

    /** Chooses the game's script in the script drawer and runs it from its settings page. */
    private void runScript() {
        tap(shownId(R.id.scriptList));
        tap(shown("幻城离线升级"));
        await(() -> server.phone.received().contains("down") ? true : null);
        tap(shown("运行脚本"));
        await(() -> XBYOrderInfoDao.getInstance().query(880100).ScriptType == 273 ? true : null);
    }

    @Test
    public void aChosenScriptRunsOnTheCloudPhoneAndStops() {
        homeWithLive();
        runScript();
        assertEquals(70201, server.phone.running().get("ScriptID").getAsLong());
        assertEquals(70201, XBYOrderInfoDao.getInstance().query(880100).ScriptId);

        tap(shownId(R.id.scriptList));
        await(() -> XBYOrderInfoDao.getInstance().query(880100).ScriptType == 274 ? true : null);
        assertEquals(null, server.phone.running());
    }

    /** The live screen of a paid user's new cloud-phone order, as its home started it on commit. */
    private YDLCloudVisualizationActivity live;

    /** The home that committed the order, the live screen over it, connected. */
    private CloudHookHomePage homeWithLive() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        CloudHookHomePage home = CloudOrderHomeTest.newPhoneOrder();
        CloudOrderHomeTest.commit(home);
        live = follow(YDLCloudVisualizationActivity.class);
        surface(live);
        toasted("设备连接成功，开始计时（前二十分钟不进行扣费）");
        return home;
    }

    private long receipts(int opType) {
        return server.received("OrderReceipt").stream().filter(r -> String.valueOf(opType).equals(field(r, "OpType"))).count();
    }

    @Test
    public void startingHostingWhileAScriptRunsHandsTheOrderOver() {
        CloudHookHomePage home = homeWithLive();
        await(() -> receipts(3) == 1 ? true : null);
        runScript();
        tap(shownId(R.id.tv_vycvcr_start_ydl_server));
        await(() -> receipts(3) == 2 ? true : null);
        Map<String, String> receipt = server.received("OrderReceipt").get(server.received("OrderReceipt").size() - 1);
        assertEquals("880100", field(receipt, "OrderId"));
        assertTrue(field(receipt, "XBYSessionId").startsWith("qc-880100-"));
        await(() -> "挂机中".equals(CloudOrderHomeTest.text(home, R.id.chhp_status_tv)) ? true : null);
    }

    @Test
    public void cancellingFromTheScriptDrawerEndsTheOrder() {
        CloudHookHomePage home = homeWithLive();
        tap(shownId(R.id.scriptList));
        tap(shownId(R.id.tv_vycvcsl_cancle_ydl));
        assertTrue(live.isFinishing());
        await(() -> "挂机结束".equals(CloudOrderHomeTest.text(home, R.id.chhp_status_tv)) ? true : null);
        assertEquals("2002", field(server.received("OnHook").get(server.received("OnHook").size() - 1), "OpType"));
    }

    @Test
    public void aLostCloudPhoneShowsTheErrorAndItsOkClosesTheScreen() throws Exception {
        homeWithLive();
        server.phone.close();
        toasted("游戏画面加载失败，请重试（错误码：1035)");
        tap(shownId(R.id.dyil_confirm_btn));
        assertTrue(live.isFinishing());
    }

    /** A hosted (running) order's home: its main button opens the game's background video. */
    private YDLCloudBackVideoActivity backVideo() {
        AppTests.signIn(server);
        CloudHookHomePage home = CloudOrderHomeTest.home(880002, "XBY");
        CloudOrderHomeTest.pressHookButton(home);
        YDLCloudBackVideoActivity video = follow(YDLCloudBackVideoActivity.class);
        surface(video);
        return video;
    }

    @Test
    public void theBackgroundVideoOfAHostedGameShowsAndTakesTouches() {
        YDLCloudBackVideoActivity video = backVideo();
        await(() -> server.phone.received().contains("search") ? true : null);
        View screen = video.getRootLayout();
        touch(screen, MotionEvent.ACTION_DOWN, 50, 60);
        touch(screen, MotionEvent.ACTION_UP, 50, 60);
        await(() -> server.phone.received().contains("touch 1") ? true : null);
        assertTrue(server.phone.received().toString(), server.phone.received().contains("heart"));
        assertTrue(server.received("start_app").get(0).get("target").startsWith("com.huancheng.chuanshuo"));
    }

    @Test
    public void theBackgroundVideoClosesAfterFifteenIdleMinutes() {
        YDLCloudBackVideoActivity video = backVideo();
        await(() -> server.phone.received().contains("search") ? true : null);
        CloudScreens.idle(14 * 60 * 1000);
        assertFalse(video.isFinishing());
        CloudScreens.idle(60 * 1000);
        toasted("您已长时间未操作，为您退出画面");
        assertTrue(video.isFinishing());
    }

    @Test
    public void aSessionTheCloudNoLongerHasIsStartedAfresh() {
        AppTests.signIn(server);
        SZScriptInfo script = new SZScriptInfo();
        script.ScriptID = 70201;
        script.OnlyID = "hc-level-1";
        YGJOrderInfo order = new YGJOrderInfo();
        order.OrderID = 880002;
        order.GameName = "幻城传说";
        IntentUtil.toYDLCloudBackVideoActivity(CloudOrderHomeTest.page(), 502, 880002, "com.huancheng.chuanshuo", 1, "qc-gone", null, null, script, order);
        YDLCloudBackVideoActivity video = follow(YDLCloudBackVideoActivity.class);
        await(() -> server.received("start_app").isEmpty() ? null : true);
        surface(video);
        await(() -> server.phone.received().contains("search") ? true : null);
        assertEquals("qc-gone", server.received("attach_app").get(0).get("session_id"));
        assertEquals("com.huancheng.chuanshuo", server.received("start_app").get(0).get("target"));
    }

    @Test
    public void aPlayerFromALayoutReportsALiveShowItCannotReach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfacePlayer player = new SurfacePlayer(activity, null);
        player.surfaceCreated(player.getHolder());
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<Integer> failures = new ArrayList<>();
        assertTrue(player.play(SurfacePlayer.PlayMode.PlayMode_DirectBroadcast, "127.0.0.1", closedPort, 0, "live", 1280, 720,
                false, new SurfacePlayer.DataCallBack() {
                    public void receiveVideoData(byte[] data, int timestamp) {}
                    public void receiveAudioData(byte[] data, int timestamp) {}
                    public void reveiveScriptData(ScriptData data) {}
                    public void onVideoSizeChanged(int width, int height) {}
                    public void connectedFail(int event) {
                        failures.add(event);
                    }
                }));
        await(() -> failures.isEmpty() ? null : true);
        player.stop();
        assertEquals(Collections.singletonList(0), failures);
    }

    private static String field(Map<String, String> fields, String name) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }
}
