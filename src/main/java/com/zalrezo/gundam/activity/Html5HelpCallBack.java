/*
 * Exposes tohelp to page JavaScript through @JavascriptInterface; each call opens
 * WebViewHelpActivity on the fixed help URL, passed as the "url" extra and started from the
 * Html5PageActivity given at construction.
 */
package com.zalrezo.gundam.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalrezo.gundam.fengwo.ui.activity.WebViewHelpActivity;
import com.zalrezo.gundam.inf.IH5HelpCallBack;

class Html5HelpCallBack implements IH5HelpCallBack {

    /**
     * "点击领取"的帮助页
     */
    private static final String HELP_URL = "http://act.example/help/receive";

    final Html5PageActivity activity;

    Html5HelpCallBack(Html5PageActivity html5PageAct) {
        activity = html5PageAct;
    }

    @JavascriptInterface
    @Override
    public void tohelp() {
        Intent intent = new Intent(activity, WebViewHelpActivity.class);
        intent.putExtra("url", HELP_URL);
        activity.startActivity(intent);
    }
}
