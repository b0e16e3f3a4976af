package com.zalrezo.gundam.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.js.JsCallAndroid;

/**
 * 网页加载的公共设置：打开 JS 并注册 JsCallAndroid，页面开始、完成、出错时切换加载状态
 */
public abstract class WebViewUtil {

	private boolean isError;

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
				showLoadingView();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!isError) {
					showWebView();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				isError = true;
				showErrorView();
			}
		});
	}

	public abstract void showLoadingView();

	public abstract void showWebView();

	public abstract void showErrorView();
}
