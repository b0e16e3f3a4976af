package cn.jiguang.util;

/**
 * Stand-in for the JPush SDK's string helper (cn.jiguang.util.StringUtils).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** null, "" and blank strings count as empty */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** the string without surrounding blanks, or null for an empty one */
    public static String normalize(String s) {
        return isEmpty(s) ? null : s.trim();
    }
}
