/*
 * Shows the account insurance screen, with one of two panels visible and a message line. initView
 * looks up the views and creates an AccountSafePresenter, then starts its HTTP request. The
 * activity implements IAccountSafeView, so the presenter can switch panels and set the message
 * through it. The activity registers with EventBus for its whole lifetime so that a login event
 * can rerun the request. Button clicks either close the screen or go to the presenter, which sets
 * mPresenter in initView, so clicks and events rely on initView having run.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.AccountSafePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IAccountSafeView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

/**
 * 账号保险的显示页
 */
public class AccountSafe extends BaseLocalActionbarActivity implements View.OnClickListener, IAccountSafeView
{
	/**
	 * Alternative panels: showEnableView and showDisableView each leave exactly one of them
	 * VISIBLE and the other GONE.
	 */
	private View				applyEnable, applyDisable;
	private TextView			messageTV;
	private AccountSafePresenter mPresenter;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_safe);
		// Paired with the unregister in onDestroy. Without this call, onEventMainThread would
		// never receive login events.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initActionBar()
	{

	}
	
	@Override
	public void initView()
	{
		applyEnable = findViewById(R.id.applyEnable);
		applyDisable = findViewById(R.id.applyDisable);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.go_to_progress).setOnClickListener(this);
		findViewById(R.id.go_to_applay).setOnClickListener(this);
		messageTV = (TextView) findViewById(R.id.message);
		// The activity fills both constructor arguments. As an IAccountSafeView it offers
		// showEnableView, showDisableView and setMessage.
		mPresenter=new AccountSafePresenter(this, this);
		mPresenter.initHttpRequest();
	}
	
	/**
	 * EventBus finds this method by its name and calls it on the main thread, so no code calls it
	 * directly. Only mType 1 (login) reruns the request; other types are ignored.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(VipEvent.LoginStatueEvent event) {
		if (event.mType == 1) {
			// 登陆事件，重新请求
			mPresenter.initHttpRequest();
		}
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public void showEnableView()
	{
		applyEnable.setVisibility(View.VISIBLE);
		applyDisable.setVisibility(View.GONE);
	}
	
	@Override
	public void showDisableView()
	{
		applyEnable.setVisibility(View.GONE);
		applyDisable.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setMessage(String text)
	{
		messageTV.setText(text);
	}

	@Override
	public void onClick(View v)
	{
		// Back closes the screen. The progress and apply buttons hand off to the presenter, and
		// any other id does nothing.
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_to_progress:
			mPresenter.toVipInsureScheduleActivity();
			break;
		case R.id.go_to_applay:
			mPresenter.applayDeal();
			break;
		}
	}
}
