/*
 * Starts Alipay payments (pay) or authorizations (pay2) on worker threads through PayRunnable and
 * AuthRunnable, then handles their result maps in mHandler. A resultStatus of "9000" counts as
 * success. A successful payment sets VipPayJsCallAndroid.isPaySuccess, refreshes user info and,
 * for payments from HookDredgeVSServiceActivity, posts a mall BuySuccess event built from the
 * stored URL and the trade number. Both pay and pay2 write the same url field, so a later call
 * replaces the earlier value.
 */
package com.zalrezo.gundam.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.kaopu.core.utils.jsons.JsonUtil;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.mall.event.MallEvent;
import com.zalrezo.gundam.mall.ui.activity.MallActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 类描述：支付宝支付
 *
 */

public class ZfbPay {

    /**
     * 支付宝支付的回调地址
     */
    private String url = null;

    /**
     * These values must match the msg.what set by PayRunnable (1) and AuthRunnable (2).
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * @param orderInfo 订单的回调地址（支付成功后打开）
     * @param payInfo   服务器签好的支付宝订单信息
     */
    public void pay(Activity activity, final String orderInfo,
                    final String payInfo) {
        // The parameter named orderInfo is stored as the callback URL used after a successful
        // payment.
        url = orderInfo;
        new Thread(new PayRunnable(this, activity, payInfo)).start();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            // Only the exact string "9000" counts as success; for example, a status of "6001"
            // shows "支付失败：" followed by the memo.
            boolean success = TextUtils.equals(result.get("resultStatus"), "9000");
            // Authorization results end with a toast and never reach the payment steps below.
            if (msg.what == SDK_AUTH_FLAG) {
                ToastUtil.showToast(BaseApplication.getInstance(), success ? "授权成功" : "授权失败");
                return;
            }
            if (!success) {
                ToastUtil.showToast(BaseApplication.getInstance(), "支付失败：" + result.get("memo"));
                return;
            }
            // The nested result JSON is parsed only to get the trade number; a null result leaves
            // the event unposted.
            ZFBPayResultInfo info = JsonUtil.parsData(result.get("result"), ZFBPayResultInfo.class);
            ToastUtil.showToast(BaseApplication.getInstance(), "支付成功");
            VipPayJsCallAndroid.isPaySuccess = true;
            IntentUtil.updateUserInfo();
            // 收银台（商城购买）付款后，商城页打开该订单的结果页
            if (msg.arg1 == 1 && info != null && info.alipay_trade_app_pay_response != null) {
                // The trade number is appended to the stored URL as a query parameter; for
                // example, url plus "&out_trade_no=" plus T1 becomes the page the mall opens.
                EventBus.getDefault().post(new MallEvent.BuySuccess(MallActivity.class.getName(),
                        url + "&out_trade_no=" + info.alipay_trade_app_pay_response.out_trade_no));
            }
        }
    };

    /**
     * 支付宝授权
     *
     * @param orderInfo 授权后的回调地址
     * @param payInfo   服务器签好的授权信息
     */
    public void pay2(final Activity activity, final String orderInfo,
                     String payInfo) {
        // This writes the same url field as pay, even though authorization results never read it.
        url = orderInfo;
        new Thread(new AuthRunnable(this, activity, payInfo)).start();
    }

}
