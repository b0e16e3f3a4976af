/*
 * Runs the phone-number registration screen. submit() checks the number, the agreement box and, in
 * FengWo mode, the invite code; then requestVerifiCode() asks the server whether the number can be
 * used. A code-1 reply makes the presenter run validatePhoneAndInvite with dataListener, and a
 * code-1 reply there opens LoginVerifiActivity with mType and the request built by
 * getRegisterRequestInfo(). The QQ and WeChat buttons hand off to UMmanagerThridLogin and then to
 * LoginManager. The isFengwoLogin flag can be switched on at runtime and changes the title, the
 * invite row and the payload.
 */
package com.zalrezo.gundam.activity.login;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.LoginRegisterPresenter;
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

public class LoginRegisterActivity extends BaseLocalActionbarActivity {

    private TelView mPhoneNumEt;
    private TextView mSubmitTv;
    private CheckBox mCkbRegisterAgreement;
    private TextView mTxtRegisterAgreement;
    /**
     * Screen mode from the login_type_key extra. Mode 1 gets the change-phone action bar and the
     * no-phone link, and modes 1 and 2 also set the op type sent to the server.
     */
    private int mType = 0;
    private TextView noPhoneRgisterTv;
    private View mTxtQQLogin;
    private View mTxtWXLogin;

    /**
     * Built again by requestVerifiCode on every submit, so it is null until the first request.
     * getRegisterRequestInfo reads the phone from it.
     */
    private LoginCheckRequestInfo mInfo;

    private ActivityHttpHelper mActivityHttpHelper;

    private View mInviteLL;
    private EditText mInviteCode;
    /**
     * Invite code, filled only by checkInviteCode in FengWo mode and empty otherwise. It is copied
     * into every register request built afterwards.
     */
    private String invate = "";

    /**
     * FengWo registration mode. It starts from the intent extra, is switched on by the no-phone
     * link or the FengWo button, and is cleared in onDestroy.
     */
    private boolean isFengwoLogin;
    private FengWoLoginView mFengWoLoginView;
    private View mOtherLogin;
    private LoginRegisterPresenter mPresenter;
    /**
     * Listener for the presenter's phone-and-invite check. It is created in initListener and is
     * only fetched through access$100 once the first server reply arrives.
     */
    private IUIDataListener dataListener;

