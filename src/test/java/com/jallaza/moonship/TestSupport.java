package com.jallaza.moonship;

import android.content.Context;
import android.widget.EditText;

import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** 测试共用: 启动替身服务器, 等待主线程回调, 用种子账号登录 */
final class TestSupport {

    /** 种子账号 (stubs/server/standin/seed.json), 密码都是 PWD */
    static final String USER = "13800000001";      // 小明, 天文社社长
    static final String USER2 = "13800000002";     // 小红, 天文社社员, 梅园3舍201舍长
    static final String INCOMPLETE = "13800000003"; // 昵称为空: 登录后走完善资料
    static final String USER4 = "13800000004";     // 阿强, 梅园3舍201成员
    static final String PWD = "pass1234";

    static void startServer() {
        StandInServer.ensureStarted();
    }

    /** 反复处理主线程消息, 每次等 20ms, 直到条件成立; 最多约 10 秒 */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 通过 LoginActivity 登录, 直到偏好 user/token 写入 */
    static void logIn(Context ctx, String account, String pwd) {
        startServer();
        String old = ZhudiSharedPreferenceUtil.getSharedPreferences(ctx, "user", "token");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText(account);
        ((EditText) activity.findViewById(R.id.etUserPassword)).setText(pwd);
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> {
            String token = ZhudiSharedPreferenceUtil.getSharedPreferences(ctx, "user", "token");
            return !token.isEmpty() && !token.equals(old);
        });
    }

    private TestSupport() {
    }
}
