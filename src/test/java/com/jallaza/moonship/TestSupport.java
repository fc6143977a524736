package com.jallaza.moonship;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** 视图树中是否有显示着且含 text 的 TextView */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 直接请求替身服务器 (测试准备用; form 为 null 时 GET), 返回整个应答 */
    static JsonObject api(String pathAndQuery, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/" + pathAndQuery).openConnection();
        c.setRequestProperty("Token", token);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private TestSupport() {
    }
}
