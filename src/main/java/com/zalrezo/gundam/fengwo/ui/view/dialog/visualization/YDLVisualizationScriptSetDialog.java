package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.ActivityDialog;

/**
 * 脚本设置界面的浮层：把生成的设置控件放在可滚动的窗口里，盖在脚本设置面板的容器位置上，大小与容器相同。
 * 触摸先交给面板给的监听，监听返回true（脚本运行中）时吞掉这次触摸，设置不能改动。
 */
public class YDLVisualizationScriptSetDialog extends ActivityDialog
{
	private static YDLVisualizationScriptSetDialog dialog;

	private View					mContainerView;
	private LinearLayout			mScriptView;
	private View.OnTouchListener	mTouchListener;
	private ScrollView				mScrollView;

	public YDLVisualizationScriptSetDialog(Context context, View containerView, LinearLayout scriptView,
			View.OnTouchListener touchListener)
	{
		super(context, R.style.NoTitleDialog);
		mContainerView = containerView;
		mScriptView = scriptView;
		mTouchListener = touchListener;
	}

	/**
	 * 已有浮层时先关掉，再按新的设置界面显示
	 */
	public static void showDialog(Context context, View containerView, LinearLayout scriptView,
			View.OnTouchListener touchListener)
	{
		dismissDialog();
		dialog = new YDLVisualizationScriptSetDialog(context, containerView, scriptView, touchListener);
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
	public void initDataBeforView()
	{
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 背景不变暗，面板外的触摸交给下面的画面
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView()
	{
		mScrollView = new ScrollView(getContext());
		ViewGroup parent = (ViewGroup) mScriptView.getParent();
		if (parent != null)
		{
			parent.removeView(mScriptView);
		}
		mScrollView.addView(mScriptView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(mScrollView);
	}

	@Override
	public void initListener()
	{
	}

	/**
	 * 窗口放到容器在屏幕上的位置，大小与容器相同
	 */
	@Override
	public void initData()
	{
		int[] location = new int[2];
		mContainerView.getLocationOnScreen(location);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = location[0];
		lp.y = location[1];
		lp.width = mContainerView.getWidth() > 0 ? mContainerView.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = mContainerView.getHeight() > 0 ? mContainerView.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (mTouchListener != null && mTouchListener.onTouch(mScrollView, ev))
		{
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
