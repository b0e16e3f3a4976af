package com.zalrezo.honeycomb.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 设备信息工具
 */
public class AppDeviceUtils {

    /**
     * 屏幕真实分辨率(px, 含系统栏), 随当前方向变化
     */
    public static Point getResolution(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }
}
