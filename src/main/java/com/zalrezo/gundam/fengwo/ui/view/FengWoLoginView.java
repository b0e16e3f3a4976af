/*
 * Wraps an inflated layout holding a toggle text button and a login button; each tap on the toggle
 * flips the login button between VISIBLE and INVISIBLE and swaps the toggle's right-hand icon. The
 * host supplies the login button's action through setFwLoginBtnClick, which works only after a
 * constructor has inflated the layout and found the button.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 首页登陆隐藏显示
 */
public class FengWoLoginView extends LinearLayout implements View.OnClickListener {

    /**
     * 是否显示登陆选项
     */
    private boolean isShowLogin;

    private View mFwLoginBtn;

    private TextView mShowLoginBtn;

    public FengWoLoginView(Context context) {
        super(context);
        initView(context);
    }

    public FengWoLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setFwLoginBtnClick(OnClickListener onClickListener) {
        if (mFwLoginBtn != null) {
            mFwLoginBtn.setOnClickListener(onClickListener);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fengwoo_login_view, this);
        this.mShowLoginBtn = (TextView) findViewById(R.id.showLoginBtn);
        this.mShowLoginBtn.setOnClickListener(this);
        this.mFwLoginBtn = findViewById(R.id.fwLoginBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showLoginBtn:
                // The icon and visibility are chosen from the old flag before it flips: starting
                // from false, the first tap shows the hide icon and makes the login button
                // VISIBLE, and the second shows the open icon and makes it INVISIBLE.
                mShowLoginBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShowLogin ? R.drawable.fw_tool_hot_icon_open : R.drawable.fw_tool_hot_icon_hide, 0);
                mFwLoginBtn.setVisibility(isShowLogin ? INVISIBLE : VISIBLE);
                isShowLogin = !isShowLogin;
                break;
        }
    }
}
