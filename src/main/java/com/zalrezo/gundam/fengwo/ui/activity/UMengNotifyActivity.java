/*
 * Shows a web page named by a notification intent. onCreate reads the "title" and "url" extras,
 * writes the title into the action bar's header text view when one exists, and asks
 * OneKeyHookPresenter to load the url. The presenter is created in initView after the WebView's
 * settings are applied. It switches between the loading, error and page views through the
 * OneKeyHookView methods, and the error view's retry text runs the same load again. Back steps
 * through the WebView history first; once there is none, it opens the main activity on the
 * YDLhookView item and closes.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.OneKeyHookPresenter;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.hook.OneKeyHookView;
import com.zalrezo.util.ToastUtil;

public class UMengNotifyActivity extends BaseLocalActionbarActivity implements OneKeyHookView {
	/**
	 * Default title; printKeyValue replaces it with the "title" extra, which is null when that
	 * extra is absent. initActionBar passes whatever value title holds at the moment it runs.
	 */
	private String title = "通知";
	private String url = "";
	private WebView webView;
	private RelativeLayout relativeErrorView;
	private RelativeLayout relativeLoadingView;

	private OneKeyHookPresenter oneKeyHookPresenter;

	public void initActionBar() {
		new ActionBarFactory().initActionbarForUnRight(this, new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});

			}
		}, title, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The right-button click only creates a presenter when none exists; it starts no
				// load.
				if (oneKeyHookPresenter == null) {
					oneKeyHookPresenter = new OneKeyHookPresenter(UMengNotifyActivity.this);
				}
			}
		});
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void initView() {
		relativeLoadingView = (RelativeLayout) findViewById(R.id.relativeLoadingView);
		relativeErrorView = (RelativeLayout) findViewById(R.id.relativeErrorView);
		webView = (WebView) findViewById(R.id.oneKeyHookWebView);
		oneKeyHookPresenter = new OneKeyHookPresenter(this);
		oneKeyHookPresenter.setWebViewSetting(webView);
		relativeErrorView.findViewById(R.id.load_error_click_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrlByType();
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	/**
	 * Consumes back only while the WebView has history. On the first page it opens the main
	 * activity and finishes, then still falls through to super.onKeyDown with the back key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 以下这段代码的意思是：如果返回键按下且当前的webview允许后退，
		// 那么执行后退操作，也就是返回上一个html页面
		// webview.canGoBack()——判断当前的webview是否是顶层
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				IntentUtil.toGunDamMainActivity(UMengNotifyActivity.this, YDLhookView.class.getName());
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示加载错误布局
	 */
	@Override
	public void showErrorView() {
		// Each of the three show methods makes exactly one of the error, loading and WebView areas
		// visible and hides the other two, so the last call decides what the user sees.
		relativeErrorView.setVisibility(View.VISIBLE);
		relativeLoadingView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
	}

	/**
	 * 显示加载view
	 */
	@Override
	public void showLoadingView() {
		relativeLoadingView.setVisibility(View.VISIBLE);
		relativeErrorView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
	}

	/**
	 * 显示加载结果view
	 */
	@Override
	public void showResultView() {
		webView.setVisibility(View.VISIBLE);
		relativeLoadingView.setVisibility(View.GONE);
		relativeErrorView.setVisibility(View.GONE);
	}

	@Override
	public void setWebViewUrl(String wetViewUrl) {
		// Presenter callback; the WebView loads the given address unchanged.
		webView.loadUrl(wetViewUrl);
	}

	@Override
	public void showInfo() {
		ToastUtil.showToast(this, "submit success!");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_umeng_notify);
		printKeyValue();
	}

	/**
	 * Reads the intent extras into title and url and updates the header text only if the action
	 * bar has a custom view containing actionbar_header_name_tv. It then starts the load, which
	 * needs oneKeyHookPresenter from initView. It runs only from onCreate, so later intents
	 * delivered to onNewIntent do not reload.
	 */
	private void printKeyValue() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		if (getActionBar()!=null&&getActionBar().getCustomView()!=null){
			TextView title1 = (TextView) getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv);
			if (title1!=null){
				title1.setText(title);
			}
		}
		loadUrlByType();
	}

	/**
	 * 加载url
	 */
	private void loadUrlByType() {
		// The url from the extra is passed on as it is, null included; the meaning of the false
		// flag lies in the presenter.
		oneKeyHookPresenter.loadWebUrl(this.url, false);
	}

}
