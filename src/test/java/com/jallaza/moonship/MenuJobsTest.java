package com.jallaza.moonship;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.jallaza.moonship.ui.activity.menu.MyAttentionActivity;
import com.jallaza.moonship.ui.activity.menu.MyJoinActivity;
import com.jallaza.moonship.ui.activity.menu.MyMessageActivity;
import com.jallaza.moonship.ui.activity.menu.MyMessageDetailActivity;
import com.jallaza.moonship.utils.Variables;
import com.jallaza.moonship.wxapi.WXEntryActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1 我的关注, E3 我的活动, E5 我的消息, O1 启动建图片目录, O3 WXEntryActivity */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** 直接请求替身服务器, 返回 infos */
    private static JsonElement call(String token, String path, String form) throws IOException {
        return TestSupport.api(path, token, form).get("infos");
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String token() {
        return ZhudiSharedPreferenceUtil.getSharedPreferences(ctx, "user", "token");
    }

    /** 以 USER 登录, 从主界面菜单打开 menuId 对应的界面 */
    private <T extends Activity> T openFromMenu(int menuId, Class<T> cls) {
        TestSupport.logIn(ctx, TestSupport.USER, TestSupport.PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rllyLeft).performClick();
        main.findViewById(menuId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static boolean shows(Activity activity, String text) {
        return TestSupport.shows(activity.getWindow().getDecorView(), text);
    }

    private void signUp(String activityId) throws IOException {
        assertEquals("True", call(token(), "Activity/Activity.ashx", "action=sign&IsUpdate=0&User={}&ID="
                + activityId + "&Token=" + token()).getAsString());
    }

    @Test
    public void myFollowsShowInTheirTabs() throws IOException {
        TestSupport.logIn(ctx, TestSupport.USER, TestSupport.PWD);
        String[][] follows = {{"Activity", "1"}, {"League", "1"}, {"Dormitory", "1"}, {"Person", "2"}};
        for (String[] f : follows) {
            // 已关注时服务器答 1001, 关注仍在
            call(token(), "Attention/Attention.ashx?action=pushattention&Type=0&AreaType=" + f[0]
                    + "&AboutID=" + f[1] + "&Token=" + token(), null);
        }
        MyAttentionActivity activity = openFromMenu(R.id.tvMenuAttention, MyAttentionActivity.class);
        TestSupport.waitFor(() -> shows(activity, "迎新晚会"));
        int[] tabs = {R.id.rllyGame, R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson};
        String[] names = {null, "天文社", "梅园3舍201", "小红"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            String name = names[i];
            if (name == null) {
                TestSupport.waitFor(() -> !shows(activity, "迎新晚会"));
                assertTrue(activity.findViewById(R.id.viewGameLine).isShown());
            } else {
                TestSupport.waitFor(() -> shows(activity, name));
            }
        }
    }

    @Test
    public void myActivitiesListsSignUps() throws IOException {
        TestSupport.logIn(ctx, TestSupport.USER, TestSupport.PWD);
        signUp("2");
        MyJoinActivity activity = openFromMenu(R.id.tvMenuTake, MyJoinActivity.class);
        TestSupport.waitFor(() -> shows(activity, "观星夜"));
    }

    @Test
    public void myMessagesOpenReplyDelete() throws IOException {
        String token2 = call("", "User/Login.ashx?action=Login&DeviceId=t&DeviceType=android&Account="
                + TestSupport.USER2 + "&Pwd=" + TestSupport.PWD, null).getAsJsonObject().get("LastToken").getAsString();
        TestSupport.logIn(ctx, TestSupport.USER, TestSupport.PWD);
        String uid = ZhudiSharedPreferenceUtil.getSharedPreferences(ctx, "user", "uid");
        signUp("1");
        String text = "今晚观星 " + System.nanoTime();
        call(token2, "User/MessageInfo.ashx", "action=sendmessage&Token=" + token2 + "&Message="
                + enc("{\"Messgae_UserID\":\"" + uid + "\",\"Message_Type\":0,\"Message_Content\":\"" + text + "\"}"));

        MyMessageActivity activity = openFromMenu(R.id.tvMenuMessage, MyMessageActivity.class);
        TestSupport.waitFor(() -> shows(activity, "您已成功报名活动“迎新晚会”"));
        activity.findViewById(R.id.tvSelectTwo).performClick();
        TestSupport.waitFor(() -> shows(activity, text));

        ListView lvTwo = (ListView) activity.findViewById(R.id.lvTwo);
        lvTwo.performItemClick(null, 1, 0);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MyMessageDetailActivity detail = Robolectric.buildActivity(MyMessageDetailActivity.class, intent).setup().get();
        assertTrue(shows(detail, text));
        assertTrue(shows(detail, "发送方:小红"));

        detail.findViewById(R.id.rllyRight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("好的" + text);
        dialog.findViewById(R.id.btnSure).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call(token2, "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + token2, null).toString().contains("好的" + text));

        lvTwo.getOnItemLongClickListener().onItemLongClick(lvTwo, null, 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.waitFor(() -> !shows(activity, text));
        assertFalse(call(token(), "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + token(), null).toString().contains(text));
    }

    /** Robolectric 默认外部存储为 removed, 此时启动不建目录; 挂载后启动才建 */
    public static class MountedApplication extends MainApplication {
        @Override
        public void onCreate() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            new File(Variables.APP_PIC_SDPATH).delete();
            super.onCreate();
        }
    }

    @Test
    @Config(application = MountedApplication.class)
    public void startCreatesPictureFolder() {
        assertTrue(new File(Variables.APP_PIC_SDPATH).isDirectory());
    }

    @Test
    public void wxEntryStarts() {
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
