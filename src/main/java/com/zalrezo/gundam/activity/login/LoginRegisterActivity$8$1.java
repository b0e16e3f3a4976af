/*
 * Receives QQ sign-in progress through the ThirdLoginCallback contract, keeping a reference to the
 * enclosing LoginRegisterActivity$8 in this$1. Each callback passes itself, plus the QQUserInfo in
 * getInfoSuccess, to JniLib.cV with its own fixed index: 251, 253 and 252.
 */
package com.zalrezo.gundam.activity.login;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

// QQ login callback; its bodies run natively and it is created by name.
class LoginRegisterActivity$8$1 implements ThirdLoginCallback<QQUserInfo> {
    final LoginRegisterActivity$8 this$1;

    LoginRegisterActivity$8$1(LoginRegisterActivity$8 outer) {
        this.this$1 = outer;
    }

    @Override
    public void authSuccess() {
        JniLib.cV(this, 251);
    }

    @Override
    public void getInfoSuccess(QQUserInfo t) {
        JniLib.cV(this, t, 253);
    }

    @Override
    public void getInfoFail() {
        JniLib.cV(this, 252);
    }
}
