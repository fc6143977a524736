// Stand-in for the unpublished com.zhudi.develop utility library: debug log (only what the app calls).
package com.zhudi.develop.util;

import android.util.Log;

public class ZhudiDebugLog {

    public static void d(String msg) {
        Log.d("zhudi", String.valueOf(msg));
    }
}
