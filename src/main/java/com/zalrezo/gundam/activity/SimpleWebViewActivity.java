/*
 * Shows one page in a web view, with the URL and title taken from the launching intent's "url" and
 * "title" extras. initData gives an HttpHelper an ILoadData callback and a retry click listener
 * that both call webViewLoadUrl, then calls firstdata. The WebViewClient keeps a per-load error
 * flag. When a load finishes without error it calls showLoadHelper(0); when an error arrives it
 * calls showLoadHelper(2). Back, from the button or the system key, steps back through web history
 * before closing the activity.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class SimpleWebViewActivity extends BaseLocalActionbarActivity implements View.OnClickListener {
    private HttpHelper mHttpHelper;
    private ObservableWebView webView;
    private ImageView backBtn;
    private TextView titleTextView;
    private String title;
    private String url;
    /**
     * Reset in onPageStarted, set in onReceivedError and read in onPageFinished, so each load is
     * judged on its own.
     */
    private boolean isError;

    @Override
    public void initActionBar() {

    }

    @Override
    public void initDataBeforView() {
        // Both extras can be null if the caller omits them; the values are used as they are in
        // webViewLoadUrl.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        titleTextView = (TextView) findViewById(R.id.titleTextView);

        webView = (ObservableWebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // 支持JavaScript等脚本的执行
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Exposes two Java objects to page scripts under the given names; both get the web view's
        // context cast to Activity, so the view has to live in an Activity.
        webView.addJavascriptInterface(new VipPayJsCallAndroid((Activity) webView.getContext()), "VipPayJsCallAndroid");
        webView.addJavascriptInterface(new JsCallAndroid((Activity) webView.getContext(), 0), "JsCallAndroid");
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isError) {
                    // Only a load that had no error calls showLoadHelper(0); after an error the
                    // state 2 set by onReceivedError stays in place.
                    mHttpHelper.showLoadHelper(0);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancels on any SSL error, so the page does not load and the connection is not
                // continued.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                isError = true;
                // Uses the older four-argument error callback and switches the helper to state 2.
                mHttpHelper.showLoadHelper(2);
            }

        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void initData() {
        // Uses webView, so initView must already have run; the retry click and the ILoadData
        // callback both reload the same url.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), webView, null, null,
                null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewLoadUrl();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int loadState) {
                webViewLoadUrl();
            }
        });
        mHttpHelper.firstdata();
    }

    /**
     * Sets the title again on every load, retries included.
     */
    private void webViewLoadUrl() {
        titleTextView.setText(title);
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                backHandle();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backHandle();
    }

    private void backHandle() {
        // Goes back in the web view's history while there is one, and closes the activity only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout here; the views are found later in initView.
        setContentView(R.layout.activity_simple_webview);
    }
}
