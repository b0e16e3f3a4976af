/*
 * Runs the phone-and-password login screen and its QQ and WX sign-in buttons, and decides where to
 * go when the user leaves. The base class's hooks read the intent extras, bind the views, hide the
 * other-login area and FengWo view, and attach one click listener shared by four views. A FengWo
 * button switches the screen into FengWo mode, and that flag is forwarded to the register page and
 * the forgot-password page. LoginManager reports the outcome as an EventBus LoginStatueEvent,
 * which either closes the screen or hides the keyboard. Back and the left action-bar button both
 * go through exit(), which uses the static IntentUtil flags and a stored preference to choose the
 * next page.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.view.FengWoLoginView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Phone and password login screen. Its listeners and the QQ/WX callbacks reach the private fields
 * and methods through the static access$ methods below.
 */
public class LoginPhoneActivity extends BaseLocalActionbarActivity {


    /**
     * 手机号
     */
    private EditText mNameEt;

    /**
     * 密码
     */
    private EditText mPwdEt;

    /**
     * 提交
     */
    private TextView mSubmitTv;

    /**
     * Created in initData and passed to every phone login, so that closing the wait popup cancels
     * LoginManager's login dialog.
     */
    private WaitPopView.IWaitPopCallBack mBack;

    /**
     * 忘记密码
     */
    private TextView mForgetTv;

    /**
     * Holds the third-party login buttons; it is hidden in initData and made invisible when FengWo
     * mode starts.
     */
    private View mOtherLogin;

    private View mTxtQQLogin;
    private View mTxtWXLogin;

    /**
     * 是否是凤窝登录
     */
    private boolean isFengwoLogin;


    /**
     * 如果登陆成功需要，区分 需要判断登录类型，然后相应跳转
     *
     */
    private int whereToHere;

    /**
     * Its login button turns on FengWo mode, and it hides itself when pressed.
     */
    private FengWoLoginView mFengWoLoginView;

    /**
     * Wx
     */
    private WXUserInfo wxUserInfo;

    // Accessors used by the listeners and callbacks below.
    static boolean access$000(LoginPhoneActivity activity) {
        return activity.isFengwoLogin;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
     */
    static boolean access$002(LoginPhoneActivity activity, boolean value) {
        activity.isFengwoLogin = value;
        return value;
    }

    static void access$100(LoginPhoneActivity activity, String title) {
        activity.setActionBarTitle(title);
    }

    static View access$200(LoginPhoneActivity activity) {
        return activity.mOtherLogin;
    }

    static FengWoLoginView access$300(LoginPhoneActivity activity) {
        return activity.mFengWoLoginView;
    }

    static TextView access$400(LoginPhoneActivity activity) {
        return activity.mSubmitTv;
    }

    static void access$500(LoginPhoneActivity activity) {
        activity.submit();
    }

    static TextView access$600(LoginPhoneActivity activity) {
        return activity.mForgetTv;
    }

    static View access$700(LoginPhoneActivity activity) {
        return activity.mTxtQQLogin;
    }

    static View access$800(LoginPhoneActivity activity) {
        return activity.mTxtWXLogin;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1：从设置、侧边栏等页面进来，返回时只关闭本页
        whereToHere = getIntent().getIntExtra(MyValues.getInstance().TO_OPEN_LOGINPHONE_PAGE, 0);
        // EventBus registration here is paired with the unregister in onDestroy; without that
        // pairing the bus keeps a reference to a finished screen.
        setContentView(R.layout.activity_login_phone);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initActionBar() {
        // The left button runs exit(), the same path as the back key, and the right button opens
        // the register page with the current FengWo flag.
        new ActionBarFactory().initActionbarForSumAct_4(this,
                this.getString(R.string.new_login),
                this.getString(R.string.register), null, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        exit();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        IntentUtil.toLoginRegisterWebActivity(LoginPhoneActivity.this,
                                LoginPhoneActivity.access$000(LoginPhoneActivity.this));
                    }
                }, "#f3f3f3");

    }

