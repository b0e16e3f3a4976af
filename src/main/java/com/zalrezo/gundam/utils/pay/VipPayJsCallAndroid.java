package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.tools.downloads.back.VipWXDownloadCallBack;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;
import com.zalrezo.util.MD5Util;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供网页 JS 调用的支付接口，部分方法体由 JniLib 在原生层执行
 */
public class VipPayJsCallAndroid {
    public static final String JS_CALL_ANDROID = "VipPayJsCallAndroid";
    private Activity mActivity;
    // 获取点击时间
    private final long clickOneTime = 0;
    public static boolean isPaySuccess = false;
    public static boolean isShowCancelPayDialog = false;// 是否存在欲购提示的弹窗
    public static String dialogUrl = "";// 欲购提示的URL
    public static int showType = 1;// 默认为1

    public VipPayJsCallAndroid() {
    }

    public VipPayJsCallAndroid(Activity activity) {
        mActivity = activity;
    }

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
        JniLib.cV(this, downloadInfo, 716);
    }

    /**
     * 判断当前的任务是否在执行
     *
     * @param downloadInfo
     * @return
     */
    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        return JniLib.cZ(this, downloadInfo, 718);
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
    public void pay(String reqUrl, String paraMap) {
        JniLib.cV(this, reqUrl, paraMap, 709);
    }

    private void handleLcardyPay(String reqUrl, String bacode, String paraMap) {
        JniLib.cV(this, reqUrl, bacode, paraMap, 717);
    }

    @JavascriptInterface
    public boolean isNewZFBSdk() {
        return JniLib.cZ(this, 704);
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
        JniLib.cV(this, reqUrl, paraMap, bacode, 713);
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
        JniLib.cV(this, reqUrl, paraMap, bacode, 714);
    }

    @JavascriptInterface
    public void wxPay(String reqUrl, String paraMap) {
        JniLib.cV(this, reqUrl, paraMap, 715);
    }


    @JavascriptInterface
    public void closeCancelPayDialog() {
        JniLib.cV(this, 699);
    }

    @JavascriptInterface
    public void setCancelPayDialog(boolean isShow, String url) {
        JniLib.cV(this, isShow, url, 711);
    }

    @JavascriptInterface
    public void setVipPayTitle(String title) {
        JniLib.cV(this, title, 712);
    }

    @JavascriptInterface
    public void mallBuySuccess(String state, String info) {
        JniLib.cV(this, state, info, 708);
    }

    @JavascriptInterface
    public void bankChargeSuccess() {
        JniLib.cV(this, 698);
    }

    @JavascriptInterface
    public void hookPaySuccessCall() {
        JniLib.cV(this, 702);
    }

    @JavascriptInterface
    public boolean isSupportLcard() {
        return JniLib.cZ(this, 705);
    }

    @JavascriptInterface
    public void registerSuccess() {
        JniLib.cV(this, 710);
    }

    @JavascriptInterface
    public void down(String downUrl) {
        JniLib.cV(this, downUrl, 700);
    }

    @JavascriptInterface
    public String getAppSigner(String packageName, int signatures) {
        return (String) JniLib.cL(this, packageName, signatures, 701);
    }

    @JavascriptInterface
    public boolean isInstallApp(String packages) {
        return JniLib.cZ(this, packages, 703);
    }

    @JavascriptInterface
    public void loadError(String str) {
        JniLib.cV(this, str, 707);
    }

    @JavascriptInterface
    public void lcardyPayState(final int state, final String info) {
        JniLib.cV(this, state, info, 706);
    }

    /**
     * 充值成功之后回调
     */
    private void paySuccess() {
        JniLib.cV(this, 719);
    }

}
