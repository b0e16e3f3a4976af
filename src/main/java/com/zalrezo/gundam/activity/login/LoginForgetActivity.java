/*
 * Takes a phone number, asks the server to send a verification code, and on success opens
 * LoginVerifiActivity with that number and the flow type. The "login_type_key" extra picks the
 * flow (1, 2 or 3): it sets the action bar, whether the register link shows, and the op type sent
 * with the request. initDataBeforView reads the extras, initView and initListener wire the views,
 * and initData builds the ActivityHttpHelper whose listener handles the reply. submit() saves the
 * number to shared preferences, sends a GET request, and shows a wait popup whose callback stops
 * the request. QQ and WX callbacks and the isFengwoLogin button hand off to LoginManager or
 * LoginPhoneActivity, and a login-status event on EventBus closes the screen.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.FengWoLoginView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginCheckRequestInfo;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.TelView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 申请找回密码 1.输入手机号 2.发送验证码和申请修改是同一个接口
 */
public class LoginForgetActivity extends BaseLocalActionbarActivity
{

	private TelView mPhoneNumEt;
	private FengWoLoginView mFengWoLoginView;
	private TextView mSubmitTv;
	private TextView noPhoneRgisterTv;
	/**
	 * Rebuilt on every request in requestVerifiCode; the success handler reads the phone number
	 * from it, so it has to be set before a reply arrives.
	 */
	private LoginCheckRequestInfo mInfo;
	private ActivityHttpHelper mActivityHttpHelper;
	/**
	 * Flow type from "login_type_key", 0 when missing; with 0 there is no action bar setup, no op
	 * type and the register link keeps its layout visibility.
	 */
	private int mType;
	/**
	 * Forwarded to the verify screen inside the LoginRegisterRequestInfo on a successful reply.
	 */
	private boolean isFengwoLogin;
	private View mOtherLogin;
	private View mTxtQQLogin;
	private View mTxtWXLogin;

	// 以下静态方法供内部类（点击、回调）调用
	static LoginCheckRequestInfo access$000(LoginForgetActivity activity)
	{
		return activity.mInfo;
	}

	static boolean access$100(LoginForgetActivity activity)
	{
		return activity.isFengwoLogin;
	}

	static int access$200(LoginForgetActivity activity)
	{
		return activity.mType;
	}

	static TextView access$300(LoginForgetActivity activity)
	{
		return activity.mSubmitTv;
	}

	static void access$400(LoginForgetActivity activity)
	{
		activity.submit();
	}

	static TextView access$500(LoginForgetActivity activity)
	{
		return activity.noPhoneRgisterTv;
	}

	static View access$600(LoginForgetActivity activity)
	{
		return activity.mTxtQQLogin;
	}

	static View access$700(LoginForgetActivity activity)
	{
		return activity.mTxtWXLogin;
	}

