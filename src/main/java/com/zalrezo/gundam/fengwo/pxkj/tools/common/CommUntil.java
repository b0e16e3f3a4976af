package com.zalrezo.gundam.fengwo.pxkj.tools.common;

import android.content.Context;

/**
 * 悬浮窗布局用到的屏幕参数
 */
public class CommUntil {

    /**
     * 状态栏高度（px），取系统的status_bar_height，没有时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