    @Override
    public void initDataBeforView() {
        // Defaults to false when the extra is absent; the FengWo button can later set it to true.
        isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);

    }

    @Override
    public void initData() {
        // Dismissing the wait popup cancels LoginManager's login dialog.
        mBack = new WaitPopView.IWaitPopCallBack() {

            @Override
            public void waitPopCallBack() {
                LoginManager.getInstance().cacelLoginDialog();
            }
        };
        // mOtherLogin and mFengWoLoginView are dereferenced here, so initView must already have
        // run.
        if (mOtherLogin != null) {
            mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
        }
        mOtherLogin.setVisibility(View.GONE);
        mFengWoLoginView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Resets the FengWo flag as the screen is torn down.
        EventBus.getDefault().unregister(this);
        this.isFengwoLogin = false;
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // All four views share one listener, which tells them apart by identity.
        mSubmitTv.setOnClickListener(mClickListener);
        mForgetTv.setOnClickListener(mClickListener);
        mTxtQQLogin.setOnClickListener(mClickListener);
        mTxtWXLogin.setOnClickListener(mClickListener);
        //凤窝登录按钮
        mFengWoLoginView.setFwLoginBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPhoneActivity.access$002(LoginPhoneActivity.this, true);
                LoginPhoneActivity.access$100(LoginPhoneActivity.this, "蜂窝账号登录");
                // INVISIBLE rather than GONE, so both views keep their layout space while hidden.
                LoginPhoneActivity.access$200(LoginPhoneActivity.this).setVisibility(View.INVISIBLE);
                LoginPhoneActivity.access$300(LoginPhoneActivity.this).setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        mNameEt = (EditText) findViewById(R.id.login_phone_number_tv);
        mPwdEt = (EditText) findViewById(R.id.login_pwd_tv);
        mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
        mForgetTv = (TextView) findViewById(R.id.login_forgot_pwd_tv);
        mOtherLogin = findViewById(R.id.otherLogin);
        mTxtQQLogin = findViewById(R.id.login_phone_activity_txt_qq_login);
        mTxtWXLogin = findViewById(R.id.login_phone_activity_txt_wx_login);
        mFengWoLoginView = (FengWoLoginView) findViewById(R.id.fengwoLogin);
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares against the fields fetched at call time, so the listener works once
            // initView has bound them.
            if (v == LoginPhoneActivity.access$400(LoginPhoneActivity.this)) {
                LoginPhoneActivity.access$500(LoginPhoneActivity.this);
            } else if (v == LoginPhoneActivity.access$600(LoginPhoneActivity.this)) {
                // 忘记密码
                Intent intent = new Intent(LoginPhoneActivity.this, LoginForgetActivity.class);
                intent.putExtra(LoginManager.LOGIN_TYPE_KEY, LoginManager.LOGIN_FIND_PWD);
                // The forgot-password page gets the same FengWo flag, so it resets the matching
                // account type.
                intent.putExtra("isFengwoLogin", LoginPhoneActivity.access$000(LoginPhoneActivity.this));
                startActivity(intent);
            } else if (v == LoginPhoneActivity.access$700(LoginPhoneActivity.this)) {
                // Each callback receives this listener and the activity; the activity is the
                // context for its wait popup and toasts.
                UMmanagerThridLogin.getInstance().loginThridQQ(LoginPhoneActivity.this,
                        new QqLoginCallback(this, LoginPhoneActivity.this));
            } else if (v == LoginPhoneActivity.access$800(LoginPhoneActivity.this)) {
                UMmanagerThridLogin.getInstance().loginThridWX(LoginPhoneActivity.this,
                        new WxLoginCallback(this, LoginPhoneActivity.this));
            }
        }
    };

    /**
     * 提交数据
     */
    private void submit() {
        String name = mNameEt.getText().toString();
        // An empty account shows a toast and returns before the password is even read, so only one
        // message appears at a time.
        if (name == null || name.equals("")) {
            ToastUtil.showToast(LoginPhoneActivity.this, "账号不能为空");
            return;
        }
        String pwd = mPwdEt.getText().toString();
        if (pwd == null || pwd.equals("")) {
            ToastUtil.showToast(LoginPhoneActivity.this, "密码不能为空");
            return;
        }

        // The account and password go to LoginManager together with mBack; its result comes back
        // later through onEventMainThread.
        LoginManager.getInstance().loginPhoneStart(this, name, pwd, mBack, "https://app-host.example/api/LoginV1?");
    }

    /**
     * 登录的本地广播
     *
     * @param event
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // Type 1 means success. If the success-to-index flag was set, the back handling runs
        // first; both static flags then end up true and the screen closes. Any other type only
        // hides the keyboard.
        if (event.mType == 1) {// 跳转
            if (IntentUtil.mLoginSuccessIsToIndexView == true) {
                IntentUtil.handleBackEvent(this);
            }
            IntentUtil.mLoginSuccessIsToIndexView = true;
            IntentUtil.mLoginStatus = true;
            finish();
        } else {
            Util.keyboardHide(LoginPhoneActivity.this);
        }
    }

    public void exit() {

        // A false flag closes the screen without moving to another page, and it is reset to true
        // so the next exit takes the normal path.
        if (IntentUtil.mLoginSuccessIsToIndexView == false) {
            // 在没有登录的情况下直接点击注册进入这里，不跳转，直接结束掉此界面
            IntentUtil.mLoginSuccessIsToIndexView = true;
            finish();
        } else {
            // 这里有登陆了，需要跳转到游戏大师首页面
            if (whereToHere != 1) {
                Intent bintent = new Intent(
                        MyValues.getInstance().INDEX_EXIT_USER_RECEIVER);
                // Sent through the application context, so receivers hear it even though this
                // activity is about to finish.
                BaseApplication.getInstance().sendBroadcast(bintent);

                // The stored value picks the main page's starting view: 1 opens YDLhookView, 2
                // opens FreeRootView, and anything else opens IndexListView. For example, a
                // missing preference reads as 0 and opens IndexListView.
                int goback = SharepreferenceUtils.getSharedPreferencesToInt(MyValues.getInstance().Get_YDL, 0);
                if (goback == 1) {
                    String name = YDLhookView.class.getName();
                    IntentUtil.toGunDamMainActivity(LoginPhoneActivity.this, name);
                } else if (goback == 2) {
                    String name = FreeRootView.class.getName();
                    IntentUtil.toGunDamMainActivity(LoginPhoneActivity.this, name);
                } else {
                    String name = IndexListView.class.getName();
                    IntentUtil.toGunDamMainActivity(LoginPhoneActivity.this, name);
                }
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and exit() alone
        // decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    private void setActionBarTitle(final String tilte) {
        // Any failure, such as a missing action bar or custom view, is only printed, and the title
        // stays as it was.
        try {
            TextView view = (TextView) getActionBar().getCustomView()
                    .findViewById(R.id.actionbar_header_name_tv);
            view.setText(tilte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
