package com.zalrezo.gundam.view.user;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 设置页的开关：打开时为蓝色，关闭时为灰色，不显示文字。
 */
public class CustomSwitch extends Switch {

    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public CustomSwitch(Context context) {
        super(context);
        init();
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setShowText(false);
        setThumbTintList(new ColorStateList(STATES, new int[]{0xff1685fe, 0xfff1f1f1}));
        setTrackTintList(new ColorStateList(STATES, new int[]{0x801685fe, 0xffb2b2b2}));
    }
}
