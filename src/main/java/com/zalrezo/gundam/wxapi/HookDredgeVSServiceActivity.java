package com.zalrezo.gundam.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.mall.js.MallJsCallAndroid;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;

import java.net.URLEncoder;

/**
 * 收银台 / 代练服务开通页。
 * extra url 为网址时直接打开；为收银台的订单 JSON 时把它以表单字段 Data 提交到收银台页面。
 * 页面里的支付（支付宝、微信）经 VipPayJsCallAndroid 发起，支付结果按本页处理：成功后关闭本页。
 */
public class HookDredgeVSServiceActivity extends Activity {

	/**
	 * 收银台页面，订单 JSON 以表单字段 Data 提交
	 */
	private static final String CASHIER_URL = "http://pay.app.example/mall/cashier";

	private WebView mWebView;

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l8_activity_hook_dredge_vs_service);
		String title = getIntent().getStringExtra("title");
		String data = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.l8_web_title)).setText(title);
		findViewById(R.id.l8_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mWebView = (WebView) findViewById(R.id.l8_web_view);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this), "VipPayJsCallAndroid");
		mWebView.addJavascriptInterface(new JsCallAndroid(this, 0), "JsCallAndroid");
		mWebView.addJavascriptInterface(new MallJsCallAndroid(this, 0), MallJsCallAndroid.JS_CALL_ANDROID);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		load(data);
	}

	private void load(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		if (data.startsWith("http://") || data.startsWith("https://")) {
			mWebView.loadUrl(data);
		} else {
			try {
				mWebView.postUrl(CASHIER_URL, ("Data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
