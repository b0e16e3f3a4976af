/*
 * Sends a GET request for the phone-and-invite validation step of login or registration, building
 * the query from the request info. Each reply is parsed as a ResultWrapper of String before it
 * reaches the UI listener. The HTTP helper is created on the first call and then kept, so later
 * calls reuse it together with the listener and parser bound at that time.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class LoginRegisterPresenter {

    /**
     * 网络请求类
     */
    private ActivityHttpHelper mActivityHttpHelper;
    private Context context;

    public LoginRegisterPresenter(Context context) {
        this.context = context;
    }

    /**
     * 验证手机号和验证码（注册登录入口）
     */
    public void validatePhoneAndInvite(LoginRegisterRequestInfo info, IUIDataListener iuiDataListener) {
        // The helper binds the listener only once, so a listener passed on a later call is not
        // used.
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(iuiDataListener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    ResultWrapper<String> resp = HttpUtil.dataSwitch(json,
                                                                                             new TypeToken<ResultWrapper<String>>() {
                                                                                             });

                    return resp;
                }

            });
        }
        try {
            // Picks the V1 endpoint when isFengwoLogin is true and the other endpoint otherwise.
            // Both end in a question mark, so the toPrames output is appended as the query string.
            String url = info.isFengwoLogin() ? "http://api.example/api/SendRegMsgV1?" : "http://api.example/api/SendRegMsg?";
            mActivityHttpHelper.sendGetRequest(context, url + info.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
