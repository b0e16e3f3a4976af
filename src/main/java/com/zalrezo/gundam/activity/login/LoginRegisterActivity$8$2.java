/*
 * Receives WeChat sign-in progress through the ThirdLoginCallback contract, keeping a reference to
 * the enclosing LoginRegisterActivity$8 in this$1. Each callback passes itself, plus the
 * WXUserInfo in getInfoSuccess, to JniLib.cV with its own fixed index: 254, 256 and 255.
 */
package com.zalrezo.gundam.activity.login;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

// WeChat login callback; its bodies run natively and it is created by name.
class LoginRegisterActivity$8$2 implements ThirdLoginCallback<WXUserInfo> {
    final LoginRegisterActivity$8 this$1;

    LoginRegisterActivity$8$2(LoginRegisterActivity$8 outer) {
        this.this$1 = outer;
    }

    @Override
    public void authSuccess() {
        JniLib.cV(this, 254);
    }

    @Override
    public void getInfoSuccess(WXUserInfo t) {
        JniLib.cV(this, t, 256);
    }

    @Override
    public void getInfoFail() {
        JniLib.cV(this, 255);
    }
}
