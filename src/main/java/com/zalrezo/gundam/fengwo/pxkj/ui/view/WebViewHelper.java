/*
 * Applies one fixed set of WebView settings: JavaScript and DOM storage on, zoom and scrollbars
 * off, wide viewport with overview fit, and a cache mode that sends requests to the network.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {

    public static void defaultWebSetting(WebView mWebView) {
        //启用JS交互接口
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        // 开启 Application Cache功能
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes requests skip the HTTP cache, even with the application cache
        // switched on above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //能够支持Webstorage缓存
        webSettings.setDatabaseEnabled(true);
        //初始缩放比例70%
        mWebView.setInitialScale(70);
        // 水平不显示小方块
        mWebView.setHorizontalScrollBarEnabled(false);
        // 垂直不显示小方块
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.canGoBack();
    }
}
