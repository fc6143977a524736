// Stand-in for the unpublished com.zhudi.develop utility library: dp/px conversion (only what the app calls).
package com.zhudi.develop.util;

import android.content.Context;

public class ZhudiViewUtil {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
