package com.zalrezo.gundam.fengwoscript.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 获取验证码按钮: 点击时先校验参数(如手机号), 通过后请求发送验证码;
 * 发送成功后由使用者调 startCountDown, 倒计时期间不可点, 结束后恢复原文字。
 */
public class IdentifyingCodeView extends TextView {

    /**
     * 倒计时秒数
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    public interface OnVerifyingCodeClickListener {

        /**
         * 校验发送验证码所需的参数, 返回 false 时不发送
         */
        boolean onVerifyingParams();

        /**
         * 发送验证码
         */
        void sendVerifyingMsg();
    }

    private OnVerifyingCodeClickListener mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CharSequence mNormalText;

    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                stopCountDown();
            } else {
                setText(mSecondsLeft + "秒后重发");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public IdentifyingCodeView(Context context) {
        super(context);
        init();
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mSecondsLeft <= 0 && mListener.onVerifyingParams()) {
                    mListener.sendVerifyingMsg();
                }
            }
        });
    }

    public void setOnVerifyingCodeClickListener(OnVerifyingCodeClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始倒计时, 已在倒计时中时从头计
     */
    public void startCountDown() {
        if (mSecondsLeft <= 0) {
            mNormalText = getText();
        }
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setText(mSecondsLeft + "秒后重发");
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopCountDown() {
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = 0;
        setEnabled(true);
        setText(mNormalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSecondsLeft > 0) {
            stopCountDown();
        }
    }
}
