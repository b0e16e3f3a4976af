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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLRemarkUploadDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** Managing cloud orders and cards: the list, deleting, remarks, card names, and orders whose time ran out. */
@RunWith(RobolectricTestRunner.class)
public class CloudOrderManageTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        YDLRemarkUploadDialog.dissmissDialog();
        CloudScreens.closeAll();
        IntentUtil.mLoginSuccessIsToIndexView = true;
    }

    /** My cloud orders, opened as the cloud-phone prompt's "my cloud phones" opens it. */
    private static YDLHooKManagerActivity manager() {
        AdBaseInfo ad = new AdBaseInfo();
        ad.Command = "BYSB";
        new AdOnClick().adonClick(open(Activity.class), ad, 3);
        return follow(YDLHooKManagerActivity.class);
    }

    /** The row of the order list that shows this text, scrolled into view; null when no row does. */
    private static View row(Activity activity, String text) {
        com.android.internal.widget.RecyclerView list = (com.android.internal.widget.RecyclerView)
                activity.findViewById(R.id.itme_recycler_view_list);
        await(list::getAdapter);
        View view = null;
        for (int i = 0; (view = CloudScreens.find(list, text)) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            CloudScreens.idle(20);
        }
        while (view != null && !(view.getParent() instanceof com.android.internal.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void myOrdersAndCardsAreListedAndAnOrderOpens() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        shown(manager, "云手机月卡");
        row(manager, "880002").findViewById(R.id.watch_device).performClick();
        assertEquals(880002, started(CloudHookHomePage.class).getLongExtra(CloudHookHomePage.KEY_ID, 0));
        manager.findViewById(R.id.add_game).performClick();
        started(YDLCloudHookAddGameActivity.class);
    }

    @Test
    public void withoutOrdersTheListLeadsToAddingAGame() {
        YDLHooKManagerActivity manager = manager();
        tap(shown(manager, "去挂机"));
        started(YDLCloudHookAddGameActivity.class);
    }

    @Test
    public void aDeletedOrderLeavesTheListAndTheServer() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        tap(shownId(row(manager, "880000"), R.id.select_game));
        tap(shownId(R.id.fw_ygj_manage_delete));
        await(() -> texts(manager).contains("880000") ? null : true);
        YDLHooKManagerActivity again = manager();
        assertNotNull(row(again, "880001"));
        assertNull(row(again, "880000"));
    }

    @Test
    public void withoutANetworkNoOrderIsDeleted() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        View delete = shownId(row(manager, "880000"), R.id.select_game);
        shadowOf((ConnectivityManager) manager.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(delete);
        toasted("无网络连接,请连接网络后重试");
        assertNotNull(row(manager, "880000"));
    }

    @Test
    public void aFreeCardLeadsToChoosingAGame() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        row(manager, "云手机月卡").findViewById(R.id.select_game).performClick();
        started(YDLCloudHookAddGameActivity.class);
    }

    @Test
    public void anOrdersRemarkIsKeptOnThePhoneAndShownOnItsHome() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        row(manager, "880001").findViewById(R.id.remarkHolder).performClick();
        ((EditText) shownId(R.id.dialog_ydl_amend_remark_edt)).setText("大号");
        tap(shownId(R.id.dialog_ydl_amend_remark_txt_save));
        shown(manager, "大号");
        row(manager, "880001").findViewById(R.id.watch_device).performClick();
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "备注：大号");
    }

    @Test
    public void aCardsNameIsKeptOnTheServer() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        row(manager, "云手机月卡").findViewById(R.id.fw_ygj_game_m_item_game_name_content).performClick();
        ((EditText) shownId(R.id.dialog_ydl_amend_remark_edt)).setText("主力卡");
        tap(shownId(R.id.dialog_ydl_amend_remark_txt_save));
        shown(manager, "主力卡");
        assertNotNull(row(manager(), "主力卡"));
    }

    @Test
    public void anEmptyCardNameIsRefused() {
        AppTests.signIn(server);
        YDLHooKManagerActivity manager = manager();
        row(manager, "云手机月卡").findViewById(R.id.fw_ygj_game_m_item_game_name_content).performClick();
        ((EditText) shownId(R.id.dialog_ydl_amend_remark_edt)).setText("  ");
        tap(shownId(R.id.dialog_ydl_amend_remark_txt_save));
        toasted("请输入备注");
    }

    @Test
    public void aCommittedOrderWhoseTimeRunsOutIsClosedInTheBackground() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        YDLManager.getInstance().setMethodTypeTemp(2);
        YDLManager.getInstance().GameChannelId = 9001;
        IntentUtil.toCloudHookWebViewActivity(open(Activity.class), 502, 5);
        CloudHookHomePage home = follow(CloudHookHomePage.class);
        shown(home, "提交订单");
        home.findViewById(R.id.chhp_enter_game_btn).performClick();
        CloudScreens.idle(2500);
        home.findViewById(R.id.chhp_enter_game_btn).performClick();
        tap(shownId(R.id.tv_dfwl_confirm));
        tap(shown("时长计费"));
        tap(shownId(R.id.okBtn));
        started(YDLCloudVisualizationActivity.class);
        assertEquals(880100, XBYOrderInfoDao.getInstance().query(880100).orderId);

        CloudScreens.idle(7200 * 1000L);
        await(() -> XBYOrderInfoDao.getInstance().query(880100) == null ? true : null);
        List<Map<String, String>> receipts = server.received("OrderReceipt");
        assertEquals("5", receipts.get(receipts.size() - 1).get("optype"));
        assertNull(XBYOrderInfoDao.getInstance().query(880100));
    }
}
