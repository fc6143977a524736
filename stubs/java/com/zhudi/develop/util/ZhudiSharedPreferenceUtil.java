// Stand-in for the unpublished com.zhudi.develop utility library: SharedPreferences helpers (only what the app calls).
package com.zhudi.develop.util;

import android.content.Context;

public class ZhudiSharedPreferenceUtil {

    /** 读取, 不存在时返回 "" */
    public static String getSharedPreferences(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSharedPreferences(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** 为空或不存在时返回 true */
    public static boolean judgeEmptySharedPreferences(Context context, String file, String key) {
        return ZhudiStrUtil.isEmpty(getSharedPreferences(context, file, key));
    }
}
