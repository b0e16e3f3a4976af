/*
 * Login chooser that uses the same layout, view ids and click handling as LoginChangeActivity, but
 * it does not register on EventBus and its back() handles only two exit cases. Start and restart
 * read the "login_change_type_key" extra into key and log it with CLog. initListener needs
 * initView to have filled the view fields first.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

/**
 * 用于选择各种登录方式
 */
public class LoginMainActivity extends BaseLocalActionbarActivity
{

	private ImageView mBackIv;
	private TextView mPhoneTv;
	private TextView mSinaTv;
	private TextView mRegisterTv;
	/**
	 * Exit mode from the launching intent, 0 when the extra is missing.
	 */
	private int key;

	// 以下静态方法供内部类（点击、回调）调用
	static TextView access$000(LoginMainActivity activity)
	{
		return activity.mPhoneTv;
	}

	static TextView access$100(LoginMainActivity activity)
	{
		return activity.mSinaTv;
	}

	static TextView access$200(LoginMainActivity activity)
	{
		return activity.mRegisterTv;
	}

	static ImageView access$300(LoginMainActivity activity)
	{
		return activity.mBackIv;
	}

	static void access$400(LoginMainActivity activity)
	{
		activity.back();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The key is logged on each start and restart as a trace of which exit mode is active.
		key = getIntent().getIntExtra("login_change_type_key", 0);
		CLog.sysout("--------start---=" + key);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Shares activity_login_change with LoginChangeActivity, so initView finds the same ids.
		setContentView(R.layout.activity_login_change);
	}
	@Override
	protected void onRestart()
	{	super.onRestart();
	key = getIntent().getIntExtra("login_change_type_key", 0);
	CLog.sysout("--------reStart---=" + key);
	}
	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
		mBackIv.setOnClickListener(mClickListener);
		mPhoneTv.setOnClickListener(mClickListener);
		mSinaTv.setOnClickListener(mClickListener);
		mRegisterTv.setOnClickListener(mClickListener);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Identity comparison picks the action; an unmatched view does nothing.
			if (v == LoginMainActivity.access$000(LoginMainActivity.this))
			{
				IntentUtil.toLoginPhoneActivity(LoginMainActivity.this, 1);
			} else if (v == LoginMainActivity.access$100(LoginMainActivity.this))
			{
				// 蜂窝账号登录
				Intent intent = new Intent(LoginMainActivity.this, LoginPhoneActivity.class);
				// Opens LoginPhoneActivity with the isFengwoLogin extra; the chooser stays open
				// underneath.
				intent.putExtra("isFengwoLogin", true);
				startActivity(intent);
			} else if (v == LoginMainActivity.access$200(LoginMainActivity.this))
			{
				IntentUtil.toLoginRegisterActivity(LoginMainActivity.this, 1);
			} else if (v == LoginMainActivity.access$300(LoginMainActivity.this))
			{
				LoginMainActivity.access$400(LoginMainActivity.this);
			}
		}

	};

	@Override
	public void initView()
	{
		mBackIv = (ImageView) findViewById(R.id.login_change_back_iv);
		mPhoneTv = (TextView) findViewById(R.id.login_change_phone_tv);
		mSinaTv = (TextView) findViewById(R.id.login_change_sina_tv);
		mRegisterTv = (TextView) findViewById(R.id.login_register_tv);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			// back() finishes first, then the event goes on to the superclass.
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back()
	{
		// Example: key 1 reopens the main activity on IndexListView and 2 kills the process; 3, 0
		// and any other value only finish.
		if (key == 1)
		{

			IntentUtil.toGunDamMainActivity(LoginMainActivity.this,
					IndexListView.class.getName());

		} else if (key == 2)
		{
			BaseApplication.getInstance().onKillProcess();

		}
		// Runs for every key, so the chooser always closes on back.
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initActionBar()
	{

	}
}
