package com.zalrezo.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按格式把时间串转成毫秒数; 解析不了返回 0
     */
    public static long stringToLong(String time, String format) {
        Date date = stringToDate(time, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的时间串转成日期; 解析不了返回 1970-01-01 00:00:00 UTC
     */
    public static Date strToDateLong(String time) {
        Date date = stringToDate(time, FORMAT_LONG);
        return date == null ? new Date(0) : date;
    }

    private static Date stringToDate(String time, String format) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.parse(time.trim(), new ParsePosition(0));
    }
}
