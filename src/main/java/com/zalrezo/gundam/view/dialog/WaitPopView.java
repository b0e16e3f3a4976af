package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.view.WaitProgressView;

/**
 * 请求过程中的等待弹框：转圈加提示语，盖住整个页面。用户按返回键取消时关闭弹框并回调
 * IWaitPopCallBack，由调用方停止请求；代码里 dismiss() 关闭时不回调。
 */
public class WaitPopView extends PopupWindow {

    public interface IWaitPopCallBack {
        void waitPopCallBack();
    }

    private final IWaitPopCallBack mBack;
    private final WaitProgressView mProgress;

    public WaitPopView(Context context, String msg, IWaitPopCallBack back) {
        super(context);
        this.mBack = back;
        CancelLayout root = new CancelLayout(context);
        LayoutInflater.from(context).inflate(R.layout.wait_pop_view_layout, root, true);
        TextView msgTv = (TextView) root.findViewById(R.id.wait_pop_msg_tv);
        if (TextUtils.isEmpty(msg)) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setText(msg);
        }
        mProgress = (WaitProgressView) root.findViewById(R.id.wait_pop_progress);
        mProgress.show();
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 等待过程中点击外部不关闭，只有返回键可以取消
        setFocusable(true);
        setOutsideTouchable(false);
    }

    /**
     * 用户取消等待
     */
    private void cancel() {
        dismiss();
        if (mBack != null) {
            mBack.waitPopCallBack();
        }
    }

    @Override
    public void dismiss() {
        mProgress.hide();
        super.dismiss();
    }

    /**
     * 弹框的根布局，在弹框窗口处理返回键之前拦下返回键，当作用户取消
     */
    private class CancelLayout extends FrameLayout {

        CancelLayout(Context context) {
            super(context);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            requestFocus();
        }

        @Override
        public boolean dispatchKeyEventPreIme(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    cancel();
                }
                return true;
            }
            return super.dispatchKeyEventPreIme(event);
        }
    }
}
