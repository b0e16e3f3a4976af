package com.zalrezo.gundam.fengwoscript.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 悬浮窗页面左上角的返回按钮, 点击由使用者处理
 */
public class BackView extends ImageView {

    public BackView(Context context) {
        super(context);
        setClickable(true);
    }

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
