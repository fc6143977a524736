package com.jallaza.moonship;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaza.moonship.ui.activity.AboutActivity;
import com.jallaza.moonship.ui.activity.SettingActivity;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.user.AlterPasswordActivity;
import com.jallaza.moonship.ui.activity.user.EditUserActivity;
import com.jallaza.moonship.ui.activity.user.ForgetPasswordActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.LoginEditUserActivity;
import com.jallaza.moonship.ui.activity.user.RegisterActivity;
import com.jallaza.moonship.ui.activity.user.RegisterEditUserActivity;
import com.jallaza.moonship.utils.ReadFile;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U7: 登录、注册、忘记/修改密码、编辑与完善资料、设置 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String NEW_PWD = "newpass99";

    private Context context;

    @Before
    public void setUp() {
        TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** 点击后处理主线程消息: ButterKnife 的防连点要等它 post 的恢复任务执行后才接受下一次点击 */
    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String pref(String key) {
        return ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", key);
    }

    private static Intent next(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void toastIs(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 直接请求替身服务器 (测试准备用), 返回应答 */
    private static JSONObject api(String pathAndQuery, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.app.example/" + pathAndQuery).openConnection();
        c.setRequestProperty("Token", token);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** 新注册一个账号 (密码 PWD); alias 非空时再补上昵称 */
    private static String newAccount(String alias) throws Exception {
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        api("User/Login.ashx?action=SendCode&IsRegist=1&Mobile=" + phone, "", null);
        api("User/Login.ashx?action=regist&Account=" + phone + "&Pwd=" + TestSupport.PWD
                + "&varCode=" + StandInServer.lastCode(phone), "", null);
        if (alias != null) {
            String token = api("User/Login.ashx?action=Login&Account=" + phone + "&Pwd=" + TestSupport.PWD, "", null)
                    .getJSONObject("infos").getString("LastToken");
            api("User/UserInfo.ashx", token, "action=Additional&User="
                    + URLEncoder.encode("{\"Alias\":\"" + alias + "\"}", "UTF-8"));
        }
        return phone;
    }

    /** 点 id 打开 SelectListActivity, 等列表出来后点 name, 把它的结果交回页面 */
    private static void choose(Activity a, int id, String name) {
        click(a, id);
        Intent intent = next(a, SelectListActivity.class);
        SelectListActivity select = open(SelectListActivity.class, intent);
        ListView lv = (ListView) select.findViewById(R.id.lvNews);
        TestSupport.waitFor(() -> position(lv.getAdapter(), name) >= 0);
        lv.performItemClick(null, position(lv.getAdapter(), name), 0);
        assertTrue(select.isFinishing());
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(name, text(a, id));
    }

    private static int position(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** 填资料页: 昵称、姓名、性别(对话框), 省/市/学校/专业 */
    private static void fillProfile(Activity a, String alias) {
        type(a, R.id.etNikeName, alias);
        type(a, R.id.etName, "张三");
        click(a, R.id.tvSex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        choose(a, R.id.tvProvince, "浙江省");
        choose(a, R.id.tvCity, "杭州市");
        choose(a, R.id.tvSchool, "浙江大学");
        choose(a, R.id.tvZhuanye, "机械工程");
    }

    /** 点头像: 选图 (PhotoPickerActivity 的结果) → 裁剪写出文件 → 页面上传; 返回裁剪后的文件 */
    private File pickAvatar(Activity a) throws Exception {
        click(a, R.id.ivUserHead);
        Intent picker = next(a, PhotoPickerActivity.class);
        File photo = new File(context.getFilesDir(), "head" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(photo.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        return out;
    }

    /** 服务器上该 token 用户的头像含上传的 key 时, 该地址返回上传的字节 */
    private static void waitLogoSaved(String token, File file) throws Exception {
        TestSupport.waitFor(() -> {
            try {
                return api("User/UserInfo.ashx?action=getloginuserinfo", token, null)
                        .getJSONObject("infos").getString("Logo").endsWith("@" + file.getAbsolutePath());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String logo = api("User/UserInfo.ashx?action=getloginuserinfo", token, null).getJSONObject("infos").getString("Logo");
        try (InputStream in = new URL(logo).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** 依次点 button: 第 i 次应提示 msgs[i], 然后在 fields[i] 填入内容 */
    private static void refuses(Activity a, int button, int[] fields, String... msgs) {
        for (int i = 0; i < msgs.length; i++) {
            click(a, button);
            assertEquals(msgs[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(a, fields[i], "1");
            }
        }
    }

    @Test
    public void emptyFieldsAreRefused() {
        refuses(open(LoginActivity.class, null), R.id.btnLogin, new int[]{R.id.etUserName},
                "请输入手机号", "请输入密码");
        refuses(open(RegisterActivity.class, null), R.id.btnRegister,
                new int[]{R.id.etPhone, R.id.etCode, R.id.etPassword, R.id.etPasswordSure},
                "请输入手机号", "请输入验证码", "请输入密码", "请输入密码", "手机号格式不正确");
        refuses(open(ForgetPasswordActivity.class, null), R.id.btnFinish,
                new int[]{R.id.etMoble, R.id.etCode, R.id.etNewPassword, R.id.etSurePassword},
                "请输入手机号", "请输入验证码", "请输入密码", "请输入密码", "手机号格式不正确");
        refuses(open(AlterPasswordActivity.class, null), R.id.btnAlter,
                new int[]{R.id.etPassword, R.id.etNewPassword}, "请输入密码", "请输入密码", "请输入密码");
        refuses(open(RegisterEditUserActivity.class, null), R.id.btnFinish,
                new int[]{R.id.etNikeName, R.id.etName, R.id.tvSex, R.id.tvProvince, R.id.tvCity, R.id.tvSchool},
                "请输入昵称", "请输入姓名", "请选择性别", "请选择省份", "请选择城市", "请选择学校", "请选择专业");
    }

    @Test
    public void logInShowsRefusalStoresUserOrAsksToCompleteProfile() {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.etUserName, TestSupport.USER);
        type(a, R.id.etUserPassword, "wrong");
        click(a, R.id.btnLogin);
        toastIs("账号或密码错误");
        type(a, R.id.etUserPassword, TestSupport.PWD);
        click(a, R.id.btnLogin);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("小明", pref("alias"));
        assertEquals("1", pref("uid"));
        assertEquals(TestSupport.USER, pref("username"));

        LoginActivity b = open(LoginActivity.class, null);
        type(b, R.id.etUserName, TestSupport.INCOMPLETE);
        type(b, R.id.etUserPassword, TestSupport.PWD);
        click(b, R.id.btnLogin);
        TestSupport.waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals("3", next(b, LoginEditUserActivity.class).getStringExtra("id"));
        assertEquals(32, pref("last_token").length());
    }

    @Test
    public void registerWithSmsCodeThenCompleteProfile() throws Exception {
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btnRegister);
        Intent reg = next(login, RegisterActivity.class);
        RegisterActivity a = open(RegisterActivity.class, reg);
        type(a, R.id.etPhone, phone);
        click(a, R.id.tvGetCode);
        toastIs("验证码已发送");
        type(a, R.id.etCode, StandInServer.lastCode(phone));
        type(a, R.id.etPassword, TestSupport.PWD);
        type(a, R.id.etPasswordSure, TestSupport.PWD);
        click(a, R.id.btnRegister);
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        shadowOf(login).receiveResult(reg, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        RegisterEditUserActivity edit = open(RegisterEditUserActivity.class, next(login, RegisterEditUserActivity.class));
        File head = pickAvatar(edit);
        waitLogoSaved(pref("last_token"), head);
        fillProfile(edit, "新同学");
        click(edit, R.id.btnFinish);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("新同学", pref("alias"));
        assertEquals(phone, pref("username"));
        assertEquals(pref("last_token"), pref("token"));
        assertTrue(pref("logo").startsWith("http://cdn.app.example/@/"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        String phone = newAccount("忘记密码");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tvForgetPassword);
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        type(a, R.id.etMoble, phone);
        click(a, R.id.tvGetCode);
        toastIs("验证码已发送");
        type(a, R.id.etCode, "x");
        type(a, R.id.etNewPassword, NEW_PWD);
        type(a, R.id.etSurePassword, NEW_PWD);
        click(a, R.id.btnFinish);
        toastIs("验证码错误或已过期");
        type(a, R.id.etCode, StandInServer.lastCode(phone));
        click(a, R.id.btnFinish);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.logIn(context, phone, NEW_PWD);
        assertEquals("忘记密码", pref("alias"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = newAccount("改密码");
        TestSupport.logIn(context, phone, TestSupport.PWD);
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.rllyPassword);
        AlterPasswordActivity a = open(AlterPasswordActivity.class, next(setting, AlterPasswordActivity.class));
        type(a, R.id.etPassword, "wrong");
        type(a, R.id.etNewPassword, NEW_PWD);
        type(a, R.id.etSurePassword, NEW_PWD);
        click(a, R.id.btnAlter);
        toastIs("原密码错误");
        type(a, R.id.etPassword, TestSupport.PWD);
        click(a, R.id.btnAlter);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.logIn(context, phone, NEW_PWD);
    }

    @Test
    public void editMyProfileFromTheMenu() throws Exception {
        String phone = newAccount("编辑前");
        TestSupport.logIn(context, phone, TestSupport.PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tvMenuUser);
        Intent intent = next(main, EditUserActivity.class);
        EditUserActivity a = open(EditUserActivity.class, intent);
        TestSupport.waitFor(() -> text(a, R.id.etNikeName).equals("编辑前"));
        File head = pickAvatar(a);
        waitLogoSaved(pref("token"), head);
        fillProfile(a, "编辑后");
        click(a, R.id.btnFinish);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("编辑信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑后", pref("alias"));
        assertTrue(pref("logo").startsWith("http://cdn.appserver.example/@/"));

        EditUserActivity again = open(EditUserActivity.class, intent);
        TestSupport.waitFor(() -> text(again, R.id.etNikeName).equals("编辑后"));
        assertEquals("女", text(again, R.id.tvSex));
        assertEquals("杭州市", text(again, R.id.tvCity));
        assertEquals("浙江大学", text(again, R.id.tvSchool));
        assertEquals("机械工程", text(again, R.id.tvZhuanye));
    }

    @Test
    public void completeProfileAfterLoginWithAvatar() throws Exception {
        String phone = newAccount(null);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etUserName, phone);
        type(login, R.id.etUserPassword, TestSupport.PWD);
        click(login, R.id.btnLogin);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = next(login, LoginEditUserActivity.class);
        LoginEditUserActivity a = open(LoginEditUserActivity.class, intent);
        TestSupport.waitFor(() -> text(a, R.id.tvSex).equals("男"));
        File head = pickAvatar(a);
        waitLogoSaved(pref("last_token"), head);
        assertEquals("", pref("token"));
        fillProfile(a, "补全");
        click(a, R.id.btnFinish);
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("补全", pref("alias"));
        assertEquals(phone, pref("username"));
        assertEquals(pref("last_token"), pref("token"));
        assertTrue(pref("logo").startsWith("http://cdn.app.example/@/"));
    }

    @Test
    public void settingsCheckUpdateAndOpenAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.logIn(context, TestSupport.USER2, TestSupport.PWD);
        click(main, R.id.tvMenuSetting);
        SettingActivity a = open(SettingActivity.class, next(main, SettingActivity.class));
        click(a, R.id.rllyUpdate);
        toastIs("已是最新版本");
        click(a, R.id.rllyAbout);
        AboutActivity about = open(AboutActivity.class, next(a, AboutActivity.class));
        String html = ReadFile.readFile(context);
        assertTrue(html.length() > 0);
        assertEquals(html, shadowOf((WebView) about.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
    }
}
