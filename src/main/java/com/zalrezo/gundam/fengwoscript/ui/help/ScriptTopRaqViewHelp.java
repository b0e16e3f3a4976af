/*
 * Fills a title bar with a name and an optional right-hand text action; the back image view is
 * only looked up and is not configured here.
 */
package com.zalrezo.gundam.fengwoscript.ui.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.util.StringUtil;

public class ScriptTopRaqViewHelp {
	private ImageView mBackIv;
	private TextView mFaqTv;
	private TextView mNameTv;

	public ScriptTopRaqViewHelp(View view) {
		mNameTv = (TextView) view.findViewById(R.id.topic_name_tv);
		mFaqTv = (TextView) view.findViewById(R.id.pop_feedback);
		mBackIv = (ImageView) view.findViewById(R.id.back_iv);
	}

	public void setData(String tile, String rightStr, View.OnClickListener onClickListener) {
		mNameTv.setText(tile);
		// An empty right label hides the action and leaves its click listener untouched; otherwise
		// the label, its visibility and the listener are all set.
		if (StringUtil.isEmpty(rightStr)) {
			mFaqTv.setVisibility(View.GONE);
		} else {
			mFaqTv.setVisibility(View.VISIBLE);
			mFaqTv.setText(rightStr);
			mFaqTv.setOnClickListener(onClickListener);
		}
	}

	public void setData(String tile) {
		mNameTv.setText(tile);
		mFaqTv.setVisibility(View.GONE);
	}

}
