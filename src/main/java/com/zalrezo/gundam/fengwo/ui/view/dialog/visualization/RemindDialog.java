/*
 * Prompts the user, from a centered 290 dp wide dialog that cannot be cancelled, to either give up
 * or retry. Cancel dismisses the dialog and posts CloudVisualizationScriptSetBackEvent on the
 * default EventBus, while retry runs the caller's listener. One static instance is kept from
 * showDialog until dismiss clears it.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗没有申请到，或者没有就设置回调成功，需要提示用户链接云手机
 */
public class RemindDialog extends BaseSizeDialog
{
	
	private static RemindDialog		mDialog;
	
	private TextView				mCancelBtn;
	
	private TextView				mReTryBtn;
	
	private View.OnClickListener	mOnClickListener;
	
	public RemindDialog(Context context, View.OnClickListener mOnClickListener)
	{
		super(context, R.style.Theme_Dialog);
		this.mOnClickListener = mOnClickListener;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	public static void showDialog(Context context,
			View.OnClickListener mOnClickListener)
	{
		if (mDialog == null)
		{
			mDialog = new RemindDialog(context, mOnClickListener);
			mDialog.show();
		}
	}
	
	public static void dismissDialog()
	{
		if (mDialog != null)
		{
			mDialog.dismiss();
		}
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
		mDialog = null;
	}
	
	@Override
	public void initView()
	{
		setContentView(R.layout.float_ydl_remind);
		mCancelBtn = (TextView) findViewById(R.id.cancel);
		mReTryBtn = (TextView) findViewById(R.id.reTry);
		mCancelBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				dismissDialog();
				EventBus.getDefault().post(
						new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
			}
		});
		// After a retry click the dialog stays open unless the caller's listener calls
		// dismissDialog.
		mReTryBtn.setOnClickListener(mOnClickListener);
	}
	
	@Override
	public void initData()
	{
		
	}
	
	@Override
	public void initListener()
	{
		
	}
	
	public static boolean isShow()
	{
		// Tracks existence rather than visibility, so it stays true from showDialog until dismiss,
		// even if the window is hidden.
		return mDialog != null;
	}
	
	@Override
	public void setDialogSize()
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER);
		// Replaces only the width that initDataBeforView set; this override skips the 316 dp
		// height from the base class.
		lp.width = ScreenUtil.dip2px(getContext(), 290);
		getWindow().setAttributes(lp);
	}
	
}
