/*
 * Lets the user pick a login path: phone login, LoginPhoneActivity with isFengwoLogin set, or
 * registration, and handles leaving the screen. initView looks up the views and initListener gives
 * them one shared click listener, so initView must have run first or the setOnClickListener calls
 * meet null fields. The back icon and the hardware back key both run back(), which uses the key
 * read from the launching intent on start and restart to choose where to go before finishing. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy, so a login-status event
 * can close it.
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
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

/**
 * 用于选择各种登录方式
 */
public class LoginChangeActivity extends BaseLocalActionbarActivity
{

	private ImageView mBackIv;
	private TextView mPhoneTv;
	private TextView mSinaTv;
	private TextView mRegisterTv;
	/**
	 * Exit mode from the "login_change_type_key" extra; it is 0 when the extra is missing, and
	 * then back() only finishes.
	 */
	private int key;

	// 以下静态方法供内部类（点击、回调）调用
	static TextView access$000(LoginChangeActivity activity)
	{
		return activity.mPhoneTv;
	}

	static TextView access$100(LoginChangeActivity activity)
	{
		return activity.mSinaTv;
	}

	static TextView access$200(LoginChangeActivity activity)
	{
		return activity.mRegisterTv;
	}

	static ImageView access$300(LoginChangeActivity activity)
	{
		return activity.mBackIv;
	}

	static void access$400(LoginChangeActivity activity)
	{
		activity.back();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with the register in onCreate; without it the bus would keep delivering events to
		// this destroyed activity.
		EventBus.getDefault().unregister(this);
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
		// Read again on each start; onNewIntent does not call setIntent, so this is still the
		// extra of the intent that first launched the activity.
		key = getIntent().getIntExtra("login_change_type_key", 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_change);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onRestart()
	{	super.onRestart();
		key = getIntent().getIntExtra("login_change_type_key", 0);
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
			// The clicked view is matched by identity against each field; a view that matches none
			// does nothing.
			if (v == LoginChangeActivity.access$000(LoginChangeActivity.this))
			{
				IntentUtil.toLoginPhoneActivity(LoginChangeActivity.this, 1);
			} else if (v == LoginChangeActivity.access$100(LoginChangeActivity.this))
			{
				// 蜂窝账号登录
				Intent intent = new Intent(LoginChangeActivity.this, LoginPhoneActivity.class);
				// Opens LoginPhoneActivity directly with the isFengwoLogin extra set to true,
				// without finishing this chooser.
				intent.putExtra("isFengwoLogin", true);
				startActivity(intent);
			} else if (v == LoginChangeActivity.access$200(LoginChangeActivity.this))
			{
				IntentUtil.toLoginRegisterActivity(LoginChangeActivity.this, 1);
			} else if (v == LoginChangeActivity.access$300(LoginChangeActivity.this))
			{
				// The back icon takes the same exit path as the hardware back key.
				LoginChangeActivity.access$400(LoginChangeActivity.this);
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
			
			// back() finishes the activity, and the event is still passed to the superclass
			// afterwards.
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back()
	{
		// Example: key 1 reopens the main activity on IndexListView, 2 kills the process through
		// BaseApplication, 3 reopens the main activity on AppMarketView; 0 or any other value
		// skips straight to finish().
		switch (key)
		{
			case 1:

				IntentUtil.toGunDamMainActivity(LoginChangeActivity.this,
						IndexListView.class.getName());

				break;
			case 2:
				BaseApplication.getInstance().onKillProcess();
				break;
			case 3:

				IntentUtil.toGunDamMainActivity(LoginChangeActivity.this,
						AppMarketView.class.getName());

				break;

			default:
				break;
		}

		// Runs for every key value, so leaving always removes the chooser.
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
	public void onEventMainThread(VipEvent.LoginStatueEvent event) {
		// Type 1 means login succeeded: the shared login flag is set and the chooser closes. Any
		// other type only hides the soft keyboard.
		if (event.mType == 1) {
			IntentUtil.mLoginStatus = true;
			finish();
		} else {
			Util.keyboardHide(this);
		}
	}
}
