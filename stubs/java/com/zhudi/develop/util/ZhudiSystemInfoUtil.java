// Stand-in for the unpublished com.zhudi.develop utility library: network state and device id (only what the app calls).
package com.zhudi.develop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class ZhudiSystemInfoUtil {

    /** 网络是否已连接 */
    @SuppressWarnings("deprecation")
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 设备标识 */
    public static String getDeviceImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ZhudiStrUtil.isEmpty(id) ? "0000000000000000" : id;
    }
}
