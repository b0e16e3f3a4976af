package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.dialog.ActivityDialog;

import de.greenrobot.event.EventBus;

/**
 * 云手机画面的使用说明。点"知道了"关闭，并发出CloudVisualizationUseInstructionsDialogDismisEvent，
 * 画面随后按当前状态布局。
 */
public class YDLUseInstructionsDialog extends ActivityDialog
{
	private static YDLUseInstructionsDialog dialog;
	/** 知道了按钮 */
	private TextView knowBtn;

	public YDLUseInstructionsDialog(Context context)
	{
		super(context, R.style.NoTitleDialog);
	}

	public static void showDialog(Context context)
	{
		if (dialog == null)
		{
			dialog = new YDLUseInstructionsDialog(context);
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
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void initView()
	{
		setContentView(R.layout.dialog_ydl_use_instructions_layout);
		knowBtn = (TextView) findViewById(R.id.dyuil_know_btn);
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
		knowBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismissDialog();
				EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationUseInstructionsDialogDismisEvent());
			}
		});
	}
}
