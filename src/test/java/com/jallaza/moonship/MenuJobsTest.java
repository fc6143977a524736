package com.jallaza.moonship;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.jallaza.moonship.ui.activity.menu.MyAttentionActivity;
import com.jallaza.moonship.ui.activity.menu.MyBedroomActivity;
import com.jallaza.moonship.ui.activity.menu.MyJoinActivity;
import com.jallaza.moonship.ui.activity.menu.MyMassActivity;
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
import java.util.ArrayList;
import java.util.List;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1 我的关注, E2 我的寝室与 E4 我的社团的列表, E3 我的活动, E5 我的消息, O1 启动建图片目录, O3 WXEntryActivity */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /** 直接请求替身服务器, 返回 infos */
    private static JsonElement call(String token, String path, String form) throws IOException {
        // Only the "infos" node of the JSON reply is returned. Note that api takes path, token,
        // form, while call takes the token first.
        return api(path, token, form).get("infos");
    }

    /** 从主界面菜单打开 menuId 对应的界面 */
    private static <T extends Activity> T openFromMenu(int menuId, Class<T> cls) {
        // Each call builds a new MainActivity and opens the menu with rllyLeft before clicking the
        // entry.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rllyLeft);
        click(main, menuId);
        // The Intent that MainActivity started is handed to open, so the screen is built with the
        // same extras.
        return open(cls, next(main, cls));
    }

    private static void signUp(String activityId) throws IOException {
        // IsUpdate=0 with an empty User object signs the logged-in user up for the given activity
        // ID; success is the string "True" in infos.
        assertEquals("True", call(pref("token"), "Activity/Activity.ashx", "action=sign&IsUpdate=0&User={}&ID="
                + activityId + "&Token=" + pref("token")).getAsString());
    }

    /** 关注 (pushattention) 或取消关注 (deleteattention) */
    private static void attention(String action, String[] target) throws IOException {
        // target holds {AreaType, AboutID}. The query has no Token parameter, so the user is
        // identified only by the token argument of call.
        assertEquals("True", call(pref("token"), "Attention/Attention.ashx?action=" + action + "&Type=0&AreaType="
                + target[0] + "&AboutID=" + target[1], null).getAsString());
    }

    /** 我的关注中正显示的标签页的列表 */
    private static ListView shownList(Activity a) {
        // rllyFragment holds one child per tab. The first VISIBLE child is taken as the current
        // tab, and its list has the id lv.
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.rllyFragment);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ListView) tabs.getChildAt(i).findViewById(R.id.lv);
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void myFollowsShowInTheirTabs() throws IOException {
        logIn(newAccount("关注者"));
        // Each pair is {AreaType, AboutID} for seed data: activity 1, club 1, dorm 1 and person 2.
        String[][] follows = {{"Activity", "1"}, {"League", "1"}, {"Dormitory", "1"}, {"Person", "2"}};
        for (String[] f : follows) {
            assertEquals("True", call(pref("token"), "Attention/Attention.ashx?action=pushattention&Type=0&AreaType="
                    + f[0] + "&AboutID=" + f[1] + "&Token=" + pref("token"), null).getAsString());
        }
        MyAttentionActivity activity = openFromMenu(R.id.tvMenuAttention, MyAttentionActivity.class);
        waitShows(activity, "迎新晚会");
        int[] tabs = {R.id.rllyGame, R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson};
        // Names follow the tab order above. For the first tab no name is awaited; instead the test
        // waits until 迎新晚会 is gone and the tab's underline view is shown.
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
    public void myFollowsDormsAndClubsLoadAFailedPageAgain() throws IOException {
        logIn(newAccount("十一个关注"));
        List<String[]> follows = new ArrayList<>();
        // Each of the eleven rounds creates a club, a dorm and a new user, so every follow tab
        // gets eleven new entries. The user id is read from logging that new account in with PWD.
        for (int i = 1; i <= 11; i++) {
            follows.add(new String[] {"League", create("League", "社团" + i)});
            follows.add(new String[] {"Dormitory", create("Dormitory", "寝室" + i)});
            follows.add(new String[] {"Person", call("", "User/Login.ashx?action=Login&Account=" + newAccount("朋友" + i)
                    + "&Pwd=" + PWD, null).getAsJsonObject().get("UserID").getAsString()});
        }
        for (String[] target : follows) {
            attention("pushattention", target);
        }
        // This screen is opened directly rather than through the menu; the lists are read from
        // whichever tab is shown.
        MyAttentionActivity activity = open(MyAttentionActivity.class);
        // 活动只有种子里的几个, 凑不满一页: 只看刷新失败后停下
        ListView exercises = shownList(activity);
        waitFor(() -> pullRow(exercises, -1).getVisibility() != View.VISIBLE);
        failedLoadsStop(exercises);
        for (int tab : new int[] {R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson}) {
            click(activity, tab);
            failedPageLoadsAgain(shownList(activity), 11);
        }
        // 我的寝室, 我的社团
        failedPageLoadsAgain((ListView) open(MyBedroomActivity.class).findViewById(R.id.lvBedroom), 11);
        failedPageLoadsAgain((ListView) open(MyMassActivity.class).findViewById(R.id.lvMass), 11);
        // 取消这些关注: 新人和新建的寝室、社团不再排到别处数据的前面
        for (String[] target : follows) {
            attention("deleteattention", target);
        }
    }

    @Test
    public void myActivitiesListsSignUps() throws IOException {
        logIn(USER);
        // Signs USER up for seed activity 2, whose name 观星夜 must then appear in the list.
        signUp("2");
        MyJoinActivity activity = openFromMenu(R.id.tvMenuTake, MyJoinActivity.class);
        waitShows(activity, "观星夜");
        // 活动只有种子里的几个, 凑不满一页: 只看刷新失败后停下
        failedLoadsStop((ListView) activity.findViewById(R.id.lvNews));
    }

    @Test
    public void myMessagesOpenReplyDelete() throws IOException {
        // token2 belongs to USER2, the sender. The receiver is a new account, so its inbox holds
        // only what this test causes.
        String token2 = token(USER2);
        logIn(newAccount("收信人"));
        String uid = pref("uid");
        // The sign-up produces the system message awaited in the first tab below.
        signUp("1");
        // nanoTime makes the text unique, so it can be found among messages left by earlier runs.
        String text = "今晚观星 " + System.nanoTime();
        // The JSON message is URL-encoded because it is sent as a form field.
        call(token2, "User/MessageInfo.ashx", "action=sendmessage&Token=" + token2 + "&Message="
                + URLEncoder.encode("{\"Messgae_UserID\":\"" + uid + "\",\"Message_Type\":0,\"Message_Content\":\""
                + text + "\"}", "UTF-8"));

        MyMessageActivity activity = openFromMenu(R.id.tvMenuMessage, MyMessageActivity.class);
        waitShows(activity, "您已成功报名活动“迎新晚会”");
        // tvSelectTwo switches to the second tab, lvTwo, where the sent message appears.
        click(activity, R.id.tvSelectTwo);
        waitShows(activity, text);

        ListView lvTwo = (ListView) activity.findViewById(R.id.lvTwo);
        // Position 1 is clicked because the row at position 0 is the list's header, as with row +
        // 1 in PeopleJobsTest.
        lvTwo.performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MyMessageDetailActivity detail = open(MyMessageDetailActivity.class, next(activity, MyMessageDetailActivity.class));
        assertTrue(shows(detail, text));
        assertTrue(shows(detail, "发送方:小红"));

        // rllyRight opens the reply dialog. Pressing btnSure with no content must show a toast and
        // leave the dialog open.
        click(detail, R.id.rllyRight);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnSure));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("好的" + text);
        click(dialog.findViewById(R.id.btnSure));
        waitToast("发送成功");
        // The reply is checked from the sender's side, through USER2's Type=0 message page.
        assertTrue(call(token2, "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + token2, null).toString().contains("好的" + text));

        // The long-click listener is called directly on row 1. The second menu item (index 1)
        // deletes the message, which must then leave both the screen and the server list.
        lvTwo.getOnItemLongClickListener().onItemLongClick(lvTwo, null, 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> !shows(activity, text));
        assertFalse(call(pref("token"), "User/MessageInfo.ashx?action=getpagelist&PageIndex=1&PageSize=10&Type=0&Token="
                + pref("token"), null).toString().contains(text));
    }

    @Test
    public void myMessagesLoadAFailedPageAgain() throws IOException {
        String token2 = token(USER2);
        logIn(newAccount("十一条消息"));
        // Each round adds one sign-up system message and one private message from USER2, so both
        // tabs reach eleven entries.
        for (int i = 1; i <= 11; i++) {
            signUp("1");
            call(token2, "User/MessageInfo.ashx", "action=sendmessage&Message=" + URLEncoder.encode(
                    "{\"Messgae_UserID\":\"" + pref("uid") + "\",\"Message_Content\":\"第" + i + "条\"}", "UTF-8"));
        }
        MyMessageActivity activity = open(MyMessageActivity.class);
        failedPageLoadsAgain((ListView) activity.findViewById(R.id.lvOne), 11);
        click(activity, R.id.tvSelectTwo);
        failedPageLoadsAgain((ListView) activity.findViewById(R.id.lvTwo), 11);
    }

    /** Robolectric 默认外部存储为 removed, 此时启动不建目录; 挂载后启动才建 */
    public static class MountedApplication extends MainApplication {
        @Override
        public void onCreate() {
            // Storage is mounted and any existing folder is removed before
            // MainApplication.onCreate runs, so a folder found later was made during start.
            // File.delete removes a directory only when it is empty.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            new File(Variables.APP_PIC_SDPATH).delete();
            super.onCreate();
        }
    }

    @Test
    @Config(application = MountedApplication.class)
    public void startCreatesPictureFolder() {
        // Only the application class differs in this test, and the check runs after its onCreate.
        assertTrue(new File(Variables.APP_PIC_SDPATH).isDirectory());
    }

    @Test
    public void wxEntryStarts() {
        Activity activity = open(WXEntryActivity.class);
        // Setting the activity up must leave it running rather than finishing at once.
        assertFalse(activity.isFinishing());
    }
}
