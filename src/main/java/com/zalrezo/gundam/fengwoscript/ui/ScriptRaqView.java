/*
 * A floating FAQ layer that shows a remote help page in a WebView, under a header with FAQ and
 * feedback tabs. HttpHelper tracks the load state: its load callback loads the page URL, and the
 * WebViewClient reports start, success or failure back to it from page events. isError is the
 * state shared between those events: it is cleared on page start, set on any received error, and
 * read when the page finishes. Tapping feedback, in the header or in the error view, posts an
 * event carrying a new ScriptFeedBackView instead of switching views here.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopRaqViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFeedBackView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.NetworkUtils;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

public class ScriptRaqView extends BaseView implements View.OnClickListener, IScriptFeedBackView {
    private WebView mWebView;
    private ScriptTopRaqViewHelp mTopHelp;
    /**
     * Set by onReceivedError, cleared by onPageStarted, and read in onPageFinished to choose
     * failure or success.
     */
    private boolean isError;
    private HttpHelper mHttpHelper;

    public ScriptRaqView(Context context) {
        super(context);
    }

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_faq, this);
        mWebView = (WebView) findViewById(R.id.vip_ad_webview);// 常见问题的webview
        mTopHelp = new ScriptTopRaqViewHelp(findViewById(R.id.script_top_view));
    }

    @Override
    public void initData() {
        // Settings are applied before the first load below, so the initial page already uses them.
        setWebSettings();
        String leftStr = BaseApplication.getInstance().getString(R.string.pop_faq);
        String rightStr = BaseApplication.getInstance().getString(R.string.pop_feedback);
        // The header gets both tab labels and this view as its click listener, so onClick receives
        // the header taps.
        mTopHelp.setData(leftStr, rightStr, this);
        // In the error view, the feedback button opens feedback through the event bus; any other
        // tap retries the first load.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), mWebView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.go_feedback_tv) {
                    EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, new ScriptFeedBackView(getContext())));
                } else {
                    mHttpHelper.firstdata();
                }
            }
        }), new ILoadData() {
            @Override
            public void loadData(int page) {
                mWebView.loadUrl("http://faq.example/CommonProblem");
            }
        });
        // Starts loading the page as soon as data is initialised.
        mHttpHelper.firstdata();
    }


    @Override
    public void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView, so navigation stays inside the layer and
                // the back key can walk through its history.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Reset on every page start, so an error from an earlier page does not mark this
                // one as failed.
                isError = false;
                mHttpHelper.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page counts as loaded only if no error arrived and the network is available.
                // For example, a page that finishes with isError true, or with no network, shows
                // the failure view.
                if (isError) {
                    mHttpHelper.onLoadFailed();
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        mHttpHelper.onLoadFailed();
                    } else {
                        mHttpHelper.onLoadSuccess();
                    }
                }
            }

            @Override
            public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
                super.onFormResubmission(webView, dontResend, resend);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // onPageFinished reads this flag afterwards.
                isError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        mWebView.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is consumed only on key-down and only while the WebView has history to go
                // back to; otherwise it returns false and the key passes on.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回上一页面
                        return true;
                    }

                }
                return false;
            }
        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        // No-cache mode makes every load go to the network; with the network check in
        // onPageFinished, loading offline ends in the failure state.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // Starts the page at 70 percent scale.
        mWebView.setInitialScale(70);
        mWebView.setHorizontalScrollBarEnabled(false);// 设置横向滚动条
        // 设置可以滚动，但将滚动条隐藏
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onClick(View view) {
        // Only the feedback tab reacts; FAQ tab taps do nothing because this view already shows
        // the FAQ.
        if (view.getId() == R.id.pop_feedback) {
            EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, new ScriptFeedBackView(getContext())));
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
