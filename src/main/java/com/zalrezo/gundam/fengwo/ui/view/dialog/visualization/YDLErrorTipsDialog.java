/*
 * Shows an error tip whose confirm button posts CloudVisualizationControlViewEvent(1) on the
 * default EventBus and then closes the dialog. Back and outside touches do not cancel it, but
 * those outside touches still reach the windows behind it. One static instance is reused by
 * showDialog and cleared by dismissDialog.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

public class YDLErrorTipsDialog extends CommonDialog 
{
	private Activity	mParentActivity;
	private static YDLErrorTipsDialog dialog;
	/** 确定按钮 */
	private TextView confirmBtn;

	public YDLErrorTipsDialog(Context context)
	{		
		super(context, R.style.NoTitleDialog);
		mParentActivity = (Activity) context;
	}
 
	public static void showDialog(Context context)
	{		
		if (dialog == null)
		{
			dialog = new YDLErrorTipsDialog(context);
		}
		dialog.show();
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
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// FLAG_NOT_TOUCH_MODAL sends touches outside the dialog window to the windows behind
		// instead of consuming them.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		// The window resizes for the soft keyboard and starts with the keyboard hidden.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setCanceledOnTouchOutside(false);// 按对话框以外的地方不起作用
		setCancelable(false);// 按返回键不起作用
	}

	@Override
	public void dismiss()
	{	
		// The dismiss is skipped while the activity is finishing; dismissDialog nulls the static
		// either way.
		if (mParentActivity != null && !mParentActivity.isFinishing())
		{
			super.dismiss();
		}
	}
	@Override
	public void initView()
	{
		setContentView(R.layout.dialog_ydl_error_tips_layout);
		confirmBtn = (TextView) findViewById(R.id.dyil_confirm_btn);		
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
		confirmBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The event is posted before the dialog closes.
				EventBus.getDefault().post(
						new CloudHookEvent.CloudVisualizationControlViewEvent(1));
				confirmEvent();
			}
		});
		
	}
	/**
	 * 触发确定操作，关闭弹框
	 */
	private void confirmEvent()
	{
		dismissDialog();
	}
}
