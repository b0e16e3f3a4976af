package com.zalrezo.util;

import android.content.Context;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只含空白字符都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 取资源字符串
     */
    public static String StrForResId(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 0~1 的比例转成百分比文字, 如 0.25 -> "25%"; 超出范围的值按边界算
     */
    public static String getMemoryPercentString(float percent) {
        if (Float.isNaN(percent) || percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        return String.format(Locale.getDefault(), "%d%%", (int) (percent * 100));
    }
}
