/*
 * Shows a bottom-anchored input dialog where the user types a key and passes it to a
 * SweepCodePresenter on submit. One static instance is tracked: showDialog builds and shows it
 * only when none exists, and dismiss clears it so the next call builds a new one.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.SweepCodePresenter;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;

/**
 * 扫码录制key dialog
 */
public class SweepCodeDialog extends BaseDialog implements View.OnClickListener
{
	/**
	 * Non-null from showDialog until dismiss; while it is set, showDialog neither builds nor
	 * re-shows a dialog.
	 */
	private static SweepCodeDialog	mDialog;
	/** key内容框 */
	private EditText				mFateCodeKeyEt;
	/** 确定按钮 */
	private TextView				mFateCodeSubmitTv;
	
	private SweepCodePresenter		mP;
	
	public SweepCodeDialog(Context context, int themeResId)
	{
		super(context, themeResId);
	}
	
	public SweepCodeDialog(Context context, SweepCodePresenter mP)
	{
		super(context);
		this.mP = mP;
	}
	
	public static boolean isShow()
	{
		if (mDialog != null && mDialog.isShowing())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static void showDialog(Context context, SweepCodePresenter mP)
	{
		if (mDialog == null)
		{
			mDialog = new SweepCodeDialog(context, mP);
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
		// Clearing the static here, not only in dismissDialog, covers a dismiss that comes from
		// any path.
		mDialog = null;
	}
	
	@Override
	public void initView()
	{
		setContentView(R.layout.fw_sweep_code_dialog);
		mFateCodeKeyEt = (EditText) this.findViewById(R.id.weep_code_key_et);
		mFateCodeSubmitTv = (TextView) this
				.findViewById(R.id.weep_code_submit_tv);
	}
	
	@Override
	public void initData()
	{
		
	}
	
	@Override
	public void initListener()
	{
		mFateCodeSubmitTv.setOnClickListener(this);
	}
	
	@Override
	public void init()
	{
		
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			if (v.getId() == mFateCodeSubmitTv.getId())
			{
				// The text goes to the presenter as typed, untrimmed; any exception from reading
				// it or from the presenter is printed and swallowed.
				String key = mFateCodeKeyEt.getText().toString();
				mP.inputKey(key);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void initDataBeforView()
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setGravity(Gravity.BOTTOM);
		// Zero decor padding plus a MATCH_PARENT width makes the window span the full screen width
		// along the bottom, while its height wraps the content.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}
	
}
