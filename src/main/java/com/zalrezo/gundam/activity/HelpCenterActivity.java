/*
 * Shows the help/FAQ page in a DefualtWebView, loading the question URL held by
 * PreparaLoadManager. A FwScriptLocalLoadHelper wraps the web view to handle load states, and its
 * retry listener reloads through loadUrl. The action bar comes from ActionBarFactory with the FAQ
 * title.
 */
package com.zalrezo.gundam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.webView.ui.DefualtWebView;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;

/**
 * 帮助中心
 * 
 */

public class HelpCenterActivity extends BaseLocalActionbarActivity {

	/** 帮助界面 */
	private DefualtWebView helpWebView;
	private LoadViewHelper.ILoadHelper iLoadHelper;

	// 加载失败后点击重试时重新加载页面
	static void access$000(HelpCenterActivity activity) {
		activity.loadUrl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
	}

	@Override
	public void initView() {
		helpWebView = (DefualtWebView) findViewById(R.id.helpWebView);
		iLoadHelper = new FwScriptLocalLoadHelper(BaseApplication.getInstance(), helpWebView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 加载失败时点击重新加载
				HelpCenterActivity.access$000(HelpCenterActivity.this);
			}
		});
		// Must run after the helper is built, because loadUrl hands iLoadHelper to the web view.
		loadUrl();
	}

	private void loadUrl() {
		// The URL is read again on every call, so a retry uses whatever value PreparaLoadManager
		// holds at that moment.
		String url = PreparaLoadManager.getInstance().getQuestionURL();
		helpWebView.init(url, "", iLoadHelper);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initActionBar() {
		new ActionBarFactory().initActionbarForSumAct(this, getString(R.string.fw_index_faq), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 点标题去意见反馈
				startActivity(new Intent(HelpCenterActivity.this, FeedbackActivity.class));
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
