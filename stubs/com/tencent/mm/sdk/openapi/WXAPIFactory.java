package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.function.Consumer;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. The handle it makes
 * looks WeChat up among the installed packages. WeChat can't be reached from here, so no payment
 * is ever handed over (sendReq answers false) unless a test's own call to setTestPaid pays it; WeChat
 * then tells the merchant's backend (setNotify) that the prepaid order was paid.
 */
public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static volatile boolean sTestPaid;

    private static volatile Consumer<String> sNotify;

    private WXAPIFactory() {
    }

    /**
     * For tests: whether later payments are paid.
     */
    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    /**
     * Where WeChat notifies the merchant's backend of a paid order (its prepay id).
     */
    public static void setNotify(Consumer<String> notify) {
        sNotify = notify;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!sTestPaid) {
                    return false;
                }
                if (sNotify != null) {
                    sNotify.accept(req.prepayId);
                }
                return true;
            }
        };
    }
}
