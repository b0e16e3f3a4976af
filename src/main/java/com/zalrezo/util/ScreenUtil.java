package com.zalrezo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 资源里的显示宽度(px), 随当前方向变化
     */
    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 资源里的显示高度(px), 随当前方向变化
     */
    public static int getCurrentScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 窗口所在屏幕的真实宽度(px, 含导航栏等系统装饰), 随当前方向变化
     */
    public static int getCurrentScreenWidth1(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * 窗口所在屏幕的真实高度(px, 含状态栏、导航栏), 随当前方向变化
     */
    public static int getCurrentScreenHeight1(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * 当前是否横屏
     */
    public static boolean isOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
