package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.util.ToastUtil;

/**
 * 密码输入框：6-16 位，默认隐藏输入内容。
 */
public class PwdView extends EditText {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    public PwdView(Context context) {
        super(context);
        init();
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setSingleLine(true);
    }

    /**
     * @return 符合长度要求的密码，不符合时提示并返回空串
     */
    public String getPwd() {
        String pwd = getText().toString();
        if (pwd.length() == 0) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.login_view_pwd_empty));
            return "";
        }
        if (pwd.length() < MIN_LENGTH || pwd.contains(" ")) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.login_view_pwd_error));
            return "";
        }
        return pwd;
    }
}
