/*
 * Popup form that binds a phone number, or confirms one already bound. initView inflates the
 * layout and finds the views, initData creates the presenter and sets the title, and initListener
 * wires handlers that read the views and call the presenter. The constructor flags pick the mode:
 * a bound account sees a masked number and an OK button, and an unbound one sees phone input and a
 * bind button. Submitting checks the password and SMS code, falls back to phoneNum when no number
 * was typed, and passes everything to AdvanceBindPhonePresenter. Back and OK both post a
 * ScriptFuncCallBack event and may record a preference flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.inf.IAdvanceBindPhoneView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.presenter.AdvanceBindPhonePresenter;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopRaqViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.widget.BackView;
import com.zalrezo.gundam.fengwoscript.ui.widget.IdentifyingCodeView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.StringUtil;

import de.greenrobot.event.EventBus;

public class AdvanceBindPhoneView extends BaseView implements IAdvanceBindPhoneView {

    private TextView mBindPhoneBtn;
    private TextView mOkBtn;
    private TextView mBindPhoneTV;
    private BackView mBackView;
    private AdvanceBindPhonePresenter mPresenter;
    private EditText mSuCodeEt;
    private EditText mSuPwdEt;
    private LinearLayout mPhoneLL;
    private EditText mSuPhoneEt;
    private IdentifyingCodeView mSuCodeBtn;
    private ScriptTopRaqViewHelp mTopHelp;
    private TextWatcher mTextWatcher;
    /**
     * When true, the phone input and bind button are hidden and the OK button and masked number
     * are shown.
     */
    private boolean isBindPhone;
    /**
     * Passed through unchanged to bindPhoneRequest.
     */
    private boolean isTmpAccount;

    public AdvanceBindPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each view update is skipped while its field is still null, so the mode shows only if the
     * views were already found when this runs.
     */
    public AdvanceBindPhoneView(Context context, boolean isBindPhone, boolean isTmpAccount) {
        super(context);
        this.isBindPhone = isBindPhone;
        this.isTmpAccount = isTmpAccount;
        if (mBindPhoneTV != null) {
            mBindPhoneTV.setVisibility(isBindPhone ? View.VISIBLE : View.GONE);
            if (isBindPhone) {
                String phone = SharepreferenceUtils.getSharedPreferencesToString("gjb_phone", "");
                // Only an 11-character saved number is masked and copied into phoneNum. For
                // example "12345678901" keeps characters 0-3 and 7-11 and becomes "123****8901".
                // Otherwise the notice keeps its layout text and phoneNum stays unset.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    phoneNum = phone;
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                    mBindPhoneTV.setText(getContext().getString(R.string.fw_pop_bind_phone_notice_03, phone));
                }
            }
        }
        if (mPhoneLL != null) {
            mPhoneLL.setVisibility(isBindPhone ? View.GONE : View.VISIBLE);
        }
        if (mOkBtn != null) {
            mOkBtn.setVisibility(isBindPhone ? View.VISIBLE : View.GONE);
        }
        if (mBindPhoneBtn != null) {
            mBindPhoneBtn.setVisibility(isBindPhone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Number used for the code request and, when no number is typed, for binding; it is set by the
     * saved preference, the second constructor, or the typed input.
     */
    private String phoneNum;

    /**
     * Leaves isBindPhone false, so the bind button path is used. A non-empty phoneNum shows the
     * notice and hides the input, and submitting then falls back to this number whenever the field
     * text is empty.
     */
    public AdvanceBindPhoneView(Context context, String phoneNum) {
        super(context);
        this.phoneNum = phoneNum;
        if (mBindPhoneTV != null) {
            mBindPhoneTV.setVisibility(TextUtils.isEmpty(phoneNum) ? View.GONE : View.VISIBLE);
        }

        if (mPhoneLL != null) {
            mPhoneLL.setVisibility(TextUtils.isEmpty(phoneNum) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Must run before initData and initListener, which dereference mTopHelp and the other views
     * found here.
     */
    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.pop_advance_bind_phone,
                this);
        mBackView = (BackView) findViewById(R.id.back_iv);
        mBindPhoneBtn = (TextView) findViewById(R.id.bindPhoneBtn);
        mOkBtn = (TextView) findViewById(R.id.okBtn);
        mBindPhoneTV = (TextView) findViewById(R.id.bindPhoneTV);
        mPhoneLL = (LinearLayout) findViewById(R.id.phoneLL);
        mSuPhoneEt = (EditText) findViewById(R.id.suPhoneEt);
        mSuPwdEt = (EditText) findViewById(R.id.suPwdEt);
        mSuCodeEt = (EditText) findViewById(R.id.suCodeEt);
        mSuCodeBtn = (IdentifyingCodeView) findViewById(R.id.suCodeBtn);
        mTopHelp = new ScriptTopRaqViewHelp(findViewById(R.id.script_top_view));
    }

    @Override
    public void initData() {
        // The click handlers call mPresenter, so this must run before any button is pressed.
        mPresenter = new AdvanceBindPhonePresenter(getContext(), this);
        mTopHelp.setData(BaseApplication.getInstance().getString(R.string.pop_fw_advanced));
    }

    @Override
    public void initListener() {
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and OK act the same: they post event code 1, then call okMethod.
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(1));
                okMethod();
            }
        });
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns with a toast and leaves the text in the field; the bind handler
                // repeats the same check and blocks the submit there.
                if (!TextUtils.isEmpty(s.toString())) {
                    // 判断输入的格式是否不支持，数字、字母、特殊字符等
                    String strSplit = "^[a-zA-Z0-9\\!\\@\\#\\￥\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$";
                    boolean isFormat = RegexUtil.match(strSplit, s.toString());
                    if (!isFormat) {
                        MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.mmgssryw));
                        return;
                    }
                }

            }
        };

        mSuPwdEt.addTextChangedListener(mTextWatcher);

        InputFilter filter = new InputFilter() {  //设置EditText过滤空格

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped, such as a single typed
                // space.
                if (source.equals(" ")) { //禁止输入空格
                    return "";
                }
                return source;
            }
        };

        // The filters run in order: the space filter first, then the 16-character cap.
        mSuPwdEt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});

        mBindPhoneBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A bound account leaves phone empty here, and the fallback below replaces it with
                // phoneNum.
                String phone = "";
                if (!isBindPhone) {
                    phone = mSuPhoneEt.getText().toString().trim();
                }
                String psw = mSuPwdEt.getText().toString().trim();
                // The checks stop at the first failure: empty, then shorter than 6, then a
                // character outside the allowed set. For example "abc12" fails on length, and
                // "abcdef<" fails the set because "<" is not listed.
                if (TextUtils.isEmpty(psw)) {
                    MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.login_pwd_empty));
                    return;
                } else if (psw.length() < 6) {
                    MyToast.showToast(getContext(), BaseApplication.getInstance().getString(R.string.login_pwd_six));
                    return;
                } else {
                    // 判断输入的格式是否不支持，数字、字母、特殊字符等
                    String strSplit = "^[a-zA-Z0-9\\!\\@\\#\\￥\\%\\^\\&\\*\\(\\)\\_\\=\\+\\-\\?\\~\\.]+$";
                    boolean isFormat = RegexUtil.match(strSplit, psw);
                    if (!isFormat) {
                        MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.mmgssryw));
                        return;
                    }
                }

                String msg = mSuCodeEt.getText().toString().trim();
                // The code must be at least 4 characters; longer codes pass.
                if (StringUtil.isEmpty(msg)
                        || msg.length() < 4) {
                    MyToast.showToast(BaseApplication.getInstance(), BaseApplication
                            .getInstance().getString(R.string.phone_msg_error));
                    return;
                }
                // Covers both a bound account and an unbound one whose phone field was left empty.
                if (TextUtils.isEmpty(phone)) {
                    phone = phoneNum;
                }

                mPresenter.bindPhoneRequest(phone, psw, msg, isBindPhone, isTmpAccount);
            }
        });

        mSuCodeBtn.setOnVerifyingCodeClickListener(new IdentifyingCodeView.OnVerifyingCodeClickListener() {

            @Override
            public void sendVerifyingMsg() {
                if (!isBindPhone && mPhoneLL.getVisibility() == View.VISIBLE) {
                    // Only when not bound and the phone field is shown does the typed number
                    // replace phoneNum; otherwise the saved or given number is used.
                    phoneNum = mSuPhoneEt.getText().toString().trim();
                }
                // phoneNum can still be null here when no number was saved or given and the phone
                // field was hidden.
                mPresenter.sendVerifyingCodeRequest(phoneNum);
            }

            @Override
            public boolean onVerifyingParams() {
                String phone = mSuPhoneEt.getText().toString().trim();
                // The pattern accepts three forms. The first is 0 plus 2-3 digits and a dash or
                // space, or 0 plus 2-4 digits in parentheses, then 6-8 digits. The second is 6-8
                // digits not starting with 0. The third is 11 digits not starting with 0. For
                // example "12345678901" matches the third form, and "01234567" matches none of
                // them.
                String phoneRegex = "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))"
                        + "[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$";
                // A bound account or a hidden phone field skips the check, because its number
                // comes from phoneNum.
                if (!isBindPhone && mPhoneLL.getVisibility() == View.VISIBLE
                        && (StringUtil.isEmpty(phone) || !RegexUtil.match(phoneRegex, phone))) {
                    MyToast.showToast(BaseApplication.getInstance(), BaseApplication
                            .getInstance().getString(R.string.phone_error));
                    return false;
                }
                return true;
            }
        });

        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(1));
                okMethod();
            }
        });
    }

    /**
     * Forwards to the code button's countdown and is skipped if the button was not found.
     */
    @Override
    public void startCoundDown() {
        if (mSuCodeBtn != null) {
            mSuCodeBtn.startCountDown();
        }
    }

    /**
     * Writes true under "know_find_psw-" plus the user id only when the cached VIP result marks
     * the account both temporary and phone-bound. A null result does nothing, and this view's own
     * isTmpAccount flag is not consulted.
     */
    public void okMethod() {
        VipAdResultInfo info = HeartAndPermManager.getInstance().getVipAdResultInfo();
        if (info != null && info.IsTmpAccount && info.IsBindPhone) {
            SharepreferenceUtils.setSharePreferencesToBoolean("know_find_psw-" + LoginManager.getInstance().getUid(), true);
        }
    }

}
