package com.zalrezo.gundam.activity.login;

import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.google.gson.reflect.TypeToken;

// Type token for the verification result; created by name from native code.
class LoginVerifiActivity$3$1 extends TypeToken<ResultWrapper<LoginResultV1Info>> {
    /**
     * Enclosing instance, set once in the constructor.
     */
    final LoginVerifiActivity$3 this$1;

    LoginVerifiActivity$3$1(LoginVerifiActivity$3 outer) {
        super();
        this.this$1 = outer;
    }
}
