package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import standin.AppTests;
import standin.StandInServer;

/** A game's pictures full-screen, and an app-store entry with its download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreensTest {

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

    @Test
    public void aGamesPicturesShowFullScreenFromTheChosenOneAndATapCloses() {
        IntentUtil.toSeeBigTuActivity(RuntimeEnvironment.getApplication(),
                Arrays.asList("http://img.example/app/5101-1.png", "http://img.example/app/5101-2.png"), 1, false);
        Activity pictures = AppTests.startedActivity();
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.game_big_img_pager);
        AppTests.await(() -> pager.getAdapter() != null ? true : null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        AppTests.shown(pictures);
        pager.getChildAt(0).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void anAppStoreEntryShowsItselfAndItsPackageDownloadsToInstall() {
        AppStoreResultInfo entry = new Gson().fromJson("{\"AppID\":5101,\"AppName\":\"星海征途\",\"AppICO\":\"http://img.example/app/5101.png\","
                + "\"AppSize\":\"56\",\"PackageName\":\"com.xinghai.zhengtu\",\"AppVersion\":\"1.2.0\",\"DownLoadPath\":\"http://dl.example/app/xinghai-1.2.0.apk\","
                + "\"AppType\":\"角色扮演\",\"AppLevel\":8,\"AppUpdateTime\":\"2026-11-30\",\"Remark\":\"星际题材的挂机游戏\",\"Slogan\":\"中文 | 无广告\","
                + "\"ResList\":[{\"ResUrl\":\"http://img.example/app/5101-1.png\"}]}", AppStoreResultInfo.class);
        Activity store = Robolectric.buildActivity(AppStoreInfoActivity.class,
                new Intent().putExtra("app_store_info_key", entry)).setup().get();
        String shown = AppTests.shown(store);
        assertTrue(shown, shown.contains("星海征途") && shown.contains("V1.2.0") && shown.contains("56M") && shown.contains("星际题材的挂机游戏"));

        TextView down = (TextView) store.findViewById(R.id.app_store_info_down);
        down.performClick();
        Intent install = AppTests.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
