/*
 * Exposes methods that page JavaScript can call on the Android side: sending a user who is not
 * logged in to a login screen, finishing the hosting Activity, opening a purchase screen with a
 * JSON payload, and reporting a fixed flag. Each method works through the Context passed at
 * construction.
 */
package com.zalrezo.gundam.mall.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class MallJsCallAndroid extends BaseJsCallAndroid {

    public static final String JS_CALL_ANDROID = "MallJsCallAndroid";
    private Context mContext;
    private int from;

    public MallJsCallAndroid(Context context, int form) {
        mContext = context;
        from = form;
    }

    @JavascriptInterface
    public void toLoginAndState() {
        try {
            if (!LoginManager.getInstance().isLoginV70()) {
                IntentUtil.hookToLoginChangeActivity(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closeActivity() {
        // Only an Activity can be finished; for any other Context this call does nothing.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public void mallToBuy(String json) {
        if (mContext != null) {
            IntentUtil.toHookDredgeVsServiceActivity(mContext, "收银台", json, true);
        }
    }

    /**
     * js专用，标记是新的支付宝sdk
     */
    @JavascriptInterface
    public boolean isNewZFBSdk() {
        return true;
    }
}
