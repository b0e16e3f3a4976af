/*
 * Gives a WebView page's JavaScript methods to query the device, start WeChat, Alipay or Lcardy
 * payments, report payment outcomes, start APK downloads and check installed apps. Payment
 * outcomes converge on paySuccess, which sets the static isPaySuccess flag and refreshes user
 * info; most success callbacks then finish the host Activity. Static fields hold state set by the
 * page (payment flag, cancel-dialog flag and URL, showType) that other classes can read. Methods
 * marked @JavascriptInterface are called on a WebView background thread, not the UI thread.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.JavascriptInterface;

import com.kaopu.download.BaseDownloadOperate;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.mall.event.MallEvent;
import com.zalrezo.gundam.mall.ui.activity.MallActivity;
import com.zalrezo.gundam.tools.downloads.back.VipWXDownloadCallBack;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 供网页 JS 调用的支付接口
 */
public class VipPayJsCallAndroid {
    public static final String JS_CALL_ANDROID = "VipPayJsCallAndroid";
    /**
     * Host Activity; the no-argument constructor leaves it null.
     */
    private Activity mActivity;
    // 获取点击时间
    private final long clickOneTime = 0;
    /**
     * Set by paySuccess here and by ZfbPay's handler; nothing in this class resets it.
     */
    public static boolean isPaySuccess = false;
    public static boolean isShowCancelPayDialog = false;// 是否存在欲购提示的弹窗
    public static String dialogUrl = "";// 欲购提示的URL
    /**
     * setCancelPayDialog sets this back to 1 each time it runs.
     */
    public static int showType = 1;// 默认为1

    public VipPayJsCallAndroid() {
    }

    public VipPayJsCallAndroid(Activity activity) {
        mActivity = activity;
    }

    /**
     * Created on first use by checkMobile or wxPay, then reused by both.
     */
    private IWXAPI api;

    @JavascriptInterface
    public String checkMobile() {
        /*
        检查 手机是否安装该有的应用
         */
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        }
        boolean isInstallWX = api.isWXAppInstalled();
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String str = "";
        try {
            JSONObject json = new JSONObject();
            /*
              是否安装微信
             */
            json.put("isInstallWX", isInstallWX);
            /*
                android版本号
             */
            json.put("sdkVersion", sdkVersion);
            /*
                检查是不是模拟器
             */
            json.put("isEmulator", CocUtil.isEmulator(BaseApplication.getInstance()));
            // If building the JSON throws, the method returns an empty string.
            str = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @JavascriptInterface
    public void paySGBSuccess() {
        /*
        充值成功之后回调
         */
        paySuccess();
        // From HookDredgeVSServiceActivity the page closes and a CloudHookUpdate(2, "") event is
        // posted. Elsewhere, if mLoginSuccessIsToIndexView is false, the flag is set to true and
        // the page closes. If the flag is already true, the main activity opens on the index list
        // view and this page is not finished.
        if (mActivity instanceof HookDredgeVSServiceActivity) {
            mActivity.finish();
            EventBus.getDefault().post(new Event.CloudHookUpdate(2,""));
        } else {
            if (!IntentUtil.mLoginSuccessIsToIndexView) {
                IntentUtil.mLoginSuccessIsToIndexView = true;
                mActivity.finish();
            } else {
                /*
                    跳转到首页
                 */
                IntentUtil.toGunDamMainActivity(mActivity,
                        IndexListView.class.getName());
            }

        }


    }

    /**
     * The identification, app name and file name all derive from the URL, with the name being
     * MD5(url); the same URL therefore always maps to the same task and the same .apk file.
     */
    private ApkDownloadInfo createScriptDownloadInfo(String url,
                                                     String packageName) {
        ApkDownloadInfo mApkDownloadInfo = new ApkDownloadInfo();
        mApkDownloadInfo.setIdentification(url);
        mApkDownloadInfo.appName = MD5Util.MD5(url);
        mApkDownloadInfo.setUrl(url);
        mApkDownloadInfo.setSaveDir(Constants.APK_FILE);
        mApkDownloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        VipWXDownloadCallBack mVipWXDownloadCallBack = new VipWXDownloadCallBack();
        mApkDownloadInfo.setCallBack(mVipWXDownloadCallBack);
        return mApkDownloadInfo;
    }

    /**
     * 开始新的下载任务
     *
     * @param downloadInfo
     */
    private void addNewDownloadTask(BaseDownloadInfo downloadInfo) {
        BaseDownloadOperate.addNewDownloadTask(mActivity, downloadInfo);
    }

    /**
     * 判断当前的任务是否在执行
     *
     * @param downloadInfo
     * @return
     */
    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        // A task counts as running when the download manager already holds an entry for its
        // identification, which is the URL.
        return BaseDownloadOperate.getDownloadInfo(mActivity, downloadInfo.getIdentification()) != null;
    }

    /**
     * 注册同意本分用户协议
     */
    @JavascriptInterface
    public void toRegisterAgree() {
        IntentUtil
                .toLoginRegisterAgreementWebActivity(mActivity);
    }

    private ZfbPay mZfbPay;

