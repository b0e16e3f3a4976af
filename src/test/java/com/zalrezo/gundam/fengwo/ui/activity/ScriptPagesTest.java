package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;
import static standin.Screens.awaitText;
import static standin.Screens.opened;
import static standin.Screens.tap;
import static standin.Screens.texts;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwoscript.service.ScriptService;
import com.zalrezo.gundam.tools.db.FwScriptInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** My scripts, the scan-code page, the developer page and its usage statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScriptPagesTest {

    /** The seeded developer account (stand-in market data). */
    private static final long DEVELOPER = 10077L;

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Screens.closeAll();
    }

    /** Taps the left menu's row whose icon is this drawable, the menu opened from the home title. */
    private static void menuItem(int icon) {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        main.findViewById(R.id.home_title_root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) main.findViewById(R.id.sideMenuList);
        // the menu's rows follow the signed-in user's card
        int row = await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItemId(i) == icon) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(null, row, icon);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenusMyScriptsShowsTheFavouriteScripts() {
        AppTests.signIn(server);
        menuItem(R.drawable.fw_nav_left_icon_zy);
        MyScriptActivity mine = opened(MyScriptActivity.class);
        List<String> texts = awaitText(mine, "星海征途自动日常");
        assertTrue(texts.toString(), texts.contains("扫码记录"));
    }

    /** The scan page, as Android opens it (nothing in the app starts it). */
    private static SweepCodeActivity scanPage() {
        return Screens.start(SweepCodeActivity.class);
    }

    private static void typeCode(SweepCodeActivity scan, String code) {
        tap(scan, scan.getString(R.string.fw_sweep_code_dialog_text1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.weep_code_key_et)).setText(code);
        dialog.findViewById(R.id.weep_code_submit_tv).performClick();
    }

    @Test
    public void anExtractionCodeRunsItsScriptAndKeepsItInTheScanRecords() {
        AppTests.signIn(server);
        SweepCodeActivity scan = scanPage();
        typeCode(scan, "A1B2C3");
        Intent run = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(ScriptService.class.getName(), run.getComponent().getClassName());

        tap(scan, scan.getString(R.string.fw_sweep_list));
        MyScriptActivity records = opened(MyScriptActivity.class);
        assertEquals(1, records.getIntent().getIntExtra("key_index", 0));
        awaitText(records, "星海征途自动日常");
    }

    @Test
    public void aWrongOrShortExtractionCodeIsRefused() {
        SweepCodeActivity scan = scanPage();
        typeCode(scan, "123");
        assertEquals(scan.getString(R.string.sweep_code_error2), ShadowToast.getTextOfLatestToast());
        typeCode(scan, "ZZZ999");
        await(() -> "提取码不存在或已失效".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** A camera preview frame (NV21) whose picture is a QR code of this text. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 235);
        int left = (width - 200) / 2;
        int top = (height - 200) / 2;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame[(top + y) * width + left + x] = (byte) (code.get(x, y) ? 16 : 235);
            }
        }
        return frame;
    }

    /** Opens the scan page's camera as its surface coming up does, and shows it a QR code of this text. */
    private static void showQrCode(SweepCodeActivity scan, String text) throws Exception {
        SurfaceView surface = (SurfaceView) scan.findViewById(R.id.camera_surfaceview);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        // the camera the preview opened
        Camera camera = ReflectionHelpers.getField(surface, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithQrCode(text, size.width, size.height));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aScannedScriptCodeRunsItsScriptAndKeepsItsLink() throws Exception {
        AppTests.signIn(server);
        SweepCodeActivity scan = scanPage();
        // a script's share link on the script vendor's API, which the stand-in answers by its path
        String link = "http://app.anjian.com/api/ScanExtractionCode?ExtractionCode=A1B2C3";
        showQrCode(scan, link);
        // the run of the scanned script (the page itself also starts the service, with no script)
        SweepCodeScriptInfo script = await(() -> {
            Intent run = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return run == null ? null : run.getParcelableExtra("com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo");
        });
        assertEquals("星海征途自动日常", script.ScriptName);
        assertTrue(scan.isFinishing());
        // the scan record keeps the link, which a tap on it fetches again
        assertEquals(link, FwScriptInfoDao.getInstance().queryAllDesc().get(0).SweepCodePath);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCameraFrameWhoseCodeIsNoScriptIsRefused() throws Exception {
        SweepCodeActivity scan = scanPage();
        showQrCode(scan, "http://example.com/not-a-script");
        await(() -> scan.getString(R.string.sweep_code_error).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** The developer page, opened from the left menu by this user. */
    private DevelopersActivity developerPage(long uid) {
        AppTests.signIn(server, uid);
        menuItem(R.drawable.fw_nav_left_icon_kf);
        return opened(DevelopersActivity.class);
    }

    @Test
    public void aDeveloperSeesTheDailyUsersAndThePublishedScriptsTab() {
        DevelopersActivity page = developerPage(DEVELOPER);
        List<String> texts = awaitText(page, "80");
        assertTrue(texts.toString(), texts.contains("20"));
        tap(page, page.getString(R.string.fw_activity_developers_layout_developerScriptTab));
        assertEquals(1, ((android.support.v4.view.ViewPager) page.findViewById(R.id.adl_viewpager)).getCurrentItem());
        // the published script, audited, is shared from its row
        awaitText(page, "幻城自动挂机");
        tap(page.findViewById(R.id.recycler_view_list), page.getString(R.string.publish));
        assertEquals(7003L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("script_id_key", 0));
    }

    @Test
    public void aUserWhoIsNoDeveloperIsToldSo() {
        DevelopersActivity page = developerPage(10001L);
        assertTrue(texts(page).contains(page.getString(R.string.fw_activity_developers_layout_text1)));
    }

    @Test
    public void allDaysOfEachPlatformAreListed() {
        DevelopersActivity page = developerPage(DEVELOPER);
        awaitText(page, "80");
        page.findViewById(R.id.go_to_developer_list).performClick();
        ScriptStatisticsAllDataActivity days = opened(ScriptStatisticsAllDataActivity.class);
        List<String> texts = awaitText(days, "2024-03-04");
        assertTrue(texts.toString(), texts.contains("75"));
        days.findViewById(R.id.iosTab).performClick();
        awaitText(days, "18");
    }

    @Test
    public void switchingToIosBeforeTheAndroidDaysArriveShowsTheIosDays() {
        DevelopersActivity page = developerPage(DEVELOPER);
        awaitText(page, "80");
        // the server holds the Android days back until the iOS days have shown
        CountDownLatch iosShown = new CountDownLatch(1);
        StandInServer.Endpoint days = server.registered("UserDAUList");
        server.on("UserDAUList", (s, r) -> {
            if ("1".equals(r.param("DAUChannel"))) {
                iosShown.await(10, TimeUnit.SECONDS);
            }
            return days.answer(s, r);
        });
        page.findViewById(R.id.go_to_developer_list).performClick();
        ScriptStatisticsAllDataActivity list = opened(ScriptStatisticsAllDataActivity.class);
        list.findViewById(R.id.iosTab).performClick();
        List<String> texts = awaitText(list, "18");
        iosShown.countDown();
        assertTrue(texts.toString(), texts.contains("2024-03-04") && !texts.contains("75"));
    }

    @Test
    public void aDaysRowShowsEachScriptsUsers() {
        DevelopersActivity page = developerPage(DEVELOPER);
        awaitText(page, "80");
        page.findViewById(R.id.iosYesterdayLayout).performClick();
        ScriptStatisticsDetailActivity day = opened(ScriptStatisticsDetailActivity.class);
        List<String> texts = awaitText(day, "星海征途自动日常");
        assertTrue(texts.toString(), texts.contains("20"));
    }
}
