package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.await;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.follow;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.open;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shown;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shownId;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.started;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.tap;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.texts;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppTests;
import standin.StandInServer;

/** The order menu that slides in on a cloud order's home: the user, the orders, deleting, remarks, recharge. */
@RunWith(RobolectricTestRunner.class)
public class CloudHomeLeftMenuTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        CloudScreens.closeAll();
        IntentUtil.mLoginSuccessIsToIndexView = true;
    }

    /** An order's home, opened as the order list opens it, with its menu slid open. */
    private static CloudHookHomePage homeWithMenu() {
        IntentUtil.toCloudHookWebViewActivity(open(Activity.class), 880002, "XBY", 1);
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        CloudScreens.idle(100);
        ((DrawerLayout) home.findViewById(R.id.chhp_drawer_layout)).openDrawer(Gravity.LEFT);
        return home;
    }

    /** The menu's row that shows this order number, scrolled into view. */
    private static View row(CloudHookHomePage home, String orderId) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.list);
        int[] next = {0};
        View view = await(() -> {
            View found = CloudScreens.find(list, orderId);
            if (found == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return found;
        });
        while (view.getId() != R.id.all_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theMenuShowsTheUserAndTheOrdersAndOpensOne() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        shown(home, "星河玩家");
        shown(home, "(8801001)");
        shown(home, "20");
        row(home, "880003");
        tap(row(home, "880001"));
        shown(home, "订单号：880001");
        assertFalse(((DrawerLayout) home.findViewById(R.id.chhp_drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void aDeletedOrderLeavesTheMenuAndTheServer() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        tap(shownId(row(home, "880000"), R.id.select_game));
        tap(shownId(R.id.fw_ygj_manage_delete));
        await(() -> texts(home).contains("880000") ? null : true);
        tap(home.findViewById(R.id.closeLeftMenu));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.list);
        Object deletedFrom = list.getAdapter();
        ((DrawerLayout) home.findViewById(R.id.chhp_drawer_layout)).openDrawer(Gravity.LEFT);
        await(() -> list.getAdapter() != deletedFrom ? true : null);
        row(home, "880001");
        assertFalse(texts(home).contains("880000"));
    }

    @Test
    public void twoOrdersDeletedInTurnEachLeaveTheMenu() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        tap(shownId(row(home, "880001"), R.id.select_game));
        tap(shownId(R.id.fw_ygj_manage_delete));
        await(() -> texts(home).contains("880001") ? null : true);
        tap(shownId(row(home, "880000"), R.id.select_game));
        tap(shownId(R.id.fw_ygj_manage_delete));
        await(() -> texts(home).contains("880000") ? null : true);
        row(home, "880003");
    }

    @Test
    public void aHostingOrderIsNotDeleted() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        tap(shownId(row(home, "880002"), R.id.select_game));
        tap(shownId(R.id.fw_ygj_manage_delete));
        toasted("订单挂机中，请先结束挂机");
        assertTrue(texts(home).contains("880002"));
    }

    @Test
    public void withoutANetworkNothingIsDeleted() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        View delete = shownId(row(home, "880000"), R.id.select_game);
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(delete);
        toasted("无网络连接,请连接网络后重试");
        assertTrue(texts(home).contains("880000"));
    }

    @Test
    public void aRemarkIsKeptOnThePhoneAndShownInTheRow() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        row(home, "880001").findViewById(R.id.remarkHolder).performClick();
        ((EditText) shownId(R.id.dialog_ydl_amend_remark_edt)).setText("小号");
        tap(shownId(R.id.dialog_ydl_amend_remark_txt_save));
        shown(row(home, "880001"), "小号");
        assertEquals("小号", YDLOrderNodeInfoDao.getInstance().queryYDLOrderNodeInfo(880001).nodeName);
    }

    @Test
    public void rechargeOpensItsPage() {
        AppTests.signIn(server);
        CloudHookHomePage home = homeWithMenu();
        tap(shownId(R.id.fw_ygj_index_new_Recharge));
        Intent page = started(com.zalrezo.gundam.activity.SimpleWebViewActivity.class);
        assertEquals("http://act.example/MonthlyPayment?", page.getStringExtra("url"));
    }

    @Test
    public void signedOutTheMenuLeadsToSigningIn() {
        CloudHookHomePage home = homeWithMenu();
        CloudScreens.idle(300);
        assertNull(CloudScreens.find(home.getWindow().getDecorView(), "星河玩家"));
        tap(shownId(R.id.unLoginView));
        started(com.zalrezo.gundam.activity.login.LoginChangeActivity.class);
        assertFalse(((DrawerLayout) home.findViewById(R.id.chhp_drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }
}
