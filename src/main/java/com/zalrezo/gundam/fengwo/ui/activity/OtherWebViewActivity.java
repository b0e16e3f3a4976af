/*
 * Generic web page screen. toOtherWebViewActivity starts it with a URL extra. initView adds a
 * FloatGrapTopicWebView into the root layout, and initData applies the default web settings,
 * installs a WebViewClient and loads the URL. The system action bar is hidden on API levels below
 * 19, and initActionBar does nothing. Every WebViewClient override only calls the superclass, so
 * pages get the platform's default handling.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.FloatGrapTopicWebView;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.WebViewHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

public class OtherWebViewActivity extends BaseLocalActionbarActivity {
    private FloatGrapTopicWebView wbView;
    private String url;
    public static final String KEY_INTENT_OTHERWEBVIEW_URL = "key_intent_otherwebview_url";
    private LinearLayout llRooot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same as super.setContentView. The layout must contain ll_root, which initView looks up.
        OtherWebViewActivity.super.setContentView(R.layout.activity_other_webview_layout);
        // getActionBar returns null when the theme has no action bar; the catch keeps that case
        // from aborting onCreate.
        try {
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        llRooot = (LinearLayout) findViewById(R.id.ll_root);
        // The web view is created in code and attached under the root layout through its own
        // addViewInto method.
        wbView = new FloatGrapTopicWebView(OtherWebViewActivity.this);
        wbView.addViewInto(llRooot);


    }

    @Override
    public void initData() {
        WebViewHelper.defaultWebSetting(wbView);
        // The client is installed before loadUrl, so the first page and any links followed later
        // load inside this view instead of an external browser.
        wbView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The default handling cancels the load when the certificate check fails.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend,
                                           Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Returning the default result (false) lets the WebView load the new address
                // itself.
                return super.shouldOverrideUrlLoading(view, url);


            }

        });
        url = getIntent().getStringExtra(KEY_INTENT_OTHERWEBVIEW_URL);
        // A missing or empty URL extra leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            wbView.loadUrl(url);
        }

    }

    @Override
    public void initListener() {

    }

    /**
     * Puts the URL under KEY_INTENT_OTHERWEBVIEW_URL, the key that initData reads back.
     */
    public static void toOtherWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, OtherWebViewActivity.class);
        intent.putExtra(KEY_INTENT_OTHERWEBVIEW_URL, url);
        context.startActivity(intent);

    }

}
