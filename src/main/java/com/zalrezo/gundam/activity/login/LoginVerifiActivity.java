/*
 * Runs the second registration step. It takes the mode and register request passed by the
 * registration screen, collects the SMS code and, except when binding, a password, and sends them
 * to an endpoint chosen by mode. Replies are parsed into ResultWrapper<LoginResultV1Info>. On code
 * 1 it stores the user id, then either posts a LoginStatueEvent for ReturnType 1, -1 or -2 or
 * passes the data to LoginManager.registerSuccess. A LoginStatueEvent of type 9 closes the screen.
 */
package com.zalrezo.gundam.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.PwdView;
import com.zalrezo.gundam.view.login.VerifiView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class LoginVerifiActivity extends BaseLocalActionbarActivity {

    private VerifiView mVerifiView;
    private PwdView mPwdEt;
    private TextView mPassTv;
    private TextView mSubmitTv;
    /**
     * Mode from login_type_key: 1, 2 and 3 choose the title, endpoint and submit label. Mode 3
     * also hides the password field and shows the skip button.
     */
    private int mType = 0;
    private TextView mPhoneNumTv;
    private ImageView mPwdShowIv;

    /**
     * Request handed over by the registration screen. submit writes the code and password into
     * this same object, so values persist across attempts.
     */
    private LoginRegisterRequestInfo mInfo;

    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Endpoint prefix chosen in initData; it ends in ? or & because submit appends the query
     * directly.
     */
    private String mUrl;

    /**
     * Routes taps on submit, the password eye and skip by comparing v with each stored view.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == LoginVerifiActivity.access$000(LoginVerifiActivity.this)) {
                LoginVerifiActivity.access$100(LoginVerifiActivity.this);
            } else if (v == LoginVerifiActivity.access$200(LoginVerifiActivity.this)) {
                LoginVerifiActivity.access$300(LoginVerifiActivity.this);
            } else if (v == LoginVerifiActivity.access$400(LoginVerifiActivity.this)) {
                // 跳过绑定
                finish();
            }
        }
    };

    // Accessors used by the listeners and callbacks below.
    static TextView access$000(LoginVerifiActivity activity) {
        return activity.mSubmitTv;
    }

    static void access$100(LoginVerifiActivity activity) {
        activity.submit();
    }

    static ImageView access$200(LoginVerifiActivity activity) {
        return activity.mPwdShowIv;
    }

    static void access$300(LoginVerifiActivity activity) {
        activity.showPwd();
    }

    static TextView access$400(LoginVerifiActivity activity) {
        return activity.mPassTv;
    }

    static ActivityHttpHelper access$600(LoginVerifiActivity activity) {
        return activity.mActivityHttpHelper;
    }

    @Override
    public void initActionBar() {
        if (mType == 2) {
            new ActionBarFactory().initActionbarForUnRight(this,
                    getString(R.string.login_find_pwd_title), null);
        } else if (mType == 1) {
            new ActionBarFactory().initActionbarForUnRight(this,
                    getString(R.string.login_register_title), null);
        } else if (mType == 3) {
            new ActionBarFactory().initActionbarForUnRight(this,
                    getString(R.string.login_bind_title), null);
        }
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        mType = getIntent().getIntExtra(
                "login_type_key", 0);
        // initData reads the FengWo flag and the phone from this extra, so the calling screen must
        // pass it.
        mInfo = (LoginRegisterRequestInfo) getIntent()
                .getSerializableExtra(LoginRegisterRequestInfo.class.getName());
    }

    @Override
    public void initData() {
        // Every successful reply ends with the wait popup dismissed in finally. A non-1 code shows
        // the server message, and any cast or data failure is only printed.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(final Object result) {
                try {
                    ResultWrapper<LoginResultV1Info> resInfo = (ResultWrapper<LoginResultV1Info>) result;
                    if (resInfo.getCode() != 1) {
                        ToastUtil.showMidToast(LoginVerifiActivity.this, resInfo.getMsg());
                        return;
                    }
                    // LoginManager.mUserId is stored before the branch, so it is set on the event
                    // paths as well as on registerSuccess.
                    int status = resInfo.getData().ReturnType;
                    LoginManager.mUserId = resInfo.getData().UserId;

                    // For example, ReturnType -1 posts event 7 through loginMutualKick and skips
                    // registerSuccess.
                    if (status == 1 ||
                            status == -1 ||
                            status == -2) {
                        loginMutualKick(resInfo.getData(), status);
                        return;
                    }
                    LoginManager.getInstance().registerSuccess(LoginVerifiActivity.this, resInfo.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PopupWindowManager.getInstance().dismiss();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showToast(LoginVerifiActivity.this, getString(R.string.network_fail));
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                // The anonymous TypeToken subclass keeps the full generic type, so the parser can
                // build ResultWrapper<LoginResultV1Info>.
                return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                });
            }
        });

        // Mode 2 resets the password, and mode 1 registers through a separate endpoint when the
        // FengWo flag is set. Mode 3 binds the phone to the logged-in user by putting its uid and
        // session id in the prefix.
        if (mType == 2) {
        	String f = "";
        	if (mInfo.isFengwoLogin()){
        		f = "";
        	}
            mUrl = "http://app.sample.example/api/ResetPassWordV8?" + f;
            mSubmitTv.setText(R.string.edit_pwd);
        } else if (mType == 1) {
            mUrl = mInfo.isFengwoLogin() ? "http://app.sample.example/api/RegV9?"
                    : "http://app.sample.example/api/RegV8?";
            mSubmitTv.setText(R.string.login_change_register);
        } else if (mType == 3) {
            // 绑定到登录的用户
            mUrl = "http://api.example/api/BindPhone?UserID=" + LoginManager.getInstance().getUid()
                    + "&SessionId=" + LoginManager.getInstance().getSessionId() + "&";
            mSubmitTv.setText(R.string.login_bind_title);
            mPassTv.setVisibility(View.VISIBLE);
            mPwdEt.setVisibility(View.GONE);
        }

        // Shows the number with a +86 prefix, and passes the same request and mode to mVerifiView.
        mPhoneNumTv.setText("+86 " + mInfo.getTel());

        mVerifiView.setInfo(mInfo, mType);
    }

    /**
     * Maps ReturnType 1, -1 and -2 to event types 4, 7 and 8; any other status posts nothing.
     */
    public void loginMutualKick(LoginResultV1Info info, int status) {
        if (status == 1) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 4));
        } else if (status == -1) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 7));
        } else if (status == -2) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 8));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {

        mPwdShowIv.setOnClickListener(mClickListener);
        mSubmitTv.setOnClickListener(mClickListener);
        mPassTv.setOnClickListener(mClickListener);
    }

    @Override
    public void initView() {
        mVerifiView = (VerifiView) findViewById(R.id.login_verifi_view);
        mPwdEt = (PwdView) findViewById(R.id.login_verifi_pwd_tv);
        mSubmitTv = (TextView) findViewById(R.id.login_verifi_submit_tv);
        mPassTv = (TextView) findViewById(R.id.login_verifi_pass_tv);
        mPhoneNumTv = (TextView) findViewById(R.id.login_verifi_phone_num_tv);
        mPwdShowIv = (ImageView) findViewById(R.id.login_verifi_pwd_open_tv);
    }

    /**
     * Toggles the field between input types 145 and 129 and swaps the eye icon. Any type other
     * than 145 switches to 145.
     */
    private void showPwd() {
        if (mPwdEt.getInputType() == 145) {
            mPwdEt.setInputType(129);
            mPwdShowIv.setBackgroundResource(R.drawable.pwd_open);
        } else {
            mPwdEt.setInputType(145);
            mPwdShowIv.setBackgroundResource(R.drawable.pwd_close);
        }
    }

    /**
     * Stops silently on an empty code, or on an empty password outside mode 3. Otherwise it
     * appends mInfo's query to mUrl, sends it, shows a wait popup that can stop the request, and
     * hides the keyboard.
     */
    private void submit() {
        String verifiNum = mVerifiView.getVerifiNum();
        if (null == verifiNum || verifiNum.equals("")) {
            return;
        }
        mInfo.setCheckCode(verifiNum);
        // 绑定手机不设密码（密码框隐藏）
        if (mType != 3) {
            String pwd = mPwdEt.getPwd();
            if (null == pwd || pwd.equals("")) {
                return;
            }
            mInfo.setPassWord(pwd);
        }
        try {
            String url = mUrl + mInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            PopupWindowManager.getInstance().getWaitPopForCenter(this,
                    getString(R.string.login_submit), new WaitPopView.IWaitPopCallBack() {
                        @Override
                        public void waitPopCallBack() {
                            LoginVerifiActivity.access$600(LoginVerifiActivity.this).stopRequest();
                        }
                    });
            Util.keyboardHide(LoginVerifiActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this screen on event type 9; all other types are ignored here.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 9) {
            finish();
        }
    }

    /**
     * Registers with EventBus after setting the layout; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_verifi);
        EventBus.getDefault().register(this);
    }
}