    /**
     * 支付宝支付
     *
     * @param reqUrl
     * @param paraMap
     */
    @JavascriptInterface
    public void pay(final String reqUrl, final String paraMap) {
        // One ZfbPay is kept and reused, so later payments share its handler and stored callback
        // URL.
        if (mZfbPay == null) {
            mZfbPay = new ZfbPay();
        }
        // A new thread is used because handlePay blocks on the network and would stall the bridge
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 向服务器下单，取签好的支付宝订单信息
                SendThirdWXPay send = new SendThirdWXPay();
                send.handlePay(reqUrl, SendThirdWXPay.toMap(paraMap));
                Map<String, String> order = send.getResultMap();
                if (order == null) {
                    // On failure the server's message or the network error text is shown and
                    // Alipay is not started.
                    ToastUtil.showToast(BaseApplication.getInstance(), send.getErro());
                    return;
                }
                // The server's CallbackUrl becomes ZfbPay's stored URL, and OrderInfo is the
                // signed order string handed to Alipay.
                mZfbPay.pay(mActivity, order.get("CallbackUrl"), order.get("OrderInfo"));
            }
        }).start();
    }

    private void handleLcardyPay(String reqUrl, String bacode, String paraMap) {
        // Note the order of the arguments: ThirdWXPay.handlePay takes the URL, the parameter
        // string and then bacode.
        new ThirdWXPay(mActivity).handlePay(reqUrl, paraMap, bacode);
    }

    @JavascriptInterface
    public boolean isNewZFBSdk() {
        return true;
    }


    /**
     * 微信支付
     *
     * @param reqUrl  请求支付的功能
     * @param paraMap 请求支付参数
     * @param bacode  支付方式
     */
    @JavascriptInterface
    public void thirdWXPay(String reqUrl, String paraMap, String bacode) {
        // Both the WeChat and the Alipay variants go through the same Lcardy flow; only bacode
        // selects the channel.
        handleLcardyPay(reqUrl, bacode, paraMap);
    }

    /**
     * 支付宝支付
     *
     * @param reqUrl  请求支付的功能
     * @param paraMap 请求支付参数
     * @param bacode  支付方式
     */
    @JavascriptInterface
    public void thirdZFBPay(String reqUrl, String paraMap, String bacode) {
        handleLcardyPay(reqUrl, bacode, paraMap);
    }

    @JavascriptInterface
    public void wxPay(String reqUrl, String paraMap) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        }
        // A new WXPay is made for each call but shares the cached api instance.
        new WXPay(mActivity, api).wxPay(reqUrl, paraMap);
    }


    @JavascriptInterface
    public void closeCancelPayDialog() {
        isShowCancelPayDialog = false;
        dialogUrl = "";
    }

    @JavascriptInterface
    public void setCancelPayDialog(boolean isShow, String url) {
        isShowCancelPayDialog = isShow;
        dialogUrl = url;
        // Every call through here sets showType back to 1.
        showType = 1;
    }

    @JavascriptInterface
    public void setVipPayTitle(String title) {
        EventBus.getDefault().post(new Event.VipPayTitleUpdate(title));
    }

    /**
     * 商城购买成功：商城页打开结果页 info，关闭本页
     *
     * @param state 1 成功
     */
    @JavascriptInterface
    public void mallBuySuccess(String state, String info) {
        // Only the string "1" counts as success; any other state just shows info as a toast.
        if ("1".equals(state)) {
            paySuccess();
            EventBus.getDefault().post(new MallEvent.BuySuccess(MallActivity.class.getName(), info));
            mActivity.finish();
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), info);
        }
    }

    @JavascriptInterface
    public void bankChargeSuccess() {
        paySuccess();
        mActivity.finish();
    }

    @JavascriptInterface
    public void hookPaySuccessCall() {
        paySuccess();
        // Unlike paySGBSuccess, this posts the UPDATE_WEB constant and always finishes the page.
        EventBus.getDefault().post(new Event.CloudHookUpdate(Event.CloudHookUpdate.UPDATE_WEB, ""));
        mActivity.finish();
    }

    @JavascriptInterface
    public boolean isSupportLcard() {
        return true;
    }

    /**
     * 网页注册成功：关闭注册页
     */
    @JavascriptInterface
    public void registerSuccess() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void down(String downUrl) {
        // packageName is passed as null because only the URL drives the task's identity.
        ApkDownloadInfo info = createScriptDownloadInfo(downUrl, null);
        if (isDownload(info)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "正在下载中");
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "开始下载");
            addNewDownloadTask(info);
        }
    }

    /**
     * 已安装应用的签名（MD5），未安装时为空
     *
     * @param signatures 取包信息的标志，PackageManager.GET_SIGNATURES
     */
    @JavascriptInterface
    public String getAppSigner(String packageName, int signatures) {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(packageName, signatures);
            // Only the first signature is hashed. Any failure, such as a missing package or an
            // empty signature array, returns an empty string.
            return MD5Util.MD5(info.signatures[0].toCharsString());
        } catch (Exception e) {
            return "";
        }
    }

    @JavascriptInterface
    public boolean isInstallApp(String packages) {
        return PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packages);
    }

    /**
     * 页面加载出错：提示
     */
    @JavascriptInterface
    public void loadError(String str) {
        ToastUtil.showToast(BaseApplication.getInstance(), str);
    }

    /**
     * 第三方（lcardy）支付的结果
     *
     * @param state 1 成功
     */
    @JavascriptInterface
    public void lcardyPayState(final int state, final String info) {
        // The toast and flag update are posted to the UI thread, because bridge calls arrive on a
        // background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 1) {
                    paySuccess();
                }
                ToastUtil.showToast(BaseApplication.getInstance(), info);
            }
        });
    }

    /**
     * 充值成功之后回调：刷新用户信息（会员状态）
     */
    private void paySuccess() {
        // The flag is static, so it stays true for the rest of the process once any payment
        // succeeds.
        isPaySuccess = true;
        IntentUtil.updateUserInfo();
    }

}
