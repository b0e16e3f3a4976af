/*
 * Opens the "url" extra in a full-screen WebView with JavaScript, DOM storage, database and app
 * cache enabled. Two script bridges, JsCallAndroid and VipPayJsCallAndroid, are exposed under
 * those names. Links followed in the page load in the same WebView. The database and app cache
 * share one directory under the app's files folder, and onDestroy deletes it together with the
 * webview databases and the webviewCache directory under the cache folder before the activity is
 * torn down.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.RippleView;

import java.io.File;

/**
 * @功能描述 点击领取WEBVIEW页
 */
public class WebViewHelpActivity extends Activity {
	private WebView mWebView;
	private String url;
	private RippleView back;
	/**
	 * Appended to getFilesDir() both when the cache paths are set and when they are deleted, so
	 * both uses must name the same directory.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clickegg_webview);
		url = getIntent().getStringExtra("url");
		initview();
	}

	private void initview() {
		back = (RippleView) findViewById(R.id.ab_back_rv);
		back.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(R.id.activity_clickegg_webview);
		setWebSettings();
		// setWebSettings already enabled JavaScript; this repeats it and makes sure network images
		// are not blocked before the first load.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBlockNetworkImage(false);
		mWebView.loadUrl(url);
		// The client is set after loadUrl. Loading each requested url into this same view and
		// returning true keeps link navigation inside the activity.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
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
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		StringBuilder absolutePath = new StringBuilder();
		absolutePath.append(getFilesDir().getAbsolutePath());
		absolutePath.append(APP_CACAHE_DIRNAME);
		String cacheDirPath = absolutePath.toString();
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);
		mWebView.setInitialScale(70);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Page scripts reach each bridge object under the name given as the second argument; both
		// objects are bound to this activity.
		mWebView.addJavascriptInterface(new JsCallAndroid(this, 0), "JsCallAndroid");
		mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this), "VipPayJsCallAndroid");
	}

	/**
	 * 清除WebView缓存
	 */
	public void clearWebViewCache() {
		// Any failure while deleting is printed and swallowed, so onDestroy still reaches
		// super.onDestroy.
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");

			StringBuilder absolutePath = new StringBuilder();
			absolutePath.append(getFilesDir().getAbsolutePath());
			absolutePath.append(APP_CACAHE_DIRNAME);
			File webviewCacheDir = new File(absolutePath.toString());
			// A second location, under the cache directory rather than the files directory, is
			// removed too if it exists.
			File webviewCacheDir1 = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
			if (webviewCacheDir1.exists()) {
				Util.deleteFile(webviewCacheDir1);
			}
			if (webviewCacheDir.exists()) {
				Util.deleteFile(webviewCacheDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		clearWebViewCache();
		super.onDestroy();
	}
}
