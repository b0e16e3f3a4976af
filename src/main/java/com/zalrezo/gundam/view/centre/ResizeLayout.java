package com.zalrezo.gundam.view.centre;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 大小变化时（如软键盘弹出、收起）通知 OnResizeListener 的布局。
 */
public class ResizeLayout extends LinearLayout {

    public interface OnResizeListener {
        /**
         * @param keyboardShown 高度变小时认为软键盘弹出
         */
        void onResize(int w, int h, int oldw, int oldh, boolean keyboardShown);
    }

    private OnResizeListener mListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null && oldh != 0) {
            mListener.onResize(w, h, oldw, oldh, h < oldh);
        }
    }
}
