package com.zalrezo.gundam.wight.webView.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.nio.charset.StandardCharsets;

/**
 * 带加载状态的 WebView: init 之后显示加载中视图并打开网页, 网页加载完显示网页,
 * 主页面加载出错时显示失败视图(各视图由传入的 ILoadHelper 给出)。
 */
public class DefualtWebView extends WebView {

    private HttpHelper mHttpHelper;

    private String mUrl;

    private String mPostParams;

    /**
     * 当前这次加载是否出过错
     */
    private boolean mLoadError;

    public DefualtWebView(Context context) {
        super(context);
        initSettings();
    }

    public DefualtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public DefualtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLoadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mHttpHelper != null && !mLoadError) {
                    mHttpHelper.onLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    mLoadError = true;
                    if (mHttpHelper != null) {
                        mHttpHelper.onLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * 打开网页。postParams 不为空时以 POST 提交这些参数(如 "a=1&b=2"), 为空时 GET。
     * loadHelper 给出加载中、失败视图(失败视图上的重试由使用者处理)。
     */
    public void init(String url, String postParams, LoadViewHelper.ILoadHelper loadHelper) {
        this.mUrl = url;
        this.mPostParams = postParams;
        mHttpHelper = new HttpHelper(loadHelper, new ILoadData() {
            @Override
            public void loadData(int page) {
                loadPage();
            }
        });
        mHttpHelper.firstdata();
    }

    private void loadPage() {
        mLoadError = false;
        if (TextUtils.isEmpty(mUrl)) {
            mLoadError = true;
            mHttpHelper.onLoadFailed();
            return;
        }
        if (TextUtils.isEmpty(mPostParams)) {
            loadUrl(mUrl);
        } else {
            postUrl(mUrl, mPostParams.getBytes(StandardCharsets.UTF_8));
        }
    }
}
