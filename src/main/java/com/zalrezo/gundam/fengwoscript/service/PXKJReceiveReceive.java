package com.zalrezo.gundam.fengwoscript.service;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwo.pxkj.tools.common.PXKJEnginUtils;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJCommonManager;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

public class PXKJReceiveReceive extends BroadcastReceiver
{
	public static final String	ACTION_PXKJ_ENGIN_OPERA	= "_VA_action_pxkj_engin_opera";					// 执行Engin操作

	public static final String	KEY_PXKJ_ENGIN_OPERA	= "key_pxkj_engin_opera";

	public static final int		KEY_INPUT				= 0x001;

	public static final int		KEY_KEYPRESS			= 0x002;

	public static final String	KEY_ENGIN_INPUT			= "key_engin_input";								// 输入字符

	public static final String	KEY_ENGIN_KEYPRESS		= "key_engin_keypress";							// 按键

	/**
	 * All four operation codes share the KEY_PXKJ_ENGIN_OPERA extra, so their values must stay
	 * distinct.
	 */
	public static final int		KEY_STOP_TYT_LINE		= 0x003;

	public static final int		KEY_START_TYT_LINE		= 0x004;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing operation extra reads as -1, which matches no branch, so the broadcast is
		// ignored.
		final int type = intent.getIntExtra(KEY_PXKJ_ENGIN_OPERA, -1);
		if (type == KEY_KEYPRESS)
		{
			// A missing key code is forwarded as -1. It is not filtered here.
			final int keyPress = intent.getIntExtra(KEY_ENGIN_KEYPRESS, -1);
			PXKJEnginUtils.performScriptCmd(keyPress);
		}
		else if (type == KEY_INPUT)
		{
			// The text is null when the extra is absent and is forwarded as is.
			final String keyInput = intent.getStringExtra(KEY_ENGIN_INPUT);
			PXKJEnginUtils.performScriptCmd(keyInput);
		}
		else if (type == KEY_STOP_TYT_LINE)
		{
			PXKJCommonManager.getInstance().pauseFloatTouch();
		}
		else if (type == KEY_START_TYT_LINE)
		{
			PXKJCommonManager.getInstance().addFLoatTouch();
		}
	}
}