    /**
     * One listener serves the submit, no-phone, agreement, QQ and WeChat views, telling them apart
     * by comparing v with each stored field.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == LoginRegisterActivity.access$700(LoginRegisterActivity.this)) {
                LoginRegisterActivity.access$800(LoginRegisterActivity.this);
            } else if (v == LoginRegisterActivity.access$900(LoginRegisterActivity.this)) {
                // A tap while already in FengWo mode opens the web registration page and closes
                // this screen. A tap outside that mode only switches the UI into FengWo mode.
                if (LoginRegisterActivity.access$300(LoginRegisterActivity.this)) {
                    // 免邀请码注册
                    IntentUtil.toLoginRegisterWebActivity(LoginRegisterActivity.this, false);
                    finish();
                } else {
                    LoginRegisterActivity.access$302(LoginRegisterActivity.this, true);
                    LoginRegisterActivity.access$400(LoginRegisterActivity.this);
                }
            } else if (v == LoginRegisterActivity.access$600(LoginRegisterActivity.this)) {
                IntentUtil.toLoginRegisterAgreementWebActivity(LoginRegisterActivity.this);
            } else if (v == LoginRegisterActivity.access$1000(LoginRegisterActivity.this)) {
                // QQ sign-in: a successful auth shows a wait popup; user info then starts the QQ
                // login in LoginManager, and a failure dismisses the popup and shows a failure
                // toast.
                UMmanagerThridLogin.getInstance().loginThridQQ(LoginRegisterActivity.this, new ThirdLoginCallback<QQUserInfo>() {
                    @Override
                    public void authSuccess() {
                        PopupWindowManager.getInstance().getWaitPopForCenter(LoginRegisterActivity.this,
                                getString(R.string.login_ing), null);
                    }

                    @Override
                    public void getInfoSuccess(final QQUserInfo info) {
                        // 在取 unionid 的线程上回调，登录请求回到主线程发
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginManager.getInstance().loginQQThirdStart(LoginRegisterActivity.this, info);
                            }
                        });
                    }

                    @Override
                    public void getInfoFail() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopupWindowManager.getInstance().dismiss();
                                ToastUtil.showToast(LoginRegisterActivity.this, getString(R.string.login_failure));
                            }
                        });
                    }
                });
            } else if (v == LoginRegisterActivity.access$1100(LoginRegisterActivity.this)) {
                // WeChat follows the QQ steps, but its info callbacks call LoginManager and the
                // popup on whatever thread delivers them, without posting to the UI thread.
                UMmanagerThridLogin.getInstance().loginThridWX(LoginRegisterActivity.this, new ThirdLoginCallback<WXUserInfo>() {
                    @Override
                    public void authSuccess() {
                        PopupWindowManager.getInstance().getWaitPopForCenter(LoginRegisterActivity.this,
                                getString(R.string.login_ing), null);
                    }

                    @Override
                    public void getInfoSuccess(WXUserInfo info) {
                        LoginManager.getInstance().loginWXThirdStart(LoginRegisterActivity.this, info);
                    }

                    @Override
                    public void getInfoFail() {
                        PopupWindowManager.getInstance().dismiss();
                        ToastUtil.showToast(LoginRegisterActivity.this, getString(R.string.login_failure));
                    }
                });
            }
        }
    };

    // Accessors used by the listeners and callbacks below.
    static LoginRegisterRequestInfo access$000(LoginRegisterActivity activity) {
        return activity.getRegisterRequestInfo();
    }

    static IUIDataListener access$100(LoginRegisterActivity activity) {
        return activity.dataListener;
    }

    static View access$1000(LoginRegisterActivity activity) {
        return activity.mTxtQQLogin;
    }

    static View access$1100(LoginRegisterActivity activity) {
        return activity.mTxtWXLogin;
    }

    static ActivityHttpHelper access$1200(LoginRegisterActivity activity) {
        return activity.mActivityHttpHelper;
    }

    static LoginRegisterPresenter access$200(LoginRegisterActivity activity) {
        return activity.mPresenter;
    }

    static boolean access$300(LoginRegisterActivity activity) {
        return activity.isFengwoLogin;
    }

    /**
     * Assigns isFengwoLogin and returns the same value, so callers can use it as an expression.
     */
    static boolean access$302(LoginRegisterActivity activity, boolean value) {
        activity.isFengwoLogin = value;
        return value;
    }

    static void access$400(LoginRegisterActivity activity) {
        activity.initFengwoLoginUI();
    }

    static int access$500(LoginRegisterActivity activity) {
        return activity.mType;
    }

    static TextView access$600(LoginRegisterActivity activity) {
        return activity.mTxtRegisterAgreement;
    }

    static TextView access$700(LoginRegisterActivity activity) {
        return activity.mSubmitTv;
    }

    static void access$800(LoginRegisterActivity activity) {
        activity.submit();
    }

    static TextView access$900(LoginRegisterActivity activity) {
        return activity.noPhoneRgisterTv;
    }

