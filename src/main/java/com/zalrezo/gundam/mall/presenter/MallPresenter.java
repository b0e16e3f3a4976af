/*
 * Mediates between the mall screen and its WebView. It signs the URL through the model before
 * handing it to the view, installs two JavaScript bridges, and installs a WebViewClient that maps
 * page progress to loading, result and error views. It also reacts to bus events. The isError flag
 * links the client callbacks: it is cleared when a page starts, set on an error, and checked when
 * the page finishes, so an error view is not replaced by a result view. register must be called
 * before events can arrive, and unregister on teardown.
 */
package com.zalrezo.gundam.mall.presenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookWebView;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.mall.event.MallEvent;
import com.zalrezo.gundam.mall.js.MallJsCallAndroid;
import com.zalrezo.gundam.mall.model.MallModel;
import com.zalrezo.gundam.mall.ui.activity.MallActivity;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

public class MallPresenter {

    private MallActivity activity;
    private MallModel model;
    private ICloudHookWebView iCloudHookWebView;
    private boolean isError;

    public MallPresenter(MallActivity act, ICloudHookWebView webView) {
        activity = act;
        iCloudHookWebView = webView;
        model = new MallModel();
    }

    public void loadWebUrl(String url) {
        String newUrl = model.loadUrl(url);
        iCloudHookWebView.setWebViewUrl(newUrl);
    }

    public void setWebViewSetting(WebView webView) {
        // Both bridges receive the activity as their Context, which lets MallJsCallAndroid finish
        // it.
        webView.addJavascriptInterface(new JsCallAndroid(activity, 0), "JsCallAndroid");
        webView.addJavascriptInterface(new MallJsCallAndroid(activity, 0), MallJsCallAndroid.JS_CALL_ANDROID);
        setWebViewClient(webView);
    }

    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
                iCloudHookWebView.showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(!isError){
                    iCloudHookWebView.showResultView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                iCloudHookWebView.showErrorView();
            }
        });
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Other event types are ignored; the reload goes back through the activity, so the URL is
     * signed again.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // 1: login succeeded
        if(event.mType == 1){
            iCloudHookWebView.loadUrlByType();
        }
    }

    public void onEventMainThread(MallEvent.BuySuccess event) {
        // Only events whose name contains MallActivity are handled, and the success URL is loaded
        // as given, without signing.
        if(event.activityName.contains("MallActivity")){
            iCloudHookWebView.setWebViewUrl(event.successUrl);
        }
    }

}
