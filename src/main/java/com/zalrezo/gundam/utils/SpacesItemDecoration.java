package com.zalrezo.gundam.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距(px)：每项右边和下边留 space，第一项左边也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;

	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.right = space;
		outRect.bottom = space;
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.left = space;
		}
	}
}
