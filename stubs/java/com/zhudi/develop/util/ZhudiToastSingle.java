// Stand-in for the unpublished com.zhudi.develop utility library: single toast (only what the app calls).
package com.zhudi.develop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ZhudiToastSingle {

    private static Toast toast;

    /** 显示提示; 在其他线程调用时转到主线程 (textColor 未使用) */
    public static void showToast(final Context context, final String text, final int duration, int textColor) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
        } else {
            show(context, text, duration);
        }
    }

    public static void showToast(Context context, int resId, boolean isLong) {
        showToast(context, context.getString(resId), isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, -1);
    }

    private static void show(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
