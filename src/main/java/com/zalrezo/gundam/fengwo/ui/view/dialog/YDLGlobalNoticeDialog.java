/*
 * Shows a bulletin as a web page in a dialog that cannot be cancelled, so only its acknowledge
 * button closes it. showDialog always replaces any existing instance, dismissing the old one
 * before building a dialog for the new bulletin.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.Bulletin;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;

import java.util.Map;

public class YDLGlobalNoticeDialog extends CommonDialog
{
	private Activity				mParentActivity;
	
	private static YDLGlobalNoticeDialog	dialog;
	
	/** 公告标题 */
	private TextView				tvNoticeTitle;
	
	private ObservableWebView			tvNoticeContent;
	
	/** 知道了按钮 */
	private TextView				tvKnowBtn;
	
	private Bulletin				bulletin;
	
	private Map<String, String>		hrefMap;
	
	public YDLGlobalNoticeDialog(Context context, Bulletin bulletin)
	{
		super(context, R.style.NoTitleDialog);
		// The cast requires an Activity context; any other Context throws ClassCastException.
		mParentActivity = (Activity) context;
		this.bulletin = bulletin;
	}
	
	public static boolean isShow()
	{
		return dialog != null ? dialog.isShowing() : false;
	}
	
	public static void showDialog(Context context, Bulletin bulletin)
	{
		if (dialog == null)
		{
			dialog = new YDLGlobalNoticeDialog(context, bulletin);
		}
		else
		{
			// dismissDialog also nulls the static, which the next line then reassigns.
			dismissDialog();
			dialog = new YDLGlobalNoticeDialog(context, bulletin);
		}
		// A freshly built dialog is not showing yet, so this branch always calls show.
		if (!dialog.isShowing())
		{
			dialog.show();
		}
	}
	
	public static void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}
	
	@Override
	public void dismiss()
	{
		// The dismiss is skipped while the owning activity is finishing; dismissDialog still nulls
		// the static, so that instance is simply dropped.
		if (mParentActivity != null && !mParentActivity.isFinishing())
		{
			super.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);// 按对话框以外的地方不起作用
		setCancelable(false);// 按返回键不起作用
	}
	
	@Override
	public void initView()
	{
		setContentView(R.layout.dialog_ydl_global_notice_layout);
		tvNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
		//标题现在不显示
		tvNoticeTitle.setVisibility(View.GONE);
		tvNoticeContent = (ObservableWebView) findViewById(R.id.noticeMsgWebView);
		tvKnowBtn = (TextView) findViewById(R.id.go_to_ygj_float);
		tvNoticeContent.configure();
		// Every link followed inside the page loads in this same web view instead of leaving the
		// dialog.
		tvNoticeContent.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});
	}
	
	@Override
	public void initData()
	{
		// The title is still set, even though initView hid its view.
		tvNoticeTitle.setText(bulletin.BulletinTitle);
		tvNoticeContent.loadUrl(bulletin.BulletinUrl);
	}
	
	@Override
	public void initListener()
	{
		tvKnowBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismissDialog();
			}
		});
	}
	
}
