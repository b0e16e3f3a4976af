package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginCheckRequestInfo;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 短信验证码输入：上一步已发出验证码，setInfo 后开始 60 秒倒计时，倒计时结束可以重新获取。
 */
public class VerifiView extends LinearLayout implements View.OnClickListener {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private EditText mCodeEt;
    private TextView mResendTv;
    private LoginRegisterRequestInfo mInfo;
    private int mType;
    private CountDownTimer mTimer;
    private ActivityHttpHelper mHttpHelper;

    public VerifiView(Context context) {
        super(context);
        initView();
    }

    public VerifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.login_verifi_view_layout, this);
        mCodeEt = (EditText) findViewById(R.id.verifi_view_code_et);
        mResendTv = (TextView) findViewById(R.id.verifi_view_resend_tv);
        mResendTv.setOnClickListener(this);
    }

    /**
     * @param info 注册/找回密码的请求信息，含手机号
     * @param type 1 注册，2 找回密码，3 绑定手机
     */
    public void setInfo(LoginRegisterRequestInfo info, int type) {
        this.mInfo = info;
        this.mType = type;
        startCountDown();
    }

    /**
     * @return 输入的验证码，为空时提示并返回空串
     */
    public String getVerifiNum() {
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.login_view_code_empty));
            return "";
        }
        return code;
    }

    private void startCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mResendTv.setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResendTv.setText(getContext().getString(R.string.login_view_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mResendTv.setEnabled(true);
                mResendTv.setText(R.string.login_view_code_resend);
            }
        };
        mTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (mInfo != null) {
            requestCode();
        }
    }

    /**
     * 重新发送验证码
     */
    private void requestCode() {
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    if (wrapper != null && wrapper.getCode() == 1) {
                        startCountDown();
                    } else {
                        mResendTv.setEnabled(true);
                        if (wrapper != null && !TextUtils.isEmpty(wrapper.getMsg())) {
                            ToastUtil.showToast(getContext(), wrapper.getMsg());
                        }
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    mResendTv.setEnabled(true);
                    error.printStackTrace();
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.network_fail));
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<?>>() {
                    });
                }
            });
        }
        try {
            String url;
            if (mType == 2) {
                // 找回密码：检查账号的同时发验证码
                LoginCheckRequestInfo info = new LoginCheckRequestInfo();
                info.setUserName(mInfo.getTel());
                info.setOpType(mType);
                url = "http://app.sample.example/api/CheckUserName?" + info.toPrames();
            } else {
                // 注册、绑定：与注册页相同的发短信接口
                url = (mInfo.isFengwoLogin() ? "http://api.example/api/SendRegMsgV1?" : "http://api.example/api/SendRegMsg?")
                        + mInfo.toPrames();
            }
            mResendTv.setEnabled(false);
            mHttpHelper.sendGetRequest(getContext(), url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            mResendTv.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
