/*
 * Configures the top bar of a floating panel from the shared CurrOpenAppManager singleton, reading
 * its topic info and its where() code on each call. The setData variants differ in which back
 * control shows: setData shows the back-home text, setDataForInfo picks by where(), and
 * setDataForRaq shows the back image. One click listener is handed to several controls, so the
 * caller must tell them apart by the clicked view. setRreceiveCard controls the receive-card
 * image's visibility separately from the listener it gets in setDataForInfo.
 */
package com.zalrezo.gundam.fengwoscript.ui.help;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ScriptTopViewHelp {
	private ImageView mPicIv;
	private TextView mNameTv;
	private ImageView mFaqTv;
	private ImageView mBackIv;
	private TextView mBackHomeTv;
	private ImageView mRreceiveCardTv;

	public ScriptTopViewHelp(View view) {
		mPicIv = (ImageView) view.findViewById(R.id.topic_pic_iv);
		mNameTv = (TextView) view.findViewById(R.id.topic_name_tv);
		mFaqTv = (ImageView) view.findViewById(R.id.pop_faq);
		mBackIv = (ImageView) view.findViewById(R.id.back_iv);
		mBackHomeTv = (TextView) view.findViewById(R.id.back_home_tv);
		mRreceiveCardTv = (ImageView) view.findViewById(R.id.pop_receive_card);
	}

	public void setData(Context context, View.OnClickListener onClickListener) {
		ScriptGameInfo info = CurrOpenAppManager.getInstance().getTopicInfo();
		mNameTv.setText(info.TopicName);
		GlideManager.glide(context, mPicIv, info.ImgPath, R.drawable.pop_float_game_img);
		mBackHomeTv.setVisibility(View.VISIBLE);
		mBackHomeTv.setOnClickListener(onClickListener);
		mBackIv.setVisibility(View.GONE);
	}

	public void setDataForInfo(Context context, View.OnClickListener onClickListener) {
		// Codes 1001 and 1002 show the current topic's name and image with the back image and the
		// FAQ image; 1003 shows the app's own icon and name with the back-home text instead; any
		// other code leaves these views as they were.
		if (CurrOpenAppManager.getInstance().where() == 1002
				|| CurrOpenAppManager.getInstance().where() == 1001) {
			mBackIv.setVisibility(View.VISIBLE);
			ScriptGameInfo info = CurrOpenAppManager.getInstance().getTopicInfo();
			mNameTv.setText(info.TopicName);
			GlideManager.glide(context, mPicIv, info.ImgPath, R.drawable.pop_float_game_img);
			mFaqTv.setVisibility(View.VISIBLE);
			mFaqTv.setOnClickListener(onClickListener);
		} else if (CurrOpenAppManager.getInstance().where() == 1003) {
			mBackIv.setVisibility(View.GONE);
			mFaqTv.setVisibility(View.GONE);
			GlideManager.glide(context, mPicIv, R.drawable.ic_launcher, R.drawable.pop_float_game_img);
			mNameTv.setText(BaseApplication.getInstance().getString(R.string.app_my_name));
			mFaqTv.setVisibility(View.GONE);
			mBackHomeTv.setVisibility(View.VISIBLE);
			mBackHomeTv.setOnClickListener(onClickListener);
		}
		// The listener is attached whatever branch ran above; whether the image can be seen and
		// tapped depends on setRreceiveCard.
		mRreceiveCardTv.setOnClickListener(onClickListener);
	}

	/**
	 * 展示悬浮窗中的打开应用  显示的内容
	 */
	public void setDataForRaq(Context context, View.OnClickListener onClickListener) {
		// Any exception while reading topic info or filling the views is caught and its stack
		// trace printed, which can leave the views partly updated.
		try {
			ScriptGameInfo info = CurrOpenAppManager.getInstance().getTopicInfo();
			if (CurrOpenAppManager.getInstance().where() == 1002
					|| CurrOpenAppManager.getInstance().where() == 1001) {
				GlideManager.glide(context, mPicIv, info.ImgPath, R.drawable.pop_float_game_img);
				mNameTv.setText(info.TopicName);
			} else {
				GlideManager.glide(context, mPicIv, R.drawable.ic_launcher, R.drawable.pop_float_game_img);
				mNameTv.setText(BaseApplication.getInstance().getString(R.string.app_my_name));
			}
			mBackHomeTv.setVisibility(View.GONE);
			mBackIv.setVisibility(View.VISIBLE);
			mBackIv.setOnClickListener(onClickListener);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setRreceiveCard(boolean isShow) {
		// Code 1003 hides the image even when isShow is true.
		if (isShow && CurrOpenAppManager.getInstance().where() != 1003) {
			mRreceiveCardTv.setVisibility(View.VISIBLE);
		} else {
			mRreceiveCardTv.setVisibility(View.GONE);
		}
	}

	public void setGameIconHide() {
		// These null checks cover layouts that lack the ids, where findViewById returns null.
		if (mPicIv != null) {
			mPicIv.setVisibility(View.GONE);
		}
	}

	public void setTitle(String title) {
		if (mNameTv != null) {
			mNameTv.setText(title);
		}
	}
}
