package com.zalrezo.util;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtil {

    /**
     * 整个字符串是否匹配正则; 字符串为 null 时不匹配
     */
    public static boolean match(String regex, String str) {
        if (str == null) {
            return false;
        }
        return Pattern.compile(regex).matcher(str).matches();
    }
}
