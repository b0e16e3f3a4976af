/*
 * A full-screen popup that shows a ViewPager of images built from a list of strings. mImgType 1 or
 * 2 selects the mode passed to GalleryPagerAdapter, and the pager then jumps to position flag. Any
 * other type leaves the pager without an adapter. Tapping a page dismisses the popup.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.graphics.drawable.PaintDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.view.GalleryPagerAdapter;

import java.util.List;

/**
 * 单击图片事件
 * 
 */
public class CrackGamePopupWindow extends PopupWindow {
	
	private ViewPager mPager = null;


	public CrackGamePopupWindow(List<String> list, int flag, int mImgType) {
		// The pager is created with the application context, not an Activity context.
		mPager = new ViewPager(BaseApplication.getInstance());
		setContentView(mPager);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new PaintDrawable());
		if (mImgType == 1) {
			// The onClickListener field is already set here, because Java runs field initializers
			// before the constructor body.
			mPager.setAdapter(new GalleryPagerAdapter(list, 1, onClickListener));
			setCurrPosition(flag);
		} if (mImgType == 2) {
			mPager.setAdapter(new GalleryPagerAdapter(list, 2, onClickListener));
			setCurrPosition(flag);
		}
	}

	/**
	 * 设置显示第几个位置的图片
	 * 
	 * @param currPosition
	 */
	public void setCurrPosition(int currPosition) {
		// ViewPager clamps the position to the adapter's range, so flag 7 with 3 images shows the
		// last image.
		mPager.setCurrentItem(currPosition);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
}
