package com.zalrezo.gundam.activity.login;

import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.util.ToastUtil;

/**
 * Description： QQ登录回调
 */
class QqLoginCallback implements ThirdLoginCallback<QQUserInfo> {

    /**
     * The click listener that created this callback.
     */
    final View.OnClickListener owner;

    /**
     * The screen whose button started the login.
     */
    final LoginPhoneActivity activity;

    QqLoginCallback(View.OnClickListener owner, LoginPhoneActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Authorised: wait for the user's profile and the sign-in.
     */
    @Override
    public void authSuccess() {
        PopupWindowManager.getInstance().getWaitPopForCenter(activity, activity.getString(R.string.login_ing), null);
    }

    @Override
    public void getInfoFail() {
        // may come from a background thread (the QQ unionid request)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showToast(activity, activity.getString(R.string.login_failure));
            }
        });
    }

    @Override
    public void getInfoSuccess(final QQUserInfo qqUserInfo) {
        // comes from the unionid request's thread: the login starts on the main thread, as its
        // answer is taken there only once the request is marked as started
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().loginQQThirdStart(activity, qqUserInfo);
            }
        });
    }
}
