// Stand-in for the unpublished com.zhudi.develop utility library: screen size helpers (only what the app calls).
package com.zhudi.develop.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ZhudiScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 设置控件高度(px) */
    public static void setHeightNumber(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
