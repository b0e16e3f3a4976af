/*
 * Shows a game post by reading the same three extras as the plain post page into a
 * TwitterGameContentView in the same layout, with no login check. onCreate sets up the action bar,
 * then the extras, then the view.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.twittercontent.TwitterGameContentView;

/**
 * 游戏帖子页
 * 
 */
public class TwitterContentGameActivity extends BaseLocalActivity {
	private TwitterGameContentView twitterCommentView;
	// 帖子id
	private long twritterId = 0;
	private int showType = 1;
	private boolean isShowInfoMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_content_activity);
		initActionBar();
		initExtra();
		initView();
		initListener();
	}

	private void initExtra() {
		// A missing extra keeps its default: id 0, show type 1, input mode off.
		if (getIntent().hasExtra("twitter_id_key")) {
			twritterId = getIntent().getExtras().getLong(
					"twitter_id_key");
		}
		if (getIntent().hasExtra("twitter_show_type")) {
			showType = getIntent().getExtras().getInt(
					"twitter_show_type");
		}
		if (getIntent().hasExtra("show_input_mode_key")) {
			isShowInfoMode = getIntent().getExtras().getBoolean(
					"show_input_mode_key", false);
		}
	}

	private void initListener() {

	}

	private void initView() {
		twitterCommentView = (TwitterGameContentView) findViewById(R.id.twitter_comment_view);
		// initExtras must come before firstdata, so that the first load uses the post id from the
		// intent.
		twitterCommentView.initExtras(twritterId, showType, isShowInfoMode);
		twitterCommentView.firstdata();
	}

	private void initActionBar() {
		new ActionBarFactory().initActionbarForUnRight(this,
				getString(R.string.ab_wirtter_content_title), null);
	}

}
