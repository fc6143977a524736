/*
 * Stores the running Application and its application context in static fields so any code can
 * reach them through the two static getters, then creates the picture directory only when external
 * storage is mounted. Both getters return null if called before onCreate has run.
 */
package com.jallaza.moonship;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.jallaza.moonship.utils.Variables;
import com.zhudi.develop.util.ZhudiFileUtil;

public class MainApplication extends Application {

    private static MainApplication context;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appContext = getApplicationContext();
        setFile();
    }

    private void setFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ZhudiFileUtil.createDir(Variables.APP_PIC_SDPATH);
        }
    }

    @NonNull
    public static MainApplication getInstance() {
        return context;
    }

    @NonNull
    public static Context getAppContext() {
        return appContext;
    }
}
