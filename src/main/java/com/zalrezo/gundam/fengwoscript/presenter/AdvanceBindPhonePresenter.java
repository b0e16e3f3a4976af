package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.inf.IAdvanceBindPhoneView;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneMsgRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneRequestInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 下载高级版前给临时账号绑定手机并设密码(已绑过手机的只设密码): 发验证码成功后按钮倒计时,
 * 绑定成功后账号不再是临时账号, 返回上一页
 */
public class AdvanceBindPhonePresenter {

    private final Context mContext;

    private final IAdvanceBindPhoneView mView;

    public AdvanceBindPhonePresenter(Context context, IAdvanceBindPhoneView view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 发送验证码, 成功后开始倒计时
     */
    public void sendVerifyingCodeRequest(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "手机号不能为空");
            return;
        }
        ScriptResultRequest<String> request = new ScriptResultRequest<String>(new TypeToken<ResultWrapper<String>>() {
        }, "发送失败") {
            @Override
            protected void onSuccess(ResultWrapper<String> result) {
                mView.startCoundDown();
            }
        };
        try {
            BindPhoneMsgRequestInfo info = new BindPhoneMsgRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.Tel = phone;
            request.sendGetRequest(mContext, BindPhonePresenter.URL_SEND_SMS + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机并设密码(密码以 MD5 发送)
     */
    public void bindPhoneRequest(final String phone, String pwd, String code, final boolean isBindPhone, final boolean isTmpAccount) {
        ScriptResultRequest<LoginResultV1Info> request = new ScriptResultRequest<LoginResultV1Info>(
                new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                }, "绑定失败") {
            @Override
            protected void onSuccess(ResultWrapper<LoginResultV1Info> result) {
                SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", phone);
                SharepreferenceUtils.setSharePreferencesToBoolean("IsTmpAccount", false);
                if (isTmpAccount) {
                    // 临时账号设好了密码, 以后不再提示找回密码
                    SharepreferenceUtils.setSharePreferencesToBoolean("know_find_psw-" + LoginManager.getInstance().getUid(), true);
                }
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
            }
        };
        try {
            BindPhoneRequestInfo info = new BindPhoneRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.Tel = phone;
            info.CheckCode = code;
            info.PassWord = MD5Util.MD5(pwd);
            request.sendGetRequest(mContext, BindPhonePresenter.URL_BIND_PHONE + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
