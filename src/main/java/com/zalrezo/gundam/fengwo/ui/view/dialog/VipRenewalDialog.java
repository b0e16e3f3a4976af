/*
 * Shows a VIP expiry warning built from LoginResultInfo, with a close button and a renew button
 * that opens the VIP payment screen. A single static instance is reused while it is showing, and
 * dismissDialog both dismisses and clears it.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;

public class VipRenewalDialog extends CommonDialog implements View.OnClickListener
{
	/**
	 * Kept until dismissDialog clears it, so info from later showDialog calls is ignored while it
	 * is showing.
	 */
	private static VipRenewalDialog	dialog;
	
	private LoginResultInfo			info;
	
	private TextView				tvTitle;
	
	private TextView				tvContent;
	
	public VipRenewalDialog(Context context, LoginResultInfo info)
	{
		super(context, R.style.NoTitleDialog);
		this.info = info;
	}
	
	public static boolean isShow()
	{
		return dialog != null ? dialog.isShowing() : false;
	}
	
	public static void showDialog(Context context, LoginResultInfo info)
	{
		// A dialog that exists but is no longer showing is replaced, so its stale info is dropped.
		if (dialog == null || !dialog.isShowing())
		{
			dialog = new VipRenewalDialog(context, info);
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
		setContentView(R.layout.fw_vip_renewal_tip_dialog_layout);
		tvTitle = (TextView) findViewById(R.id.fw_new_vip_time);
		tvContent = (TextView) findViewById(R.id.fw_new_vip_money);
	}
	
	@Override
	public void initData()
	{
		// VIPExpireWarn must hold at least one "<br/>": the text before it becomes the title and
		// the text after it the content, so "A<br/>B" gives "A" and "B". With no separator, msg
		// has length 1 and reading msg[1] throws ArrayIndexOutOfBoundsException.
		final String[] msg = info.VIPExpireWarn.split("<br/>");
		tvTitle.setText(msg[0]);
		tvContent.setText(msg[1]);
	}
	
	@Override
	public void initListener()
	{
		findViewById(R.id.fw_new_vip_close).setOnClickListener(this);
		findViewById(R.id.fw_new_vip_renewal_btn).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.fw_new_vip_close:
				dismissDialog();
				break;
			case R.id.fw_new_vip_renewal_btn:
				// The dialog is dismissed first; getContext() still returns its context
				// afterwards, which is used to start the payment screen.
				dismissDialog();
				IntentUtil.toVipHomeResultPayActivity(
						getContext(),
						BaseApplication.getInstance().getString(
								R.string.renew_vip));
				break;
			default:
				break;
		}
	}
}
