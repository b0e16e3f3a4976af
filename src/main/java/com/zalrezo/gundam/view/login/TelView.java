package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.util.ToastUtil;

/**
 * 手机号输入框，只能输入 11 位数字。
 */
public class TelView extends EditText {

    private static final String TEL_REGEX = "^1\\d{10}$";

    public TelView(Context context) {
        super(context);
        init();
    }

    public TelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        setSingleLine(true);
    }

    /**
     * @param showTips 号码不正确时是否提示
     * @return 正确的手机号，不正确时返回空串
     */
    public String getTel(boolean showTips) {
        String tel = getText().toString().trim();
        if (tel.length() == 0) {
            if (showTips) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.login_view_tel_empty));
            }
            return "";
        }
        if (!tel.matches(TEL_REGEX)) {
            if (showTips) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.login_view_tel_error));
            }
            return "";
        }
        return tel;
    }
}
