package com.zalrezo.gundam.fengwo.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwo.model.HookListModel;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.js.JsCallAndroid;

/**
 * 抓包方案更多页：WebView设置和加载带签名的页面地址
 */
public class HookNextDetailPresenter {

    private IHookListView mView;
    private HookListModel mModel;
    private boolean isError;

    public HookNextDetailPresenter(IHookListView view) {
        this.mView = view;
        this.mModel = new HookListModel();
    }

    /**
     * 打开JS并注册JsCallAndroid，页面开始、结束、出错时通知界面切换加载状态
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (webView.getContext() instanceof Activity) {
            webView.addJavascriptInterface(new JsCallAndroid((Activity) webView.getContext(), 0), "JsCallAndroid");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
                mView.showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    mView.showResultView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                mView.showErrorView();
            }
        });
    }

    /**
     * 给地址加上用户参数和签名后交给界面加载
     */
    public void loadWebUrl(String url) {
        mView.setWebViewUrl(mModel.loadUrl(url));
    }
}
