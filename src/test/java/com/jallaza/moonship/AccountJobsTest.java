/*
 * Robolectric tests that drive the account screens end to end against the app's server. They cover
 * login refusals and success, SMS registration followed by profile completion, password reset and
 * change, profile editing with an avatar upload, and the settings screen. Screens are chained by
 * opening each started activity with its intent and handing its result back through receiveResult,
 * because results do not pass between activities on their own here. Successful flows are checked
 * through stored preferences, toasts and a follow-up login with the new password.
 */
package com.jallaza.moonship;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.StandInServer;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U7: 登录、注册、忘记/修改密码、编辑与完善资料、设置 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** 含 URL 的保留字符 */
    private static final String NEW_PWD = "new&pass 9+#%";

    /** 点 id 打开 SelectListActivity, 等列表出来后点 name, 把它的结果交回页面 */
    private static void choose(Activity a, int id, String name) {
        click(a, id);
        Intent intent = next(a, SelectListActivity.class);
        SelectListActivity select = open(SelectListActivity.class, intent);
        ListView lv = (ListView) select.findViewById(R.id.lvNews);
        // The list fills asynchronously, so the name's position is looked up only after the wait
        // shows the name exists.
        waitFor(() -> position(lv.getAdapter(), name) >= 0);
        lv.performItemClick(null, position(lv.getAdapter(), name), 0);
        // Picking a row must close the list page. Its result intent is then handed to the calling
        // page by hand, and the field must show the picked name.
        assertTrue(select.isFinishing());
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(name, text(a, id));
    }

    private static int position(ListAdapter adapter, String name) {
        // Linear scan that compares name with each item using equals, so the items must be the
        // strings themselves. The first match wins, and -1 means the name is absent.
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
        // Index 1 picks the second option of the sex dialog, which the edit test later reads back
        // as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        choose(a, R.id.tvProvince, "浙江省");
        choose(a, R.id.tvCity, "杭州市");
        choose(a, R.id.tvSchool, "浙江大学");
        choose(a, R.id.tvZhuanye, "机械工程");
    }

    /** 设备的媒体库: 只有一张图片 */
    public static class Gallery extends ContentProvider {
        /**
         * Static path returned by every query. It is set before the provider is registered and
         * before the picker opens, so the picker's media query sees it.
         */
        static String photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor uses the caller's column names and one row holding photo. The uri,
            // selection, arguments and sort order are all ignored.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{photo});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** 点头像: 选图 (PhotoPickerActivity 的结果) → 裁剪写出文件 → 页面上传; 返回裁剪后的文件 */
    private static File pickAvatar(Activity a) throws Exception {
        click(a, R.id.ivUserHead);
        // 选图界面列出媒体库的图片 (第一格为拍照), 选第二格后完成
        Gallery.photo = photos(1).getStringArrayListExtra("SELECTED_PHOTOS").get(0);
        // Registering under the media store authority sends the picker's image query to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent pick = next(a, PhotoPickerActivity.class);
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        ((GridView) picker.findViewById(R.id.gv)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.rllyRight).performClick();
        // The picker must return exactly the gallery path as its first selected photo.
        assertEquals(Gallery.photo, shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS").get(0));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Handing back the pick result makes the page start a crop request, whose output extra
        // names the file the upload will read.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A picture is written at the crop output path before the crop is reported successful with
        // no data. That file is what the page uploads and what this method returns.
        File out = picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        return out;
    }

    /** 服务器上该 token 用户的头像含上传的 key 时, 该地址返回上传的字节 */
    private static void waitLogoSaved(String token, File file) throws Exception {
        // Polls until the user's Logo ends with @ plus the file's absolute path. The IOException
        // is wrapped in an AssertionError so it can leave the lambda.
        waitFor(() -> {
            try {
                return api("User/UserInfo.ashx?action=getloginuserinfo", token, null)
                        .getAsJsonObject("infos").get("Logo").getAsString().endsWith("@" + file.getAbsolutePath());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // Fetched again after the wait to read the exact Logo URL. The bytes served there must
        // equal the bytes of the uploaded file.
        String logo = api("User/UserInfo.ashx?action=getloginuserinfo", token, null)
                .getAsJsonObject("infos").get("Logo").getAsString();
        try (InputStream in = new URL(logo).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** 依次点 button: 第 i 次应提示 msgs[i], 然后在 fields[i] 填入内容 */
    private static void refuses(Activity a, int button, int[] fields, String... msgs) {
        // Each click must fail on the next empty field. Filling that field with 1 moves the next
        // click on to the following check. Messages beyond the listed fields come from clicks made
        // with every listed field filled, such as an invalid phone number.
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
        // Login refuses an empty phone first, then an empty password once the phone holds 1.
        refuses(open(LoginActivity.class), R.id.btnLogin, new int[]{R.id.etUserName},
                "请输入手机号", "请输入密码");
        // Register shows the password message twice: first for the password, then for its
        // confirmation. With all four fields holding 1, the fifth click fails the phone format
        // check.
        refuses(open(RegisterActivity.class), R.id.btnRegister,
                new int[]{R.id.etPhone, R.id.etCode, R.id.etPassword, R.id.etPasswordSure},
                "请输入手机号", "请输入验证码", "请输入密码", "请输入密码", "手机号格式不正确");
        refuses(open(ForgetPasswordActivity.class), R.id.btnFinish,
                new int[]{R.id.etMoble, R.id.etCode, R.id.etNewPassword, R.id.etSurePassword},
                "请输入手机号", "请输入验证码", "请输入密码", "请输入密码", "手机号格式不正确");
        // Three password messages: the old password, the new one, and then the confirmation field,
        // which is not in the list and stays empty.
        refuses(open(AlterPasswordActivity.class), R.id.btnAlter,
                new int[]{R.id.etPassword, R.id.etNewPassword}, "请输入密码", "请输入密码", "请输入密码");
        // Seven messages for six fields: after the school, the major is still unset.
        refuses(open(RegisterEditUserActivity.class), R.id.btnFinish,
                new int[]{R.id.etNikeName, R.id.etName, R.id.tvSex, R.id.tvProvince, R.id.tvCity, R.id.tvSchool},
                "请输入昵称", "请输入姓名", "请选择性别", "请选择省份", "请选择城市", "请选择学校", "请选择专业");
    }

    @Test
    public void logInShowsRefusalStoresUserOrAsksToCompleteProfile() {
        // A wrong password must show the refusal toast. The correct one closes the page and stores
        // alias, uid and username.
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.etUserName, USER);
        type(a, R.id.etUserPassword, "wrong");
        click(a, R.id.btnLogin);
        waitToast("账号或密码错误");
        type(a, R.id.etUserPassword, PWD);
        click(a, R.id.btnLogin);
        waitFor(a::isFinishing);
        assertEquals("小明", pref("alias"));
        assertEquals("1", pref("uid"));
        assertEquals(USER, pref("username"));

        // A user with an incomplete profile is sent to LoginEditUserActivity with their id, and a
        // 32-character token is kept as last_token.
        LoginActivity b = open(LoginActivity.class);
        type(b, R.id.etUserName, INCOMPLETE);
        type(b, R.id.etUserPassword, PWD);
        click(b, R.id.btnLogin);
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals("3", next(b, LoginEditUserActivity.class).getStringExtra("id"));
        assertEquals(32, pref("last_token").length());
    }

    @Test
    public void registerWithSmsCodeThenCompleteProfile() throws Exception {
        // Builds an 11-digit number from the nanosecond clock modulo 10^8, zero-padded to 8 digits
        // after 138. For example, 1234 gives 13800001234, so reruns rarely collide.
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnRegister);
        Intent reg = next(login, RegisterActivity.class);
        RegisterActivity a = open(RegisterActivity.class, reg);
        type(a, R.id.etPhone, phone);
        click(a, R.id.tvGetCode);
        waitToast("验证码已发送");
        type(a, R.id.etCode, StandInServer.lastCode(phone));
        type(a, R.id.etPassword, NEW_PWD);
        type(a, R.id.etPasswordSure, NEW_PWD);
        click(a, R.id.btnRegister);
        waitFor(a::isFinishing);
        // Registration must finish with RESULT_OK. The login page then closes and starts profile
        // completion with the new user's id, as reported by the server.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        shadowOf(login).receiveResult(reg, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertTrue(login.isFinishing());
        Intent complete = next(login, RegisterEditUserActivity.class);
        assertEquals(api("User/UserInfo.ashx?action=getloginuserinfo", pref("last_token"), null)
                .getAsJsonObject("infos").get("UserId").getAsString(), complete.getStringExtra("id"));
        RegisterEditUserActivity edit = open(RegisterEditUserActivity.class, complete);
        File head = pickAvatar(edit);
        // The avatar is uploaded with last_token before the profile is finished.
        waitLogoSaved(pref("last_token"), head);
        fillProfile(edit, "新同学");
        click(edit, R.id.btnFinish);
        waitFor(edit::isFinishing);
        assertEquals("新同学", pref("alias"));
        assertEquals(phone, pref("username"));
        // Finishing must leave token equal to last_token, and the new password must then log in.
        assertEquals(pref("last_token"), pref("token"));
        assertTrue(pref("logo").startsWith("http://cdn.app.example/@/"));
        logIn(phone, NEW_PWD);
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        // Uses a fresh account. A wrong code must be refused first, and then the real code resets
        // the password.
        String phone = newAccount("忘记密码");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvForgetPassword);
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        type(a, R.id.etMoble, phone);
        click(a, R.id.tvGetCode);
        waitToast("验证码已发送");
        type(a, R.id.etCode, "x");
        type(a, R.id.etNewPassword, NEW_PWD);
        type(a, R.id.etSurePassword, NEW_PWD);
        click(a, R.id.btnFinish);
        waitToast("验证码错误或已过期");
        type(a, R.id.etCode, StandInServer.lastCode(phone));
        click(a, R.id.btnFinish);
        waitFor(a::isFinishing);
        // Success is checked on the latest toast after the page closes, then by logging in with
        // the new password and reading back the alias.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        logIn(phone, NEW_PWD);
        assertEquals("忘记密码", pref("alias"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = newAccount("改密码");
        logIn(phone);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.rllyPassword);
        AlterPasswordActivity a = open(AlterPasswordActivity.class, next(setting, AlterPasswordActivity.class));
        // A wrong old password must be refused before the correct one changes the password.
        type(a, R.id.etPassword, "wrong");
        type(a, R.id.etNewPassword, NEW_PWD);
        type(a, R.id.etSurePassword, NEW_PWD);
        click(a, R.id.btnAlter);
        waitToast("原密码错误");
        type(a, R.id.etPassword, PWD);
        click(a, R.id.btnAlter);
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        logIn(phone, NEW_PWD);
    }

    @Test
    public void editMyProfileFromTheMenu() throws Exception {
        String phone = newAccount("编辑前");
        logIn(phone);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tvMenuUser);
        Intent intent = next(main, EditUserActivity.class);
        EditUserActivity a = open(EditUserActivity.class, intent);
        // Waits for the stored nickname to load into the form before anything is changed.
        waitFor(() -> text(a, R.id.etNikeName).equals("编辑前"));
        File head = pickAvatar(a);
        waitLogoSaved(pref("token"), head);
        fillProfile(a, "编辑后");
        click(a, R.id.btnFinish);
        waitFor(a::isFinishing);
        assertEquals("编辑信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑后", pref("alias"));
        assertTrue(pref("logo").startsWith("http://cdn.appserver.example/@/"));

        // Reopening with the same intent must show every saved value.
        EditUserActivity again = open(EditUserActivity.class, intent);
        waitFor(() -> text(again, R.id.etNikeName).equals("编辑后"));
        assertEquals("女", text(again, R.id.tvSex));
        assertEquals("杭州市", text(again, R.id.tvCity));
        assertEquals("浙江大学", text(again, R.id.tvSchool));
        assertEquals("机械工程", text(again, R.id.tvZhuanye));
    }

    @Test
    public void completeProfileAfterLoginWithAvatar() throws Exception {
        // The login for this account leads to profile completion instead of closing the login
        // page.
        String phone = newAccount(null);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etUserName, phone);
        type(login, R.id.etUserPassword, PWD);
        click(login, R.id.btnLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = next(login, LoginEditUserActivity.class);
        LoginEditUserActivity a = open(LoginEditUserActivity.class, intent);
        // Sex shows 男 once the form has loaded, before the birthday is set.
        waitFor(() -> text(a, R.id.tvSex).equals("男"));
        // 还没有生日: 点生日弹出日期选择, 选定后显示
        click(a, R.id.tvBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2000, 0, 2) is shown as 2000-01-02.
        date.updateDate(2000, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2000-01-02", text(a, R.id.tvBirthday));
        File head = pickAvatar(a);
        waitLogoSaved(pref("last_token"), head);
        // Until the profile is finished, token stays empty even though last_token already
        // authorized the upload.
        assertEquals("", pref("token"));
        fillProfile(a, "补全");
        click(a, R.id.btnFinish);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Handing the edit page's RESULT_OK back to login must close the login page too.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("补全", pref("alias"));
        assertEquals(phone, pref("username"));
        assertEquals(pref("last_token"), pref("token"));
        assertTrue(pref("logo").startsWith("http://cdn.app.example/@/"));
    }

    @Test
    public void settingsCheckUpdateAndOpenAbout() {
        MainActivity main = open(MainActivity.class);
        // Logs in after the main page is open, and the menu then opens settings from there.
        logIn(USER2);
        click(main, R.id.tvMenuSetting);
        SettingActivity a = open(SettingActivity.class, next(main, SettingActivity.class));
        click(a, R.id.rllyUpdate);
        waitToast("已是最新版本");
        click(a, R.id.rllyAbout);
        AboutActivity about = open(AboutActivity.class, next(a, AboutActivity.class));
        // The about page must load exactly the non-empty HTML that ReadFile returns.
        String html = ReadFile.readFile(about);
        assertTrue(html.length() > 0);
        assertEquals(html, shadowOf((WebView) about.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
    }
}