	static ActivityHttpHelper access$800(LoginForgetActivity activity)
	{
		return activity.mActivityHttpHelper;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	@Override
	public void initData()
	{
		// Needs to exist before submit() can run, because requestVerifiCode sends through it and
		// the wait popup stops it.
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataError(VolleyError error)
			{
				// The wait popup opened in requestVerifiCode is closed on both error and success.
				PopupWindowManager.getInstance().dismiss();
				ToastUtil.showToast(LoginForgetActivity.this, getString(R.string.network_fail));
			}

			@Override
			public void uiDataSuccess(Object obj)
			{
				// 验证码已发出，到验证页填写验证码和新密码
				PopupWindowManager.getInstance().dismiss();
				ResultWrapper wrapper = (ResultWrapper) obj;
				// Code 1 means the code was sent. A null result is shown as the network-failure
				// text; any other code shows the server's message and stays on this screen.
				if (wrapper != null && wrapper.getCode() == 1)
				{
					LoginRegisterRequestInfo info = new LoginRegisterRequestInfo();
					// The number comes from the mInfo of the last request, not from what is now
					// typed in the field.
					info.setTel(LoginForgetActivity.access$000(LoginForgetActivity.this).getUserName());
					info.isFengwoLogin(LoginForgetActivity.access$100(LoginForgetActivity.this));
					Intent intent = new Intent(LoginForgetActivity.this, LoginVerifiActivity.class);
					// Passes the flow type on so the verify screen works in the same flow as this
					// one.
					intent.putExtra(LoginManager.LOGIN_TYPE_KEY, LoginForgetActivity.access$200(LoginForgetActivity.this));
					intent.putExtra(LoginRegisterRequestInfo.class.getName(), info);
					startActivity(intent);
				} else
				{
					ToastUtil.showMidToast(LoginForgetActivity.this,
							wrapper == null ? getString(R.string.network_fail) : wrapper.getMsg());
				}
			}
		}, new IAnalysisJson()
		{

			@Override
			public Object getData(String data)
			{
				// Turns the raw response text into the result object that uiDataSuccess casts to
				// ResultWrapper.
				return HttpUtil.dataSwitch(data);
			}

		});
	}

	@Override
	public void initListener()
	{
		mSubmitTv.setOnClickListener(mClickListener);
		noPhoneRgisterTv.setOnClickListener(mClickListener);
		mPhoneNumEt.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only the key-up of Enter submits, so one press sends one request, not one on
				// down and one on up; returning true consumes it.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
				{
					LoginForgetActivity.access$400(LoginForgetActivity.this);
					return true;
				}
				return false;
			}
		});
		// 微信
		mTxtWXLogin.setOnClickListener(mClickListener);
		// QQ
		mTxtQQLogin.setOnClickListener(mClickListener);
		// Unlike the chooser screens, this one finishes after opening LoginPhoneActivity with
		// isFengwoLogin set.
		mFengWoLoginView.setFwLoginBtnClick(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 蜂窝账号登录
				Intent intent = new Intent(LoginForgetActivity.this, LoginPhoneActivity.class);
				intent.putExtra("isFengwoLogin", true);
				startActivity(intent);
				finish();
			}
		});
	}

	private View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (v == LoginForgetActivity.access$300(LoginForgetActivity.this))
			{
				LoginForgetActivity.access$400(LoginForgetActivity.this);
			} else if (v == LoginForgetActivity.access$500(LoginForgetActivity.this))
			{
				// Opens registration with the same argument 1 the chooser screens use.
				IntentUtil.toLoginRegisterActivity(LoginForgetActivity.this, 1);
			} else if (v == LoginForgetActivity.access$600(LoginForgetActivity.this))
			{
				// Each click starts a new QQ authorisation with a fresh callback; the WX branch
				// below works the same way.
				UMmanagerThridLogin.getInstance().loginThridQQ(LoginForgetActivity.this, new QqLoginCallback());
			} else if (v == LoginForgetActivity.access$700(LoginForgetActivity.this))
			{
				UMmanagerThridLogin.getInstance().loginThridWX(LoginForgetActivity.this, new WxLoginCallback());
			}
		}

	};
	/**
	 * QQ授权登录回调
	 */
    private class QqLoginCallback implements ThirdLoginCallback<QQUserInfo> {

        @Override
        public void getInfoFail() {
            // Posted to the UI thread because it closes the popup and shows a toast, which must
            // touch views on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupWindowManager.getInstance().dismiss();
                    ToastUtil.showToast(LoginForgetActivity.this, getString(R.string.login_failure));
                }
            });
        }

        @Override
        public void getInfoSuccess(final QQUserInfo info) {
            // 在取 unionid 的线程上回调，登录请求回到主线程发
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().loginQQThirdStart(LoginForgetActivity.this, info);
                }
            });
        }

		@Override
        public void authSuccess() {
            // Opens the "logging in" popup once authorisation succeeds; getInfoFail closes it
            // again.
            PopupWindowManager.getInstance().getWaitPopForCenter(LoginForgetActivity.this, getString(R.string.login_ing), null);
        }
    }

    /**
     * 微信授权登录回调
     */
    private class WxLoginCallback implements ThirdLoginCallback<WXUserInfo> {

        @Override
        public void getInfoFail() {
            // Unlike the QQ callback, these run on whatever thread calls them, with no
            // runOnUiThread.
            PopupWindowManager.getInstance().dismiss();
            ToastUtil.showToast(LoginForgetActivity.this, getString(R.string.login_failure));
        }

        @Override
        public void getInfoSuccess(WXUserInfo info) {
            LoginManager.getInstance().loginWXThirdStart(LoginForgetActivity.this, info);
        }

		@Override
        public void authSuccess() {
            PopupWindowManager.getInstance().getWaitPopForCenter(LoginForgetActivity.this, getString(R.string.login_ing), null);
        }
    }

	@Override
	public void initView()
	{
		mPhoneNumEt = (TelView) findViewById(R.id.login_phone_num_et);
		mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
		noPhoneRgisterTv = (TextView) findViewById(R.id.login_no_phone_register_tv);
		// Needs mType to be set already by initDataBeforView; only flow 1 makes the register link
		// visible.
		if (mType == 1)
		{
			noPhoneRgisterTv.setVisibility(View.VISIBLE);
		}
		mOtherLogin = findViewById(R.id.otherLogin);
		// The null check lets layouts without this view pass; the GONE call comes last, so the
		// entry ends up hidden whenever it exists.
		if (mOtherLogin != null) {
			mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
			mOtherLogin.setVisibility(View.GONE);  // 屏蔽修改密码界面中的第三方登录入口
		}
		mTxtQQLogin = findViewById(R.id.login_register_activity_txt_qq_login);
		mTxtWXLogin = findViewById(R.id.login_register_activity_txt_wx_login);
		mFengWoLoginView = (FengWoLoginView) findViewById(R.id.fengwoLogin);
	}

	@Override
	public void initActionBar()
	{
		// Flow 1 gets a bar with a close button and a right button that switches to phone login;
		// flows 2 and 3 get a title-only bar; any other value sets no action bar.
		if (mType == 1)
		{

			new ActionBarFactory().initActionbarForSumAct_4(this,
					getString(R.string.new_regsiter),
					getString(R.string.login_change_phone), null,
					new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							finish();
						}
					}, new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// Opens phone login and closes this screen so back does not return
							// here.
							IntentUtil.toLoginPhoneActivity(LoginForgetActivity.this, 1);
							finish();
						}
					}, "#f3f3f3");
		} else if (mType == 2)
		{
			new ActionBarFactory().initActionbarForUnRight(this,
					getString(R.string.login_find_pwd_title), null);

		}else if(mType ==3){
			
			new ActionBarFactory().initActionbarForUnRight(this,
					getString(R.string.login_bind_title), null);
		}
	}

	@Override
	public void initDataBeforView()
	{
		super.initDataBeforView();
		mType = this.getIntent().getIntExtra("login_type_key", 0);
		isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
	}

	/**
	 * 提交
	 */
	private void submit()
	{
		// A null or empty number returns with no request and no message to the user.
		String name = mPhoneNumEt.getTel(true);
		if (null == name || name.equals(""))
		{
			return;
		} else
		{
			// The number is saved before the request is sent, so it stays stored even if the
			// request fails.
			SharepreferenceUtils.setSharedPreferencesToString(
					MyValues.getInstance().USER_LOGIN_NAME, name);
			UMManager.getInstance().onEvent(LoginForgetActivity.this,
					"短信验证页");
			requestVerifiCode(name);

		}
	}

	/**
	 * Daily send limiter: the stored day defaults to 33, which never equals getDay() (0 to 6), so
	 * on first use the counter branch is always reached.
	 */
	@SuppressWarnings("unused")
	private boolean canSend()
	{
		boolean result = false;
		int mStoreDay = SharepreferenceUtils.getSharedPreferencesToInt("DAYDAYDAY", 33);
		Date mNowData = new Date();

		int mDayNow = mNowData.getDay();
		if (mStoreDay != mDayNow)
		{
			int mStoreNum = SharepreferenceUtils.getSharedPreferencesToInt("TouchNum_TouchNum", 0);
			// Below 5 allows sending. At 5 or more the current weekday is stored, so later calls
			// that same weekday skip the whole check and return false, and a toast is shown.
			if (mStoreNum < 5)
			{
				SharepreferenceUtils.setSharePreferencesToInt("", mStoreNum);
				result = true;
			} else
			{
				SharepreferenceUtils.setSharePreferencesToInt("DAYDAYDAY",
						mDayNow);
				Toast.makeText(this,
						getString(R.string.sms_request_too_often),
						Toast.LENGTH_SHORT).show();
			}
		}
		return result;
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifiCode(String telName)
	{
		// A new request object each call. Flow 1 sends op type 1, flow 2 sends op type 2, and
		// flows 3 and 0 send none.
		mInfo = new LoginCheckRequestInfo();
		mInfo.setUserName(telName);
		if (mType == 1)
		{
			mInfo.setOpType(1);
		} else  if (mType == 2)
		{
			mInfo.setOpType(2);
		}else if(mType == 3){
			
		}
		try
		{
			// The query string comes from toPrames(); if building or sending throws, the catch
			// below skips the wait popup.
			String mUrl = "https://login.example/api/CheckUserName?" + mInfo.toPrames();
			mActivityHttpHelper.sendGetRequest(this, mUrl,
					MyValues.getInstance().TIME_OUT);
			// The popup opens after sending; when its callback fires, the pending request is
			// stopped.
			PopupWindowManager.getInstance().getWaitPopForCenter(this,
					getString(R.string.login_tel_ok),
					new WaitPopView.IWaitPopCallBack()
					{

						@Override
						public void waitPopCallBack()
						{
							LoginForgetActivity.access$800(LoginForgetActivity.this).stopRequest();
						}
					});

		} catch (Exception e)
		{
			// Any failure is only printed, so the user sees no popup and no toast.
			e.printStackTrace();
		}
	}

	public void onEventMainThread(VipEvent.LoginStatueEvent event){
		// Type 1 sets the shared login flag and closes this screen; any other type only hides the
		// keyboard.
		if (event.mType == 1){
			IntentUtil.mLoginStatus = true;
			finish();
		} else {
			Util.keyboardHide(LoginForgetActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_forget);
		// Registration is undone in onDestroy; events arrive through onEventMainThread.
		EventBus.getDefault().register(this);
	}
}
