package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwo.ui.inf.IHtml5PageView;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

/**
 * 广告网页：页面开始、结束、出错时通知界面切换加载状态；登录成功后重新加载，让页面带上新的用户参数。
 */
public class Html5PagePresenter {

    private Activity mActivity;
    private IHtml5PageView mView;
    private boolean isError;

    public Html5PagePresenter(Activity activity, IHtml5PageView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    public void setWebClient(WebView webView) {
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
                mView.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError && !mActivity.isFinishing()) {
                    mView.onLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                mView.onLoadFailed();
            }
        });
    }

    /**
     * 没有广告项时显示空页面，否则由界面按广告地址加载
     */
    public void loadUrlByType(AdResultInfoItem adItem) {
        if (adItem == null) {
            mView.onLoadEmpty();
            return;
        }
        mView.loadUrlByType();
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // 1: 登录成功
        if (event.mType == 1) {
            mView.loadUrlByType();
        }
    }
}
