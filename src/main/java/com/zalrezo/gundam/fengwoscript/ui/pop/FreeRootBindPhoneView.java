/*
 * Lets the user bind a phone number with a password and an SMS code. The code button checks the
 * phone against a pattern, keeps it in phoneNum and sends a GET to the SMS endpoint; a result code
 * of 1 starts the button's countdown. The bind button checks the password (non-empty, at least 6
 * characters, allowed characters only) and the code (at least 4 characters). It falls back to
 * phoneNum when the phone field is empty, then sends the bind request. bindPhoneRequest stores the
 * phone under "gjb_phone" up front and clears it on any failure; on success it sets "IsTmpAccount"
 * to false and posts ScriptFuncCallBack(1), the same event the back arrow posts. Both requests
 * share one HTTP helper field, which each call replaces.
 */
package com.zalrezo.gundam.fengwoscript.ui.pop;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.inf.IAdvanceBindPhoneView;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneMsgRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.request.BindPhoneRequestInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.widget.IdentifyingCodeView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

/**
 * 高级绑定手机号界面
 */
public class FreeRootBindPhoneView extends BaseView implements IAdvanceBindPhoneView {

    /**
     * Replaced on every request, so it holds only the most recent request's helper together with
     * its listener and parser.
     */
    private ActivityHttpHelper mActivityHttpHelper;

    private ImageView mBack;

    private EditText mSuPhoneEt, mSuPwdEt, mSuCodeEt;

    private IdentifyingCodeView mSuCodeBtn;

    private TextView mBindPhoneBtn;

    /**
     * Phone captured at the moment the SMS code was requested; the bind click uses it when the
     * phone field has been emptied since.
     */
    private String phoneNum;

    public FreeRootBindPhoneView(Context context, String json) {
        super(context);
    }

