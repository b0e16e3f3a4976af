package com.zalrezo.gundam.activity.login;

import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

/**
 * Description： WX登录回调
 */
class WxLoginCallback implements ThirdLoginCallback<WXUserInfo> {

    /**
     * The click listener that created this callback.
     */
    final View.OnClickListener owner;

    WxLoginCallback(View.OnClickListener owner) {
        this.owner = owner;
    }

    /**
     * Each stage of the WX login is forwarded to native code together with this callback.
     */
    @Override
    public void authSuccess() {
        JniLib.cV(this, 237);
    }

    @Override
    public void getInfoFail() {
        JniLib.cV(this, 238);
    }

    @Override
    public void getInfoSuccess(WXUserInfo wxUserInfo1) {
        JniLib.cV(this, wxUserInfo1, 239);
    }
}
