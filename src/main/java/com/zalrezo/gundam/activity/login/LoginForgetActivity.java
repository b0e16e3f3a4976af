package com.zalrezo.gundam.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.FengWoLoginView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.request.LoginCheckRequestInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.TelView;
import com.zalrezo.gundam.vip.event.VipEvent;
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
	private LoginCheckRequestInfo mInfo;
	private ActivityHttpHelper mActivityHttpHelper;
	private int mType;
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

		// Stops LoginStatueEvent delivery once this activity is destroyed.
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void initData()
	{
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataError(VolleyError error)
			{
				JniLib.cV(this, error, 213);
			}

			@Override
			public void uiDataSuccess(Object obj)
			{
				JniLib.cV(this, obj, 214);
			}
		}, new IAnalysisJson()
		{

			@Override
			public Object getData(String data)
			{
				return JniLib.cL(this, data, 215);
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
				return JniLib.cZ(this, v, keyCode, event, 216);
			}
		});
		// 微信
		mTxtWXLogin.setOnClickListener(mClickListener);
		// QQ
		mTxtQQLogin.setOnClickListener(mClickListener);
		mFengWoLoginView.setFwLoginBtnClick(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				JniLib.cV(this, v, 217);
			}
		});
	}

	private View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			JniLib.cV(this, v, 226);
		}

	};
	/**
	 * QQ授权登录回调
	 */
    private class QqLoginCallback implements ThirdLoginCallback<QQUserInfo> {

        @Override
        public void getInfoFail() {
            JniLib.cV(this, 221);
        }

        @Override
        public void getInfoSuccess(QQUserInfo info) {
            JniLib.cV(this, info, 222);
        }

		@Override
        public void authSuccess() {
            JniLib.cV(this, 220);
        }
    }

    /**
     * 微信授权登录回调
     */
    private class WxLoginCallback implements ThirdLoginCallback<WXUserInfo> {

        @Override
        public void getInfoFail() {
            JniLib.cV(this, 224);
        }

        @Override
        public void getInfoSuccess(WXUserInfo info) {
            JniLib.cV(this, info, 225);
        }

		@Override
        public void authSuccess() {
            JniLib.cV(this, 223);
        }
    }

	@Override
	public void initView()
	{
		mPhoneNumEt = (TelView) findViewById(R.id.login_phone_num_et);
		mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
		noPhoneRgisterTv = (TextView) findViewById(R.id.login_no_phone_register_tv);
		// mType is read in initDataBeforView. If that has not run yet, mType is still 0 and the
		// link keeps its layout visibility.
		if (mType == 1)
		{
			noPhoneRgisterTv.setVisibility(View.VISIBLE);
		}
		mOtherLogin = findViewById(R.id.otherLogin);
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
		// Type 1 gets the register bar with a switch-to-phone action, 2 the find-password title,
		// and 3 the bind title. Any other value, such as 0 when the extra is missing, sets up no
		// action bar here.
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
							JniLib.cV(this, v, 218);
						}
					}, new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							JniLib.cV(this, v, 219);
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
		// A missing extra gives mType 0 and isFengwoLogin false. With mType 0, initActionBar and
		// requestVerifiCode take none of their branches.
		mType = this.getIntent().getIntExtra("login_type_key", 0);
		isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
	}

	/**
	 * 提交
	 */
	private void submit()
	{
		String name = mPhoneNumEt.getTel(true);
		// A null or empty number returns silently, with no message and no request.
		if (null == name || name.equals(""))
		{
			return;
		} else
		{
			// The number is saved as the login name before the request is sent, so it stays stored
			// even if the request later fails.
			SharepreferenceUtils.setSharedPreferencesToString(
					MyValues.getInstance().USER_LOGIN_NAME, name);
			UMManager.getInstance().onEvent(LoginForgetActivity.this,
					"短信验证页");
			requestVerifiCode(name);

		}
	}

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
		// A new request object is built on each submit. The response callbacks reach it through
		// access$000, so they see the latest submit.
		mInfo = new LoginCheckRequestInfo();
		mInfo.setUserName(telName);
		// Types 1 and 2 set the matching opType. Type 3 and any other type leave opType at
		// whatever LoginCheckRequestInfo starts with.
		if (mType == 1)
		{
			mInfo.setOpType(1);
		} else  if (mType == 2)
		{
			mInfo.setOpType(2);
		}else if(mType == 3){
			
		}
		// If building the query or sending throws, the error is only printed. The wait popup is
		// then never shown and the user gets no feedback.
		try
		{
			String mUrl = "https://login.example/api/CheckUserName?" + mInfo.toPrames();
			mActivityHttpHelper.sendGetRequest(this, mUrl,
					MyValues.getInstance().TIME_OUT);
			PopupWindowManager.getInstance().getWaitPopForCenter(this,
					getString(R.string.login_tel_ok),
					new WaitPopView.IWaitPopCallBack()
					{

						@Override
						public void waitPopCallBack()
						{
							JniLib.cV(this, 227);
						}
					});

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Type 1 marks the user as logged in and closes this screen. Any other type only hides the
	 * keyboard.
	 */
	public void onEventMainThread(VipEvent.LoginStatueEvent event){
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
		JniLib.cV(this, savedInstanceState, 228);
	}
}