    public FreeRootBindPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FreeRootBindPhoneView(Context context, boolean isBindPhone, boolean isTmpAccount) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fw_person_bind_no_root, this);
        mBack = (ImageView) findViewById(R.id.back_image);
        mSuPhoneEt = (EditText) findViewById(R.id.suPhoneEt);
        mSuPwdEt = (EditText) findViewById(R.id.suPwdEt);
        mSuCodeEt = (EditText) findViewById(R.id.suCodeEt);
        mSuCodeBtn = (IdentifyingCodeView) findViewById(R.id.suCodeBtn);
        mBindPhoneBtn = (TextView) findViewById(R.id.bindPhoneBtn);

    }

    @Override
    public void initData() {

    }

    /**
     * Dereferences the views found in initView, so initView must have run first or these calls
     * throw NullPointerException.
     */
    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new Event.ScriptFuncCallBack(1));

            }
        });
        mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after each edit; if the text is non-empty and contains any character outside
            // the allowed letters, digits and listed symbols, it shows a format toast but leaves
            // the text as typed.
            @Override
            public void afterTextChanged(Editable s) {
                //密码输入框验证
                if (!TextUtils.isEmpty(s.toString()) && !RegexUtil.match(
                        "^[a-zA-Z0-9\\!\\@\\#\\\uffe5\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$", s.toString())) {
                    ToastUtil.showToast(
                            BaseApplication.getInstance(),
                            BaseApplication.getInstance()
                                    .getString(R.string.mmgssryw));
                }

            }
        };

        mSuPwdEt.addTextChangedListener(mTextWatcher);
        //输入不许输入空格
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start, int end, Spanned dest, int dstart,
                                       int dend) {
                // Drops an insertion only when it is exactly one space character by returning an
                // empty replacement; any other source is kept as typed.
                if (source.equals(" ")) {
                    return "";
                }
                return source;
            }
        };

        // The space filter runs first, then LengthFilter caps the password at 16 characters; with
        // the click check of at least 6, valid lengths are 6 to 16.
        mSuPwdEt.setFilters(new InputFilter[] {
                filter, new InputFilter.LengthFilter(16)
        });

        mBindPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a password typed as "  abc123  " is checked and sent
                // as "abc123".
                String phone = mSuPhoneEt.getText().toString().trim();
                String psw = mSuPwdEt.getText().toString().trim();
                //验证密码
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.showToast(
                            BaseApplication.getInstance(),
                            BaseApplication.getInstance()
                                    .getString(R.string.login_pwd_empty));
                } else if (psw.length() < 6) {
                    ToastUtil.showToast(getContext(),
                            BaseApplication.getInstance()
                                    .getString(
                                            R.string.login_pwd_six));
                } else if (!RegexUtil.match("^[a-zA-Z0-9\\!\\@\\#\\\uffe5\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$",
                        psw)) {
                    ToastUtil.showToast(BaseApplication
                                    .getInstance(),
                            BaseApplication
                                    .getInstance()
                                    .getString(
                                            R.string.mmgssryw));
                } else {
                    String msg = mSuCodeEt.getText().toString().trim();
                    //验证短信验证码
                    if ((StringUtil.isEmpty(msg)
                            || (msg.length() < 4))) {
                        ToastUtil.showToast(
                                BaseApplication.getInstance(),
                                BaseApplication.getInstance()
                                        .getString(
                                                R.string.phone_msg_error));
                    } else {
                        // An empty phone field takes the number used for the last SMS request,
                        // which is null if no code was ever requested.
                        if (TextUtils.isEmpty(phone)) {
                            phone = phoneNum;
                        }
                        bindPhoneRequest(phone, psw,
                                msg);
                    }
                }
            }
        });

        mSuCodeBtn.setOnVerifyingCodeClickListener(new IdentifyingCodeView.OnVerifyingCodeClickListener() {

            @Override
            public boolean onVerifyingParams() {
                boolean result = true;
                String phone = mSuPhoneEt.getText().toString().trim();

                if (StringUtil.isEmpty(phone) || !RegexUtil.match(
                        "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$", phone)) {
                    ToastUtil.showToast(BaseApplication.getInstance(),
                            BaseApplication.getInstance().getString(R.string.phone_error));
                    return false;
                }
                return result;
            }

            @Override
            public void sendVerifyingMsg() {
                // Records the number here so a later bind can fall back to it.
                phoneNum = mSuPhoneEt.getText().toString().trim();
                sendVerifyingCodeRequest(phoneNum);
            }
        });

    }

    @Override
    public void startCoundDown() {
        // Null check for a call that arrives before initView has bound the button.
        if (mSuCodeBtn != null) {
            mSuCodeBtn.startCountDown();
        }
    }

    // 发送短信验证码请求
    public void sendVerifyingCodeRequest(String phone) {
        // A result code of 1 starts the countdown; any other code shows the server's message. A
        // parse or cast problem is only printed, and a network error shows a generic toast.
        loadDataForMsg(phone, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<String> result = (ResultWrapper<String>) object;
                    if (result.getCode().intValue() != 1) {
                        ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    } else {
                        //成功就开启倒计时
                        startCoundDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常");
            }
        });
    }

    // 发送绑定请求
    public void bindPhoneRequest(String phone, String pwd, String code) {

        // Written before the request is sent, so the value survives only when the server answers
        // with code 1; a non-1 code or a network error resets it to an empty string.
        SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", phone);
        loadData(phone, pwd, code, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) object;
                    if (result.getCode().intValue() != 1) {
                        SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", "");
                        ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    } else {
                        //绑定成功
                        SharepreferenceUtils.setSharePreferencesToBoolean("IsTmpAccount", false);
                        EventBus.getDefault().post(new Event.ScriptFuncCallBack(1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", "");
                error.printStackTrace();
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常");
            }
        });
    }

    // 绑定请求
    public void loadData(String phone, String pwd, String msg, IUIDataListener mListener) {
        // Pairs the caller's listener with mJson, so uiDataSuccess receives a ResultWrapper of
        // LoginResultV1Info, which matches the cast in bindPhoneRequest.
        mActivityHttpHelper = new ActivityHttpHelper(mListener,
                mJson);
        try {
            BindPhoneRequestInfo info = new BindPhoneRequestInfo();
            info.Tel = phone;
            info.CheckCode = msg;
            // The server receives the MD5 digest of the trimmed password, not the password itself;
            // the fields are appended to the URL as a query string built by info.toPrames().
            info.PassWord = MD5Util.MD5(pwd);
            String url = "http://api.example/api/BindPhone";
            mActivityHttpHelper.sendGetRequest(
                    BaseApplication.getInstance(),
                    url + "?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送验证码请求
    public void loadDataForMsg(String phone, IUIDataListener mListener) {
        // Pairs the listener with mMsgJson, whose ResultWrapper of String matches the cast in
        // sendVerifyingCodeRequest.
        mActivityHttpHelper = new ActivityHttpHelper(mListener,
                mMsgJson);
        try {
            BindPhoneMsgRequestInfo info = new BindPhoneMsgRequestInfo();
            info.Tel = phone;
            String url = "http://api.example/api/BindPhoneSendSMS";
            // This view is passed as the request context here, while the bind request passes the
            // application instance.
            mActivityHttpHelper.sendGetRequest(
                    this, url + "?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, so
     * HttpUtil.dataSwitch can build the nested ResultWrapper of LoginResultV1Info.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            return HttpUtil.dataSwitch(json,
                    new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                    });
        }
    };

    /**
     * Same parsing as mJson, but the payload type is a plain String, as the SMS request expects.
     */
    private IAnalysisJson mMsgJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            return HttpUtil.dataSwitch(json,
                    new TypeToken<ResultWrapper<String>>() {
                    });
        }
    };

    /**
     * Assigned in initListener and attached only to the password field.
     */
    private TextWatcher mTextWatcher;


}
