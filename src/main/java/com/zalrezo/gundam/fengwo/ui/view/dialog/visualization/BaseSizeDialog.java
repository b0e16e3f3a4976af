/*
 * Base for fixed-size floating dialogs: onCreate runs the init hooks in the order
 * initDataBeforView, initView, initListener, initData, then removes background dimming and applies
 * the final size. Because setDialogSize runs last, its width overrides the full-screen width set
 * in initDataBeforView. addFloat and removeFloat show or dismiss only when the current state
 * differs.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.inf.IInitView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.inf.IResetLayout;
import com.zalrezo.gundam.fengwoscript.ui.inf.IFloat;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseSizeDialog extends Dialog implements IInitView,
		IResetLayout, IFloat
{
	public BaseSizeDialog(Context context)
	{
		super(context);
		// This has to run before any content is added, because the platform rejects feature
		// requests after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public BaseSizeDialog(Context context, int themeResId)
	{
		super(context, themeResId);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		initDataBeforView();
		initView();
		initListener();
		initData();
		
		setBlurEffect();
		setDialogSize();
	}
	
	/**
	 * 设置背景不变暗
	 */
	public void setBlurEffect()
	{
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dimAmount of 0 leaves the content behind the dialog at full brightness.
		lp.dimAmount = 0f;
		window.setAttributes(lp);
	}
	
	/**
	 * 设置dilog显示的大小
	 */
	@Override
	public void setDialogSize()
	{
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		
		int width = 0;
		int height = 0;
		
		// Both branches give 296 x 316 dp converted to pixels for the current density, for example
		// about 888 x 948 px at a density of 3.
		if (ScreenUtil.isOrientationLandscape(getContext()))
		{
			width = ScreenUtil.dip2px(getContext(), 296);
			height = ScreenUtil.dip2px(getContext(), 316);
		}
		else
		{
			width = ScreenUtil.dip2px(getContext(), 296);
			height = ScreenUtil.dip2px(getContext(), 316);
		}
		
		lp.width = width;
		lp.height = height;
		dialogWindow.setAttributes(lp);
	}
	
	@Override
	public void initDataBeforView()
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER);
		lp.width = ScreenUtil.getCurrentScreenWidth1(getContext());
		getWindow().setAttributes(lp);
	}
	
	@Override
	public void addFloat()
	{
		if (!isShowing())
		{
			show();
		}
	}
	
	@Override
	public void removeFloat()
	{
		if (isShowing())
		{
			dismiss();
		}
	}
}
