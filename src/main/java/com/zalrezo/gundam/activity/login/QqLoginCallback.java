package com.zalrezo.gundam.activity.login;

import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

/**
 * Description： QQ登录回调
 */
class QqLoginCallback implements ThirdLoginCallback<QQUserInfo> {

    /**
     * The click listener that created this callback.
     */
    final View.OnClickListener owner;

    QqLoginCallback(View.OnClickListener owner) {
        this.owner = owner;
    }

    /**
     * Each stage of the QQ login is forwarded to native code together with this callback.
     */
    @Override
    public void authSuccess() {
        JniLib.cV(this, 234);
    }

    @Override
    public void getInfoFail() {
        JniLib.cV(this, 235);
    }

    @Override
    public void getInfoSuccess(QQUserInfo qqUserInfo) {
        JniLib.cV(this, qqUserInfo, 236);
    }
}
