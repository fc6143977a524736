package com.jallaza.moonship;

import android.app.Activity;
import android.app.Dialog;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1 我的关注, E3 我的活动, E5 我的消息, O1 启动建图片目录, O3 WXEntryActivity */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /** 直接请求替身服务器, 返回 infos */
    private static JsonElement call(String token, String path, String form) throws IOException {
        return api(path, token, form).get("infos");
    }

    /** 从主界面菜单打开 menuId 对应的界面 */
    private static <T extends Activity> T openFromMenu(int menuId, Class<T> cls) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rllyLeft);
        click(main, menuId);
        return open(cls, next(main, cls));
    }

    private static void signUp(String activityId) throws IOException {
        assertEquals("True", call(pref("token"), "Activity/Activity.ashx", "action=sign&IsUpdate=0&User={}&ID="
                + activityId + "&Token=" + pref("token")).getAsString());
    }

    @Test
    public void myFollowsShowInTheirTabs() throws IOException {
        logIn(newAccount("关注者"));
        String[][] follows = {{"Activity", "1"}, {"League", "1"}, {"Dormitory", "1"}, {"Person", "2"}};
        for (String[] f : follows) {
            assertEquals("True", call(pref("token"), "Attention/Attention.ashx?action=pushattention&Type=0&AreaType="
                    + f[0] + "&AboutID=" + f[1] + "&Token=" + pref("token"), null).getAsString());
        }
        MyAttentionActivity activity = openFromMenu(R.id.tvMenuAttention, MyAttentionActivity.class);
        waitShows(activity, "迎新晚会");
        int[] tabs = {R.id.rllyGame, R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson};
        String[] names = {null, "天文社", "梅园3舍201", "小红"};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            String name = names[i];
            if (name == null) {
                waitFor(() -> !shows(activity, "迎新晚会"));
                assertTrue(activity.findViewById(R.id.viewGameLine).isShown());
            } else {
                waitShows(activity, name);
            }
        }
    }

    @Test
    public void myActivitiesListsSignUps() throws IOException {
        logIn(USER);
        signUp("2");
        MyJoinActivity activity = openFromMenu(R.id.tvMenuTake, MyJoinActivity.class);
        waitShows(activity, "观星夜");
    }

    @Test
    public void myMessagesOpenReplyDelete() throws IOException {
        String token2 = call("", "User/Login.ashx?action=Login&DeviceId=t&DeviceType=android&Account="
                + USER2 + "&Pwd=" + PWD, null).getAsJsonObject().get("LastToken").getAsString();
        logIn(newAccount("收信人"));
        String uid = pref("uid");
        signUp("1");
        String text = "今晚观星 " + System.nanoTime();
        call(token2, "User/MessageInfo.ashx", "action=sendmessage&Token=" + token2 + "&Message="
                + URLEncoder.encode("{\"Messgae_UserID\":\"" + uid + "\",\"Message_Type\":0,\"Message_Content\":\""
                + text + "\"}", "UTF-8"));

        MyMessageActivity activity = openFromMenu(R.id.tvMenuMessage, MyMessageActivity.class);
        waitShows(activity, "您已成功报名活动“迎新晚会”");
        click(activity, R.id.tvSelectTwo);
        waitShows(activity, text);

        ListView lvTwo = (ListView) activity.findViewById(R.id.lvTwo);
        lvTwo.performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MyMessageDetailActivity detail = open(MyMessageDetailActivity.class, next(activity, MyMessageDetailActivity.class));
        assertTrue(shows(detail, text));
        assertTrue(shows(detail, "发送方:小红"));

        click(detail, R.id.rllyRight);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnSure));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("好的" + text);
        click(dialog.findViewById(R.id.btnSure));
        waitToast("发送成功");
        assertTrue(call(token2, "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + token2, null).toString().contains("好的" + text));

        lvTwo.getOnItemLongClickListener().onItemLongClick(lvTwo, null, 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> !shows(activity, text));
        assertFalse(call(pref("token"), "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + pref("token"), null).toString().contains(text));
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
        Activity activity = open(WXEntryActivity.class);
        assertFalse(activity.isFinishing());
    }
}
