// Stand-in for the unpublished com.zhudi.develop utility library: string helpers (only what the app calls).
package com.zhudi.develop.util;

public class ZhudiStrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** value 是否匹配正则 regex */
    public static boolean checkStringType(String value, String regex) {
        return value != null && value.matches(regex);
    }

    /** null 返回 "" */
    public static String returnString(String str) {
        return str == null ? "" : str;
    }
}
