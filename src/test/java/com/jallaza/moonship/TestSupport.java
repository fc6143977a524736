package com.jallaza.moonship;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 测试共用: 启动替身服务器, 等待主线程回调, 登录, 打开界面, 点击与输入 */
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
        // The deadline is 10000 ms from the first call, not per iteration.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Network callbacks are posted to the main looper and run only when it is idled here.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 让界面上已发出的请求 (如上传凭证) 先回来 */
    static void settle() {
        // Keeps the main looper running for about 500 ms.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static String pref(String key) {
        return ZhudiSharedPreferenceUtil.getSharedPreferences(RuntimeEnvironment.getApplication(), "user", key);
    }

    static void logIn(String account) {
        logIn(account, PWD);
    }

    /** 通过 LoginActivity 登录, 直到偏好 user/token 写入 */
    static void logIn(String account, String pwd) {
        // Login is complete only once the token differs from the one stored before, which also
        // works when logging in to the same account again.
        String old = pref("token");
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.etUserName, account);
        type(activity, R.id.etUserPassword, pwd);
        click(activity, R.id.btnLogin);
        waitFor(() -> !pref("token").isEmpty() && !pref("token").equals(old));
    }

    /** 新注册一个账号 (密码 PWD); alias 非空时再补上昵称 */
    static String newAccount(String alias) throws IOException {
        startServer();
        // "139" followed by the last 8 digits of nanoTime, zero-padded. For example,
        // 12345678901234 becomes 13978901234.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        api("User/Login.ashx?action=SendCode&IsRegist=1&Mobile=" + phone, "", null);
        api("User/Login.ashx?action=regist&Account=" + phone + "&Pwd=" + PWD
                + "&varCode=" + StandInServer.lastCode(phone), "", null);
        // With a null alias the nickname stays empty, as with INCOMPLETE.
        if (alias != null) {
            api("User/UserInfo.ashx", token(phone), "action=Additional&User="
                    + URLEncoder.encode("{\"Alias\":\"" + alias + "\"}", "UTF-8"));
        }
        return phone;
    }

    /** 账号 (密码 PWD) 在替身服务器上登录, 返回新的 token */
    static String token(String phone) throws IOException {
        return api("User/Login.ashx?action=Login&Account=" + phone + "&Pwd=" + PWD, "", null)
                .getAsJsonObject("infos").get("LastToken").getAsString();
    }

    /** 直接请求替身服务器 (测试准备用; form 为 null 时 GET), 返回整个应答 */
    static JsonObject api(String pathAndQuery, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/" + pathAndQuery).openConnection();
        // The Token header is sent even when empty, for anonymous calls.
        c.setRequestProperty("Token", token);
        if (form != null) {
            // Enabling output turns the request into a POST with the form as its body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so a failed setup call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** 当前用户新建一个社团 (League) 或寝室 (Dormitory), 返回它的 ID */
    static String create(String area, String name) throws IOException {
        api(area + "/Base" + area + ".ashx", pref("token"), "action=Application&" + area + "="
                + URLEncoder.encode("{\"" + area + "_Name\":\"" + name + "\"}", "UTF-8"));
        // Relies on the entry just created being first in the user's own list.
        return api(area + "/" + area + ".ashx?action=getpageList&IsMine=1", pref("token"), null)
                .getAsJsonArray("infos").get(0).getAsJsonObject().get(area + "_ID").getAsString();
    }

    /** 当前用户给社团 (League) 或寝室 (Dormitory) 的 id 直接发 n 条公告 */
    static void announcements(String area, String id, int n) throws IOException {
        for (int i = 1; i <= n; i++) {
            api("Announcement/Announcement.ashx", pref("token"), "action=pushannouncement&AreaType=" + area + "&Announcement="
                    + URLEncoder.encode("{\"" + area + "_ID\":\"" + id + "\",\"" + area + "_AdsTitle\":\"第" + i + "条\"}", "UTF-8"));
        }
    }

    /** 当前用户直接发 n 条评论, 对象是 key (如 Activity_ID, League_AdsID, Talk_ID) 为 id 的那个; 返回它现有的评论数 */
    static int reviews(String area, String key, String id, int n) throws IOException {
        // For example, "Talk_ID" gives "Talk", so the content field is "Talk_ReviewContent".
        String kind = key.substring(0, key.indexOf('_'));
        for (int i = 1; i <= n; i++) {
            api("Review/Review.ashx", pref("token"), "action=pushreview&AreaType=" + area + "&Review=" + URLEncoder.encode(
                    "{\"" + key + "\":\"" + id + "\",\"" + kind + "_ReviewContent\":\"第" + i + "条\"}", "UTF-8"));
        }
        return api("Review/Review.ashx?action=getpagelist&AreaType=" + area + "&AboutID=" + id
                + "&IsNews=" + (key.endsWith("_AdsID") ? 1 : 0), "", null).getAsJsonArray("infos").size();
    }

    /** 打开界面, extras 为成对的键和值 */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        // A trailing key with no value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(cls, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        startServer();
        // setClass points the intent at cls. setup() runs the activity through create, start and
        // resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** 取出下一个启动的界面, 检查类名 */
    static Intent next(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // When nothing was started the intent is null and this throws NullPointerException instead
        // of failing the assertion.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 点击后处理主线程消息: ButterKnife 的防连点开关由它 post 的任务重新打开 */
    static void click(View view) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // a dead view.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** 点右上角弹出菜单中的一项 */
    static void menu(Activity a, int id) {
        click(a, R.id.rllyRight);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static void waitShows(Activity a, String... texts) {
        for (String text : texts) {
            waitFor(() -> shows(a, text));
        }
    }

    /** 服务器不可用 (每个请求都答 503) 时做 action, 之后恢复 */
    static void whileDown(Runnable action) {
        // Cleared in finally so later tests see a working server even if action throws.
        System.setProperty("standin.down", "1");
        try {
            action.run();
        } finally {
            System.clearProperty("standin.down");
        }
    }

    /** 下拉列表的刷新行 (0) 或加载更多行 (-1) */
    static TextView pullRow(ListView lv, int position) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
        // -1 maps to the last adapter position, the footer. The label is the row's first child.
        return (TextView) ((ViewGroup) adapter.getView(position < 0 ? adapter.getCount() - 1 : position, null, lv)).getChildAt(0);
    }

    /** 服务器不可用时点列表显示着的刷新行和加载更多行: 请求失败后行的文字回到原样, 可以再点 */
    static void failedLoadsStop(ListView lv) {
        // An array is used because the lambda can only capture effectively final variables.
        int[] clicked = {0};
        whileDown(() -> {
            for (int position : new int[] {0, -1}) {
                TextView row = pullRow(lv, position);
                String text = row.getText().toString();
                // Only visible rows are clicked; a hidden load-more row is skipped.
                if (row.getVisibility() == View.VISIBLE) {
                    click(row);
                    // A failed request must restore the row's original text.
                    waitFor(() -> text.equals(row.getText().toString()));
                    clicked[0]++;
                }
            }
        });
        // At least one of the two rows must have been visible and clicked.
        assertTrue(clicked[0] > 0);
    }

    /** 共 total 行 (多于一页 10 行) 时加载更多失败: 指示停下; 恢复后再点加载更多, 取到的是第 2 页 */
    static void failedPageLoadsAgain(ListView lv, int total) {
        ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // The first page holds 10 rows.
        waitFor(() -> rows.getCount() == 10);
        failedLoadsStop(lv);
        click(pullRow(lv, -1));
        // After the retry, page 2 is appended: 11 total gives 11 rows, 25 total gives 20.
        waitFor(() -> rows.getCount() == Math.min(total, 20));
    }

    /** 写一张 8x8 的 PNG 到 file */
    static File picture(File file) throws IOException {
        // 8x8 RGB with no pixels set, so the image is all black.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** PhotoPickerActivity 的结果: n 张新写的图片 */
    static Intent photos(int n) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            // nanoTime in the name gives each picture its own file in the app's files directory.
            paths.add(picture(new File(dir, "pic" + System.nanoTime() + ".png")).getAbsolutePath());
        }
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    /** 记下 NetworkService 的回调: 失败码和消息, 或结果 */
    static final class Answer implements NetworkService.NetworkListener<Object> {
        /**
         * Integer rather than int, so null means onFailure was never called.
         */
        Integer code;
        String message;
        Object result;

        @Override
        public void onFailure(int errorCode, String e) {
            code = errorCode;
            message = e;
        }

        @Override
        public void onReceiveResult(Object resultObj) {
            result = resultObj;
        }
    }

    private TestSupport() {
    }
}
