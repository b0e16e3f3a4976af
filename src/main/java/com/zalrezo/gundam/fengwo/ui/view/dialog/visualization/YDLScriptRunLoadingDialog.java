/*
 * Shows a full-screen loading dialog while a start (type 273) or stop command runs, and starts a
 * 30-second timer once its data is bound. If the timer finishes first, it marks a timeout, shows a
 * failure toast and dismisses the dialog; dismiss then hands the command key to
 * YDLCommandManager.handlerKey. Dismissing before the timeout cancels the timer and skips that
 * call.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.manager.ydl.YDLCommandManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.ToastUtil;

/**
 * 脚本运行的loading
 */
public class YDLScriptRunLoadingDialog extends CommonDialog
{
	private int type;
	private long key;
	private Activity mParentActivity;
	private static YDLScriptRunLoadingDialog dialog;

	/** Loading提示 */
	private TextView loadingTipsTv;

	/**
	 * Created lazily by setTime and cancelled and nulled by dismiss, so a countdown cannot finish
	 * after the dialog has closed.
	 */
	private CountDownTimer timer;
	// 标示执行超时
	private volatile boolean isTimeOut = false;

	public YDLScriptRunLoadingDialog(Context context, int type, long key)
	{
		super(context, R.style.Dialog_Fullscreen);
		mParentActivity = (Activity) context;
		this.type = type;
		this.key = key;
	}


	public void setTime()
	{
		if (timer == null)
		{
			// 30000 ms in total with 1000 ms ticks: about 30 onTick log lines, then onFinish after
			// 30 s.
			timer = new CountDownTimer(30000, 1000)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{
					CLog.i(YDLManager.class.getSimpleName(), "YDLScriptRunLoadingDialog---->onTick");
				}

				@Override
				public void onFinish()
				{	
					isTimeOut = true;
					// 273 为开始运行命令
					if (type == 273)
					{
						ToastUtil.showToast(BaseApplication.getInstance(),
								"代练未成功开始，请检查网络后重试。");
					} else
					{
						ToastUtil.showToast(BaseApplication.getInstance(),
								"代练未成功停止，请检查网络后重试。");
					}
					dismissDialog();
				}
			};
		}
		// Calling start() on a reused timer restarts the countdown from 30 s.
		timer.start();
	}

	/**
	 * Reuses an existing instance, so type and key from later calls are ignored until
	 * it is dismissed.
	 */
	public static void showDialog(Context context, int type, long key)
	{
		if (dialog == null)
		{
			dialog = new YDLScriptRunLoadingDialog(context, type, key);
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
	public void initView()
	{
		setCancelable(false);// 按返回键不起作用
		// In the platform Dialog, turning this on after setCancelable(false) makes the dialog
		// cancelable again, so outside touches close it through dismiss; Back is swallowed by the
		// key listener instead.
		setCanceledOnTouchOutside(true);// 按对话框以外的地方起作用
		setContentView(R.layout.dialog_ydl_cancle_layout);
		loadingTipsTv = (TextView) findViewById(R.id.tv_dycl_loading_tips);
	}

	@Override
	public void dismiss()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		// Clears the static only while it still points to this instance, so a close from an
		// outside touch also lets the next showDialog build a new dialog.
		if (dialog == this)
		{
			dialog = null;
		}
		if (mParentActivity != null && !mParentActivity.isFinishing())
		{
			if (isTimeOut)
			{
				// Only a timed-out run reaches handlerKey; mParentActivity is nulled next, so a
				// repeated dismiss skips this whole block.
				YDLCommandManager.getInstance().handlerKey(key);
			}
			mParentActivity = null;
			super.dismiss();
		}
	}

	@Override
	public void initData()
	{
		loadingTipsTv.setText(type == 273 ? getContext()
				.getResources().getString(R.string.script_run_start_loading) : getContext()
				.getResources().getString(R.string.script_run_stop_loading));
		setTime();
	}


	@Override
	public void initListener()
	{
		setOnKeyListener(new OnKeyListener()
		{

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0)
				{
					return true;
				}
				return false;
			}
		});
	}
}
