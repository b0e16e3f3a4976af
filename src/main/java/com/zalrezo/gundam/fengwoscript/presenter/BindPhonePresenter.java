package com.zalrezo.gundam.fengwoscript.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneMsgRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneRequestInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.ReceiveCardView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IBindPhoneView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里领新手卡前绑定手机: 发验证码(之后倒计时 60 秒才能再发), 用验证码绑定;
 * 绑定成功后换到领卡页面
 */
public class BindPhonePresenter {

    static final String URL_SEND_SMS = "http://api.example/api/BindPhoneSendSMS?";

    static final String URL_BIND_PHONE = "http://api.example/api/BindPhone?";

    static final String PHONE_REGEX = "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$";

    private static final int COUNT_DOWN = 60;

    private final IBindPhoneView mView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                mView.showSubmit();
            } else {
                mView.showTime(mSecondsLeft);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public BindPhonePresenter(IBindPhoneView view) {
        this.mView = view;
    }

    private static boolean checkPhone(String phone) {
        if (StringUtil.isEmpty(phone) || !RegexUtil.match(PHONE_REGEX, phone.trim())) {
            ToastUtil.showToast(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.phone_error));
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    public void submitMsg(final String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        mView.showMsgLoading();
        ScriptResultRequest<String> request = new ScriptResultRequest<String>(new TypeToken<ResultWrapper<String>>() {
        }, "发送失败") {
            @Override
            protected void onFinish() {
                mView.hideMsgLoading();
            }

            @Override
            protected void onSuccess(ResultWrapper<String> result) {
                mSecondsLeft = COUNT_DOWN;
                mView.showSubmitTime();
                mView.showTime(mSecondsLeft);
                mHandler.removeCallbacks(mTick);
                mHandler.postDelayed(mTick, 1000);
            }
        };
        try {
            BindPhoneMsgRequestInfo info = new BindPhoneMsgRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.Tel = phone.trim();
            request.sendGetRequest(this, URL_SEND_SMS + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
            mView.hideMsgLoading();
        }
    }

    /**
     * 用验证码绑定手机
     */
    public void submit(final String phone, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        if (StringUtil.isEmpty(code) || code.trim().length() < 4) {
            ToastUtil.showToast(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.phone_msg_error));
            return;
        }
        mView.showLoading();
        ScriptResultRequest<LoginResultV1Info> request = new ScriptResultRequest<LoginResultV1Info>(
                new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                }, "绑定失败") {
            @Override
            protected void onFinish() {
                mView.hideLoading();
            }

            @Override
            protected void onSuccess(ResultWrapper<LoginResultV1Info> result) {
                SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", phone.trim());
                SharepreferenceUtils.setSharePreferencesToBoolean("IsTmpAccount", false);
                mHandler.removeCallbacks(mTick);
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                        new ReceiveCardView(((View) mView).getContext())));
            }
        };
        try {
            BindPhoneRequestInfo info = new BindPhoneRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.Tel = phone.trim();
            info.CheckCode = code.trim();
            info.PassWord = "";
            request.sendGetRequest(this, URL_BIND_PHONE + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
            mView.hideLoading();
        }
    }
}
