/*
 * Receives the results of a WX third-party login started from the phone login screen. After
 * authorisation it shows a centered wait popup; if fetching the profile fails it closes that popup
 * and shows a failure toast; on success it passes the WX user info to LoginManager to start the
 * app sign-in.
 */
package com.zalrezo.gundam.activity.login;

import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.util.ToastUtil;

/**
 * Description： WX登录回调
 */
class WxLoginCallback implements ThirdLoginCallback<WXUserInfo> {

    final View.OnClickListener owner;

    /**
     * The screen whose button started the login.
     */
    final LoginPhoneActivity activity;

    WxLoginCallback(View.OnClickListener owner, LoginPhoneActivity activity) {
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
        // Closes the wait popup opened in authSuccess before the failure toast is shown.
        PopupWindowManager.getInstance().dismiss();
        ToastUtil.showToast(activity, activity.getString(R.string.login_failure));
    }

    @Override
    public void getInfoSuccess(WXUserInfo wxUserInfo1) {
        LoginManager.getInstance().loginWXThirdStart(activity, wxUserInfo1);
    }
}
