package com.zalrezo.gundam.utils.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalrezo.gundam.activity.WebPagesTest.nextStarted;
import static com.zalrezo.gundam.activity.WebPagesTest.open;
import static com.zalrezo.gundam.activity.WebPagesTest.toast;
import static standin.AppTests.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lcardy.pay.LcardyPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.WebPagesTest;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.dialog.VIPdownDialog;
import com.zalrezo.gundam.fengwo.ui.activity.VipDownActivity;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.mall.js.MallJsCallAndroid;
import com.zalrezo.gundam.mall.ui.activity.MallActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.AppTests;
import standin.StandInServer;

/** Mall, cashier payments (Alipay, WeChat, lcardy), finishing after payment, page helpers, VIP download. */
@RunWith(RobolectricTestRunner.class)
public class MallPayVipTest {

    private static final String CREATE_ORDER = "http://pay.app.example/api/CreatePayOrder";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        AppTests.signIn(server);
    }

    @After
    public void stopServer() throws Exception {
        PayTask.setTestResult(null);
        WXAPIFactory.setTestPaid(false);
        LcardyPay.setTestPaid(false);
        server.stop();
    }

    private static <T> T bridge(Activity activity, int webViewId, String name) {
        return WebPagesTest.bridge((WebView) activity.findViewById(webViewId), name);
    }

    private List<Map<String, String>> orders() {
        return server.received("CreatePayOrder");
    }

    private static String order(String product, String way) {
        return "{\"UserID\":\"10001\",\"ProductId\":\"" + product + "\",\"PayWay\":\"" + way + "\"}";
    }

    @Test
    public void mallBuyOpensTheCashierWhereAnUnpaidAlipayAnswerLeavesTheOrderUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallActivity.class).putExtra("url", "http://mall.app.example/mall/index?Channel=1");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        String loaded = shadowOf((WebView) mall.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://mall.app.example/mall/index?Channel=1&Sign=") && loaded.contains("&userid=10001"));

        MallJsCallAndroid mallJs = bridge(mall, R.id.webView, MallJsCallAndroid.JS_CALL_ANDROID);
        mallJs.mallToBuy("{\"GoodsId\":5001}");
        Activity cashier = open(nextStarted());
        assertTrue(cashier instanceof HookDredgeVSServiceActivity);
        VipPayJsCallAndroid pay = bridge(cashier, R.id.l8_web_view, VipPayJsCallAndroid.JS_CALL_ANDROID);
        pay.pay(CREATE_ORDER, order("mall_5001", "zfb"));

        toast("支付失败：用户中途取消");
        assertEquals(1, orders().size());
        assertEquals("0", orders().get(0).get("Paid"));
        assertEquals("6.00", orders().get(0).get("Amount"));
    }

    @Test
    public void anOrderTheServerRefusesReachesThePage() {
        Activity page = open(vipPayPage());
        VipPayJsCallAndroid pay = bridge(page, R.id.webView, VipPayJsCallAndroid.JS_CALL_ANDROID);
        pay.pay(CREATE_ORDER, order("no_such_goods", "zfb"));
        toast("商品不存在");
        assertTrue(orders().isEmpty());
    }

    /** A non-VIP user's VIP download offers to open VIP: the VIP pay page. */
    private Intent vipPayPage() {
        VipDownActivity down = Robolectric.buildActivity(VipDownActivity.class, vipDownIntent()).setup().get();
        down.findViewById(R.id.vip_down_load_game).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_vip_bt).performClick();
        Intent page = nextStarted();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    private static Intent vipDownIntent() {
        VIPAdvancedPrivilege vip = new VIPAdvancedPrivilege();
        vip.PrivilegeType = "VIP";
        return new Intent(RuntimeEnvironment.getApplication(), VipDownActivity.class).putExtra("vipinfo", vip);
    }

    @Test
    public void aPaidAlipayAnswerMakesTheOrderPaidTheUserVipAndThePageGoesHome() {
        Activity page = open(vipPayPage());
        VipPayJsCallAndroid pay = bridge(page, R.id.webView, VipPayJsCallAndroid.JS_CALL_ANDROID);
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        pay.pay(CREATE_ORDER, order("vip_month", "zfb"));

        toast("支付成功");
        assertEquals("1", orders().get(0).get("Paid"));
        assertTrue(server.isVip(10001));
        // the page, told by its server, finishes the purchase: home
        pay.paySGBSuccess();
        assertEquals(GunDamMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weChatAndLcardyOrdersArePaidOnlyByAPaidAnswer() {
        Activity page = open(vipPayPage());
        VipPayJsCallAndroid pay = bridge(page, R.id.webView, VipPayJsCallAndroid.JS_CALL_ANDROID);
        pay.wxPay(CREATE_ORDER, order("vip_month", "wx"));
        toast("微信支付失败，请确认已安装微信");
        WXAPIFactory.setTestPaid(true);
        pay.wxPay(CREATE_ORDER, order("vip_month", "wx"));
        await(() -> orders().size() == 2 && "1".equals(orders().get(1).get("Paid")) ? true : null);
        assertEquals("0", orders().get(0).get("Paid"));

        String lcardy = "{\"UserID\":\"10001\",\"ProductId\":\"vip_month\",\"orderno\":\"M1\",\"pamount\":\"30.00\"}";
        assertTrue(pay.isSupportLcard());
        pay.thirdWXPay(CREATE_ORDER, lcardy, "WX_APP");
        toast("支付失败");
        LcardyPay.setTestPaid(true);
        pay.thirdZFBPay(CREATE_ORDER, lcardy, "ZFB_APP");
        toast("支付成功");
        assertEquals("01", orders().get(2).get("Paid") + orders().get(3).get("Paid"));
        assertTrue(server.isVip(10001));
    }

    @Test
    public void afterPaymentTheCashierClosesAndTheMallShowsTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallActivity.class).putExtra("url", "http://mall.app.example/mall/index?Channel=1");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        Activity cashier = open(new Intent(RuntimeEnvironment.getApplication(), HookDredgeVSServiceActivity.class).putExtra("url", "{\"GoodsId\":5001}"));
        VipPayJsCallAndroid pay = bridge(cashier, R.id.l8_web_view, VipPayJsCallAndroid.JS_CALL_ANDROID);

        pay.mallBuySuccess("1", "http://mall.app.example/mall/result?OrderNo=202400001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals("http://mall.app.example/mall/result?OrderNo=202400001", shadowOf((WebView) mall.findViewById(R.id.webView)).getLastLoadedUrl());

        Updates subscriber = new Updates();
        EventBus.getDefault().register(subscriber);
        Activity other = open(new Intent(RuntimeEnvironment.getApplication(), HookDredgeVSServiceActivity.class).putExtra("url", "http://pay.app.example/hook/open"));
        ((VipPayJsCallAndroid) bridge(other, R.id.l8_web_view, VipPayJsCallAndroid.JS_CALL_ANDROID)).paySGBSuccess();
        EventBus.getDefault().unregister(subscriber);
        assertTrue(other.isFinishing());
        assertEquals(Event.CloudHookUpdate.UPDATE_WEB, subscriber.last.type);
    }

    /** Keeps the last cloud-page update the app posts. */
    public static class Updates {
        Event.CloudHookUpdate last;

        public void onEvent(Event.CloudHookUpdate event) {
            last = event;
        }
    }

    @Test
    public void pageHelpersAnswerFromTheDeviceAndDownloadFromTheServer() throws Exception {
        Activity page = open(vipPayPage());
        VipPayJsCallAndroid pay = bridge(page, R.id.webView, VipPayJsCallAndroid.JS_CALL_ANDROID);
        assertTrue(pay.checkMobile().contains("\"isInstallWX\":false"));
        assertTrue(pay.isInstallApp(page.getPackageName()));
        assertFalse(pay.isInstallApp("com.tencent.mm"));
        pay.down("http://down.example/vip/xinghai-vip.apk?from=page");
        toast("开始下载");
        await(() -> server.received("xinghai-vip.apk").isEmpty() ? null : true);
        pay.toRegisterAgree();
        assertEquals("http://app.example/agreement/register.html", nextStarted().getStringExtra("url"));
    }

    @Test
    public void theVipGameDownloadsOnlyForAVipUser() {
        VipDownActivity refused = Robolectric.buildActivity(VipDownActivity.class, vipDownIntent()).setup().get();
        refused.findViewById(R.id.vip_down_load_game).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VIPdownDialog);
        ShadowDialog.getLatestDialog().dismiss();

        server.setVip(10001, true);
        AppTests.signIn(server);
        await(() -> LoginManager.getInstance().isVip() == 1 ? true : null);
        VipDownActivity down = Robolectric.buildActivity(VipDownActivity.class, vipDownIntent()).setup().get();
        TextView button = (TextView) down.findViewById(R.id.vip_down_load_game);
        await(() -> "下载".contentEquals(button.getText()) ? true : null);
        button.performClick();
        await(() -> server.received("xinghai-vip.apk").isEmpty() ? null : true);
    }
}
