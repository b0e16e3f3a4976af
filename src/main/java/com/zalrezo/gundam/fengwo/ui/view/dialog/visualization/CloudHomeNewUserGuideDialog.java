/*
 * Plays the bundled new-user guide video in a full-screen dialog and closes it when the viewer
 * skips the video or playback ends. Back presses are swallowed, so the skip and end callbacks are
 * what close it. One static instance is reused by showDialog and cleared by dismissDialog.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwo.ui.inf.PlayVedioInf;
import com.zalrezo.gundam.fengwo.ui.view.BaseVideoView;
import com.zalrezo.util.ScreenUtil;

/**
 * 虎盟手机版首次的新用户引导
 */
public class CloudHomeNewUserGuideDialog extends CommonDialog
{
	private Activity			mParentActivity;
	
	private BaseVideoView command_video_view;

	private static CloudHomeNewUserGuideDialog dialog;
	
	public CloudHomeNewUserGuideDialog(Context context)
	{
		super(context, R.style.Dialog_Fullscreen);
		// Requires an Activity context; dismiss checks that activity so that no dismiss is
		// attempted while it is finishing.
		mParentActivity = (Activity) context;
	}
	

	public static void showDialog(Context context)
	{
		if (dialog == null)
		{
			dialog = new CloudHomeNewUserGuideDialog(context);
		}
		dialog.show();
	}
	
	public static void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			// The static is nulled even when dismiss skipped closing the window because the
			// activity was finishing.
			dialog = null;
		}
	}
	
	@Override
	public void dismiss()
	{
		if (mParentActivity != null && !mParentActivity.isFinishing())
		{
			super.dismiss();
		}
	}
	
	@Override
	public void initView()
	{
		setContentView(R.layout.dialog_new_user_guide);
		command_video_view = (BaseVideoView) findViewById(R.id.cvv_video_player);
	}
	
	@Override
	public void initData()
	{
		// android.resource URI form: the package name, then the guide video's resource id. Both
		// skipping and reaching the end close the guide.
		String path = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/" + R.raw.new_user_guide;
		command_video_view.statTime(path, new PlayVedioInf()
		{
	
			@Override
			public void skipPlayVedio()
			{
				dismissDialog();
			}
	
			@Override
			public void playVedioEnd()
			{
				dismissDialog();
			}
	
		});
	}
	
	@Override
	public void initListener()
	{
		setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				// 屏蔽返回键
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0)
				{
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	public void initDataBeforView()
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is set to the current screen width before the layout is inflated; height is not
		// touched here.
		lp.width = ScreenUtil.getCurrentScreenWidth1(getContext());
		getWindow().setAttributes(lp);
	}
	
	/**
	 * 触发确定操作，关闭弹框
	 */
	private void confirmEvent()
	{
		dismissDialog();
	}
}
