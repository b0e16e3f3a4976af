/*
 * Shows a single post by passing the post id, show type and input-mode flag from the intent extras
 * to TwitterContentView. On a fresh launch without login, it opens the login screen and finishes
 * before any view is set up. A push-message extra, when present, is reported as clicked. initExtra
 * must run before initView, because initView hands the values it read to the view.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.twittercontent.TwitterContentView;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子页
 * 
 * @ClassName TwitterContentActivity
 * 
 */
public class TwitterContentActivity extends BaseLocalActivity 
{
	private TwitterContentView twitterCommentView;
	// 帖子id
	private long twritterId = 0;
	private int showType = 1;
	private boolean isShowInfoMode = false;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_content_activity);
		BaseApplication.getInstance().initParams();
		if (!LoginManager.getInstance().isLoginV70()) 
		{
			// The launching intent is stored on IntentUtil whenever isLoginV70 is false; this
			// check is separate from the isLogin check below.
			IntentUtil.mLoginIntent = getIntent();
		}
		// The login redirect applies only to a fresh launch; a recreated activity skips it and
		// initialises the application parameters again instead.
		if (savedInstanceState == null) 
		{
			if (!LoginManager.getInstance().isLogin()) 
			{
				IntentUtil.toLoginChangeActivity(this);
				finish();
				// Returning here skips the action bar, extras and view setup for an activity that
				// is already finishing.
				return;
			}
		} 
		else 
		{
			BaseApplication.getInstance().initParams();
		}
		initActionBar();
		initExtra();
		initView();
		initListener();
	}

	private void initExtra() 
	{
		// Each extra is read only when present, so a missing one keeps its default: id 0, show
		// type 1, input mode off.
		if (getIntent().hasExtra("twitter_id_key")) 
		{
			twritterId = getIntent().getExtras().getLong("twitter_id_key");
		}
		if (getIntent().hasExtra("twitter_show_type")) 
		{
			showType = getIntent().getExtras().getInt("twitter_show_type");
		}
		if (getIntent().hasExtra("show_input_mode_key")) 
		{
			isShowInfoMode = getIntent().getExtras().getBoolean("show_input_mode_key",false);
		}
		if (getIntent().hasExtra("umessage_key")) 
		{
			try 
			{
				// The extra holds a push message as JSON; malformed JSON is printed and the click
				// is not tracked.
				String message = getIntent().getStringExtra("umessage_key");
				UMessage msg = new UMessage(new JSONObject(message));
				UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
			
	}

	private void initListener() 
	{

	}

	private void initView() 
	{
		twitterCommentView = (TwitterContentView) findViewById(R.id.twitter_comment_view);
		twitterCommentView.initExtras(twritterId, showType, isShowInfoMode);
	}

	private void initActionBar() 
	{
		new ActionBarFactory().initActionbarForUnRight(this,
				getString(R.string.ab_wirtter_content_title), null);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) 
	{
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 with RESULT_OK launches the topic app through PXKJScriptBtnRunManager.
		if (resultCode == Activity.RESULT_OK 
				&& requestCode == 2)
		{
			PXKJScriptBtnRunManager.getInstance().launchTopicApp();
		}
	}
}
