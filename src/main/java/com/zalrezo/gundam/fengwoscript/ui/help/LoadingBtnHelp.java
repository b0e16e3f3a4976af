/*
 * Drives a loading indicator inside a button view: show makes the container visible and loads an
 * animated GIF into its image, hide collapses it with GONE, and setTextView changes the label
 * whether or not the view is shown.
 */
package com.zalrezo.gundam.fengwoscript.ui.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class LoadingBtnHelp {
	private View mView;
	private ImageView mLoadIv;
	private TextView mLoadTv;

	public LoadingBtnHelp(View view) {
		mView = view;
		mLoadIv = (ImageView) view.findViewById(R.id.submit_loading_iv);
		mLoadTv = (TextView) view.findViewById(R.id.submit_loading_tv);
	}

	/**
	 * 显示并播放动画
	 */
	public void show() {
		mView.setVisibility(View.VISIBLE);
		GlideManager.glideForLocalGif(mView.getContext(), mLoadIv,
				R.drawable.pop_loading_for_btn);
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		mView.setVisibility(View.GONE);
	}

	public void setTextView(String s) {
		mLoadTv.setText(s);
	}
}