    /**
     * Picks the action bar by mType. In mode 1 the left button closes the screen and the right one
     * opens the phone login screen with 1 and then closes this one. Modes 2 and 3 get fixed
     * titles, and mode 0 gets no setup here.
     */
    @Override
    public void initActionBar() {
        if (mType == 1) {
            new ActionBarFactory().initActionbarForSumAct_4(this,
                    getString(R.string.new_regsiter),
                    getString(R.string.login_change_phone), null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            IntentUtil.toLoginPhoneActivity(LoginRegisterActivity.this, 1);
                            finish();
                        }
                    }, "#f3f3f3");
        } else if (mType == 2) {
            new ActionBarFactory()
                    .initActionbarForUnRight(this,
                            getString(R.string.login_find_pwd_title), null);
        } else if (mType == 3) {

            new ActionBarFactory().initActionbarForUnRight(this,
                    getString(R.string.login_bind_title), null);
        }
    }

    /**
     * Fills mType and isFengwoLogin from the intent. initView and initActionBar read both, so this
     * has to run before them.
     */
    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        mType = getIntent().getIntExtra(
                "login_type_key", 0);
        isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
    }

    @Override
    public void initData() {
        // The helper parses each reply with HttpUtil.dataSwitch and passes it here. On the success
        // path the wait popup shown by requestVerifiCode stays open, so it also covers the
        // presenter's follow-up request.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                // 账号可用，再发短信验证码
                ResultWrapper wrapper = (ResultWrapper) result;
                // Code 1 moves on to the presenter check. Any other code shows the server message,
                // and a null wrapper shows the network-failure text.
                if (wrapper != null && wrapper.getCode() == 1) {
                    LoginRegisterActivity.access$200(LoginRegisterActivity.this).validatePhoneAndInvite(
                            LoginRegisterActivity.access$000(LoginRegisterActivity.this),
                            LoginRegisterActivity.access$100(LoginRegisterActivity.this));
                } else {
                    PopupWindowManager.getInstance().dismiss();
                    ToastUtil.showMidToast(LoginRegisterActivity.this,
                            wrapper == null ? getString(R.string.network_fail) : wrapper.getMsg());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showToast(LoginRegisterActivity.this, getString(R.string.network_fail));
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                return HttpUtil.dataSwitch(result);
            }
        });
    }

    /**
     * Builds a new payload on each call from the phone in mInfo, the current invite and the mode
     * flag, tagged as a register request. mInfo must already be set by requestVerifiCode.
     */
    private LoginRegisterRequestInfo getRegisterRequestInfo() {
        LoginRegisterRequestInfo info = new LoginRegisterRequestInfo();
        info.setTel(mInfo.getUserName());
        info.setInviteCode(invate);
        info.isFengwoLogin(isFengwoLogin);
        info.setFrom("register");
        return info;
    }

    /**
     * Clears the mode flag and ends the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFengwoLogin = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {

        mSubmitTv.setOnClickListener(mClickListener);
        noPhoneRgisterTv.setOnClickListener(mClickListener);
        mTxtRegisterAgreement.setOnClickListener(mClickListener);

        // Releasing Enter on the phone field submits, the same as the button. The key press itself
        // and all other keys are passed on unhandled.
        mPhoneNumEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    LoginRegisterActivity.access$800(LoginRegisterActivity.this);
                    return true;
                }
                return false;
            }
        });

        mTxtQQLogin.setOnClickListener(mClickListener);
        mTxtWXLogin.setOnClickListener(mClickListener);

        // The FengWo button switches into FengWo mode in place, the same way a first tap on the
        // no-phone link does.
        mFengWoLoginView.setFwLoginBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRegisterActivity.access$302(LoginRegisterActivity.this, true);
                LoginRegisterActivity.access$400(LoginRegisterActivity.this);
            }
        });

        // Handles the presenter's reply. Both paths dismiss the wait popup, and code 1 opens
        // LoginVerifiActivity with the mode and a freshly built register request under the
        // class-name key.
        dataListener = new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object result) {
                // 验证码已发出，到验证页填写验证码和密码
                PopupWindowManager.getInstance().dismiss();
                ResultWrapper<String> wrapper = (ResultWrapper<String>) result;
                if (wrapper != null && wrapper.getCode() == 1) {
                    Intent intent = new Intent(LoginRegisterActivity.this, LoginVerifiActivity.class);
                    intent.putExtra(LoginManager.LOGIN_TYPE_KEY, LoginRegisterActivity.access$500(LoginRegisterActivity.this));
                    intent.putExtra(LoginRegisterRequestInfo.class.getName(),
                            LoginRegisterActivity.access$000(LoginRegisterActivity.this));
                    startActivity(intent);
                } else {
                    ToastUtil.showMidToast(LoginRegisterActivity.this,
                            wrapper == null ? getString(R.string.network_fail) : wrapper.getMsg());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showToast(LoginRegisterActivity.this, getString(R.string.network_fail));
            }
        };
    }

    @Override
    public void initView() {

        mPhoneNumEt = (TelView) findViewById(R.id.login_phone_num_et);
        mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
        mCkbRegisterAgreement = (CheckBox) findViewById(R.id.login_register_activity_ckb);
        mTxtRegisterAgreement = (TextView) findViewById(R.id.login_register_activity_txt_register_agreement);
        // Underlines the agreement label by wrapping the string resource in u tags and rendering
        // it through Html.fromHtml.
        mTxtRegisterAgreement.setText(Html
                .fromHtml("<u>" + getString(R.string.fw_login_deal_red) + "</u>"));
        noPhoneRgisterTv = (TextView) findViewById(R.id.login_no_phone_register_tv);
        // The no-phone link is shown only in mode 1; initFengwoLoginUI may relabel it later.
        if (mType == 1) {
            noPhoneRgisterTv.setVisibility(View.VISIBLE);
        }
        mTxtQQLogin = findViewById(R.id.login_register_activity_txt_qq_login);
        mTxtWXLogin = findViewById(R.id.login_register_activity_txt_wx_login);
        mInviteLL = findViewById(R.id.inviteLL);
        mInviteCode = (EditText) findViewById(R.id.inviteCode);
        mOtherLogin = findViewById(R.id.otherLogin);
        if (null != mOtherLogin) {
            // When Util.isAdvanceVersion() is true, the row is hidden but still takes up its
            // space.
            mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
        }
        mFengWoLoginView = (FengWoLoginView) findViewById(R.id.fengwoLogin);
        // Starting in FengWo mode applies that UI here, after the views it changes have been
        // looked up.
        if (isFengwoLogin) {
            initFengwoLoginUI();
        }

        // These two calls run last, so the other-login row and the FengWo view end up gone
        // whatever the earlier steps set.
        mOtherLogin.setVisibility(View.GONE);
        mFengWoLoginView.setVisibility(View.GONE);
    }

    /**
     * Switches the screen to FengWo registration: a fixed title, the invite row shown, the
     * no-phone link relabelled, and the other-login row and FengWo button hidden.
     */
    private void initFengwoLoginUI() {
        setActionBarTitle("蜂窝账号注册");
        if (null != mInviteLL) {
            mInviteLL.setVisibility(View.VISIBLE);
        }
        if (null != noPhoneRgisterTv) {
            noPhoneRgisterTv.setText("免邀请码注册");
        }
        if (null != mOtherLogin) {
            mOtherLogin.setVisibility(View.INVISIBLE);
        }
        mFengWoLoginView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops silently on an empty number, stops with a toast if the agreement box is unchecked, and
     * in FengWo mode stops when checkInviteCode fails. Only after all three checks does it save
     * the number as the login name, log the analytics event and request the check.
     */
    private void submit() {
        String phone = mPhoneNumEt.getTel(true);
        if (null == phone || phone.equals("")) {
            return;
        }

        if (!mCkbRegisterAgreement.isChecked()) {
            ToastUtil
                    .showToast(
                            LoginRegisterActivity.this,
                            "您尚未同意《用户协议》，请在阅读并同意后进行注册");
            return;
        }

        if (isFengwoLogin){
            if (!checkInviteCode()) {
                return;
            }
        }


        SharepreferenceUtils.setSharedPreferencesToString(
                MyValues.getInstance().USER_LOGIN_NAME, phone);
        UMManager.getInstance().onEvent(LoginRegisterActivity.this, "短信验证页");
        requestVerifiCode(phone);
    }

    /**
     * Reads and trims the invite into invate. It passes only if it starts with F and is exactly 33
     * characters long: F plus 32 characters with spaces around them trims to 33 and passes, while
     * F plus 31 fails with a toast. Input of only spaces is not empty, so it gets the wrong-format
     * toast.
     */
    private boolean checkInviteCode() {
        boolean b = false;
        invate = mInviteCode.getText().toString();
        if (TextUtils.isEmpty(invate)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请填写邀请码");
        } else {
            invate = invate.trim();
            if (invate.trim().startsWith("F") && invate.length() == 33) {
                b = true;
            } else {
                ToastUtil.showToast(BaseApplication.getInstance(), "请填写正确的邀请码");
            }
        }
        return b;
    }

    private boolean canSend() {
        boolean canSend = false;
        int day = SharepreferenceUtils.getSharedPreferencesToInt("DAYDAYDAY", 33);
        Date date = new Date();
        int now = date.getDay();
        if (day != now) {
            int touchNum = SharepreferenceUtils.getSharedPreferencesToInt("TouchNum_" + "TouchNum", 0);
            if (touchNum < 5) {
                SharepreferenceUtils.setSharePreferencesToInt("", touchNum++);
                canSend = true;
            } else {
                SharepreferenceUtils.setSharePreferencesToInt("DAYDAYDAY", now);
                Toast.makeText(this, getString(R.string.sms_request_too_often), Toast.LENGTH_SHORT).show();
            }
        }

        return canSend;
    }

    /**
     * Rebuilds mInfo with the phone and, for modes 1 and 2, the matching op type. It then sends
     * the GET query from mInfo.toPrames() and shows a wait popup whose callback stops the request.
     * Any exception skips the remaining steps and is only printed.
     */
    private void requestVerifiCode(String phone) {
        mInfo = new LoginCheckRequestInfo();
        mInfo.setUserName(phone);
        if (mType == 1) {
            mInfo.setOpType(1);
        } else if (mType == 2) {
            mInfo.setOpType(2);
        } else if (mType == 3) {
        }

        try {
            StringBuilder builder = new StringBuilder();
            String appendStr = "";
            if (isFengwoLogin) {
                appendStr = "";
            }
            String url = builder.append(
                    "http://app.sample.example/api/CheckUserName")
                    .append(appendStr).append("?")
                    .append(mInfo.toPrames()).toString();
            mActivityHttpHelper.sendGetRequest(this, url,
                    MyValues.getInstance().TIME_OUT);
            PopupWindowManager.getInstance().getWaitPopForCenter(this,
                    getString(R.string.login_tel_ok), new WaitPopView.IWaitPopCallBack() {
                        @Override
                        public void waitPopCallBack() {
                            LoginRegisterActivity.access$1200(LoginRegisterActivity.this).stopRequest();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread. Type 1 sets IntentUtil's login status and closes
     * the screen; any other type only hides the keyboard.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            IntentUtil.mLoginStatus = true;

            finish();
        } else {
            Util.keyboardHide(LoginRegisterActivity.this);
            return;
        }
    }

    /**
     * Writes the title into the custom action bar header. If the action bar, the custom view or
     * the header view is missing, the exception is printed and the title stays as it was.
     */
    private void setActionBarTitle(String title) {
        try {
            ActionBar actionBar = getActionBar();
            View actionBarView = actionBar.getCustomView();
            TextView tvActionbarHeader = (TextView) actionBarView
                    .findViewById(R.id.actionbar_header_name_tv);
            tvActionbarHeader.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter is created before the layout is set, and the EventBus registration here pairs
     * with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPresenter = new LoginRegisterPresenter(this);
        setContentView(R.layout.activity_login_register);
        EventBus.getDefault().register(this);
    }
}
