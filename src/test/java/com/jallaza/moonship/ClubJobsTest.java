/*
 * Robolectric tests for the club screens. They cover the home club tab, the filtered club list,
 * club details and their member menu, creating and editing a club, member roles, funds,
 * announcements with likes, reports and comments, visitor and member lists, and paging after a
 * failed load. Most tests log in as a fixed user and open club 1 through detail(), then move to
 * each next screen with follow and hand results back through receiveResult. List contents are read
 * from the adapters as model fields, so assertions wait for asynchronous loads rather than
 * checking views.
 */
package com.jallaza.moonship;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.MassReview;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.MoneyDetail;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.ui.activity.common.FaMassSpeakActivity;
import com.jallaza.moonship.ui.activity.common.JoinActivity;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.mass.EditMassActivity;
import com.jallaza.moonship.ui.activity.mass.MassDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassDetailMoneyActivity;
import com.jallaza.moonship.ui.activity.mass.MassDetailPeopleActivity;
import com.jallaza.moonship.ui.activity.mass.MassFaSpeakActivity;
import com.jallaza.moonship.ui.activity.mass.MassListActivity;
import com.jallaza.moonship.ui.activity.mass.MassLiuLanUserListActivity;
import com.jallaza.moonship.ui.activity.mass.MassSpeakCommentListActivity;
import com.jallaza.moonship.ui.activity.mass.MassSpeakDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassSpeakListActivity;
import com.jallaza.moonship.ui.activity.mass.RenqiUserListActivity;
import com.jallaza.moonship.ui.activity.mass.SetupMassActivity;
import com.jallaza.moonship.ui.activity.menu.MyMassActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4, C1–C9, E4: 社团 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {

    /**
     * Opens class c with the intent that next returns for a, chaining one screen to the next.
     */
    private static <T extends Activity> T follow(Activity a, Class<T> c) {
        return open(c, next(a, c));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> items(Activity a, int id, Function<T, String> f) {
        List<String> out = new ArrayList<>();
        Adapter adapter = ((AdapterView<?>) a.findViewById(id)).getAdapter();
        // A null adapter ends the loop at once and gives an empty list. Null items are skipped, so
        // indexes in the result can differ from adapter positions.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                // The cast is unchecked: f must accept the adapter's model type, or a
                // ClassCastException is thrown when f is applied.
                out.add(f.apply((T) adapter.getItem(i)));
            }
        }
        return out;
    }

    private static List<String> clubs(Activity a, int id) {
        return items(a, id, (Mass m) -> m.getLeague_Name());
    }

    private static List<String> users(Activity a, int id) {
        return items(a, id, (User u) -> u.getAlias());
    }

    /**
     * A minimal club 1 model, passed as the model extra.
     */
    private static Intent club1() {
        Mass mass = new Mass();
        mass.setLeague_ID("1");
        mass.setLeague_Name("天文社");
        return new Intent().putExtra("model", mass);
    }

    private static MassDetailActivity detail() {
        MassDetailActivity d = open(MassDetailActivity.class, club1());
        // The leader's name appearing marks the detail as loaded.
        waitFor(() -> text(d, R.id.tvMassShezhang).contains("王明"));
        return d;
    }

    /** 以社员身份从社团详情发布一条说说, 返回详情界面 */
    private static MassDetailActivity postAnnouncement(String title) {
        // Posts as USER2, a club member, through the first menu entry. The detail page reloads its
        // announcement list once the post's result is handed back.
        logIn(USER2);
        MassDetailActivity d = detail();
        menu(d, R.id.tvOne);
        Intent intent = next(d, FaMassSpeakActivity.class);
        FaMassSpeakActivity fa = open(FaMassSpeakActivity.class, intent);
        type(fa, R.id.etSpeakName, title);
        type(fa, R.id.etSpeakContent, title + "的内容");
        click(fa, R.id.btnFinish);
        waitFor(fa::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        shadowOf(d).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> items(d, R.id.lvMassSpeak, (MassSpeak s) -> s.getLeague_AdsTitle()).contains(title));
        return d;
    }

    @Test
    public void clubTabShowsNoticeActivitiesAndClubs() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tvMass);
        // Waits until the notice, the club grid and the activity list have all loaded.
        waitFor(() -> text(main, R.id.tvNotice).equals("社团招新开始了")
                && clubs(main, R.id.gvMassShetuan).contains("天文社")
                && items(main, R.id.lvMassNew, (Exercise e) -> e.getActivity_Name()).contains("观星夜"));
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvMassShetuan);
        grid.performItemClick(null, 0, 0);
        // Tapping the first grid cell must open the detail for that club.
        assertEquals("天文社", ((Mass) next(main, MassDetailActivity.class).getSerializableExtra("model")).getLeague_Name());
    }

    @Test
    public void clubListFiltersByRegion() throws IOException {
        MassListActivity list = open(MassListActivity.class);
        waitFor(() -> clubs(list, R.id.lvMass).contains("天文社"));
        click(list, R.id.ivShare);
        click(list, R.id.lilyProvince);
        Intent select = next(list, SelectListActivity.class);
        // Picking Zhejiang with code 002 must drop 天文社 from the list.
        shadowOf(list).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("name", "浙江省").putExtra("code", "002"));
        waitFor(() -> !clubs(list, R.id.lvMass).contains("天文社"));
        assertEquals("浙江省", text(list, R.id.tvProvince));
        click(list, R.id.lilyCity);
        shadowOf(list).receiveResult(next(list, SelectListActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("name", "杭州市").putExtra("code", "002001"));
        // Changing the province after a city was picked resets the city label to 城市. With
        // Jiangsu's code 001, 天文社 comes back.
        click(list, R.id.lilyProvince);
        shadowOf(list).receiveResult(next(list, SelectListActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("name", "江苏省").putExtra("code", "001"));
        waitFor(() -> clubs(list, R.id.lvMass).contains("天文社"));
        assertEquals("城市", text(list, R.id.tvCity));
        // 社团多于一页时: 加载更多失败后再加载
        logIn(newAccount("十一个新社"));
        // Eleven new clubs give more rows than one page holds.
        for (int i = 1; i <= 11; i++) {
            create("League", "新社" + i);
        }
        // The count returned for status=1 is the row count the list must reach after loading more.
        int all = api("League/League.ashx?action=getpageList&status=1", "", null).getAsJsonArray("infos").size();
        failedPageLoadsAgain((ListView) open(MassListActivity.class).findViewById(R.id.lvMass), all);
    }

    @Test
    public void clubDetailShowsInfoAndMenuOpensScreens() {
        logIn(USER2);
        MassDetailActivity d = detail();
        assertTrue(text(d, R.id.tvMassMobile).endsWith("13800000001"));
        assertTrue(text(d, R.id.tvSchool).contains("南京大学"));
        // 简介先全部显示, 每点一次展开/收起就切换
        TextView content = (TextView) d.findViewById(R.id.tvContent);
        // A max-lines value of MAX_VALUE means the intro starts fully shown. Each toggle switches
        // between 2 lines with 展开 and full length with 收起.
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        click(d, R.id.tvContentMore);
        assertEquals(2, content.getMaxLines());
        assertEquals("展开", text(d, R.id.tvContentMore));
        click(d, R.id.tvContentMore);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals("收起", text(d, R.id.tvContentMore));
        waitFor(() -> users(d, R.id.gvMassSheyuan).containsAll(Arrays.asList("小明", "小红"))
                && items(d, R.id.lvMassNew, (Exercise e) -> e.getActivity_Name()).contains("观星夜"));
        // tvTwo to tvFive open join with type League, then members and funds for id 1, then the
        // edit screen with isAdmin 0 for this non-admin member.
        menu(d, R.id.tvTwo);
        assertEquals("League", next(d, JoinActivity.class).getStringExtra("type"));
        menu(d, R.id.tvThree);
        assertEquals("1", next(d, MassDetailPeopleActivity.class).getStringExtra("id"));
        menu(d, R.id.tvFour);
        assertEquals("1", next(d, MassDetailMoneyActivity.class).getStringExtra("id"));
        menu(d, R.id.tvFive);
        assertEquals(0, ((Mass) next(d, EditMassActivity.class).getSerializableExtra("model")).getIsAdmin());
    }

    @Test
    public void clubMenuNeedsLoginAndMembership() {
        MassDetailActivity anonymous = detail();
        // Without login, the funds entry opens login. A logged-in non-member gets a toast for
        // funds and for posting, and nothing is started.
        menu(anonymous, R.id.tvFour);
        next(anonymous, LoginActivity.class);
        logIn(USER4);
        MassDetailActivity d = detail();
        menu(d, R.id.tvFour);
        assertEquals("您不属于该社团", ShadowToast.getTextOfLatestToast());
        menu(d, R.id.tvOne);
        assertEquals("您不属于该社团", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void createClubWithLogoAndProofs() throws IOException {
        logIn(USER4);
        MyMassActivity my = open(MyMassActivity.class);
        click(my, R.id.btnNew);
        SetupMassActivity s = follow(my, SetupMassActivity.class);
        // The leader name and school are prefilled from the logged-in user before the form is
        // filled in.
        waitFor(() -> text(s, R.id.etSir).equals("张强") && text(s, R.id.tvSchool).equals("浙江大学"));
        type(s, R.id.etName, "机器人社");
        type(s, R.id.etType, "科技");
        type(s, R.id.etTeacher, "周老师");
        type(s, R.id.etContent, "造机器人");
        click(s, R.id.ivSelectLogo);
        // The logo goes through the picker and then a crop: a picture is written at the crop
        // output path before the crop result comes back.
        shadowOf(s).receiveResult(next(s, PhotoPickerActivity.class), Activity.RESULT_OK, photos(1));
        Intent crop = shadowOf(s).getNextStartedActivity();
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Two proof photos are picked without any crop step.
        click(s, R.id.ivSelectFile);
        shadowOf(s).receiveResult(next(s, PhotoPickerActivity.class), Activity.RESULT_OK, photos(2));
        click(s, R.id.btnSetUp);
        waitFor(s::isFinishing);
        assertEquals("申请成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // Every dialog shown during submission must be closed by the time the page finishes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        MyMassActivity mine = open(MyMassActivity.class);
        waitFor(() -> clubs(mine, R.id.lvMass).contains("机器人社"));
        AdapterView<?> lv = (AdapterView<?>) mine.findViewById(R.id.lvMass);
        // The +1 offset assumes one row comes before the club rows in the list's positions.
        int pos = clubs(mine, R.id.lvMass).indexOf("机器人社") + 1;
        lv.performItemClick(null, pos, pos);
        MassDetailActivity d = follow(mine, MassDetailActivity.class);
        waitFor(() -> text(d, R.id.tvSchool).endsWith("浙江大学玉泉校区"));
        // 资料页显示上传的标志和两张证明
        menu(d, R.id.tvFive);
        Mass club = (Mass) next(d, EditMassActivity.class).getSerializableExtra("model");
        assertTrue(club.getLeague_Logo().startsWith("http://cdn.club-app.example/@"));
        // The certify field joins the proofs with a pipe, which is escaped in the regex, so two
        // uploads give two parts.
        assertEquals(2, club.getLeague_Certify().split("\\|").length);
    }

    @Test
    public void formsRefuseMissingFields() throws IOException {
        logIn(USER4);
        SetupMassActivity s = open(SetupMassActivity.class);
        // Waits for the school to load, so the proof file is the form's only missing field.
        waitFor(() -> text(s, R.id.tvSchool).equals("浙江大学"));
        type(s, R.id.etName, "无证社");
        type(s, R.id.etType, "科技");
        type(s, R.id.etTeacher, "周老师");
        type(s, R.id.etContent, "没有证明");
        click(s, R.id.btnSetUp);
        assertEquals("请选择证明文件", ShadowToast.getTextOfLatestToast());
        FaMassSpeakActivity fa = open(FaMassSpeakActivity.class, new Intent().putExtra("id", "1"));
        type(fa, R.id.etSpeakContent, "没有主题");
        click(fa, R.id.btnFinish);
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        // 选的图片在发布前被删掉: 提示重新选择, 不上传也不崩溃
        settle();
        click(fa, R.id.ivSelectFile);
        Intent gone = photos(1);
        // Deleting the picked file leaves a selection that points at nothing.
        assertTrue(new File(gone.getStringArrayListExtra("SELECTED_PHOTOS").get(0)).delete());
        shadowOf(fa).receiveResult(next(fa, PhotoPickerActivity.class), Activity.RESULT_OK, gone);
        type(fa, R.id.etSpeakName, "图片没了");
        click(fa, R.id.btnFinish);
        // The refusal text comes from the no_img string resource.
        waitToast(fa.getString(R.string.no_img));
        settle();
        MassFaSpeakActivity c = open(MassFaSpeakActivity.class, new Intent().putExtra("id", "1").putExtra("type", "model"));
        click(c, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // None of the three refused forms may close.
        assertFalse(s.isFinishing() || fa.isFinishing() || c.isFinishing());
    }

    @Test
    public void onlyAdminEditsClub() {
        logIn(USER2);
        MassDetailActivity member = detail();
        menu(member, R.id.tvFive);
        EditMassActivity refused = follow(member, EditMassActivity.class);
        // A member sees the edit form disabled and the submit button not clickable.
        assertFalse(refused.findViewById(R.id.etName).isEnabled());
        assertFalse(refused.findViewById(R.id.btnSetUp).isClickable());

        logIn(USER);
        MassDetailActivity d = detail();
        menu(d, R.id.tvFive);
        EditMassActivity e = follow(d, EditMassActivity.class);
        // The admin's form shows the current campus. After saving, the detail's school line ends
        // with the school plus the new campus.
        assertEquals("仙林校区", text(e, R.id.etCampus));
        type(e, R.id.etCampus, "仙林新校区");
        type(e, R.id.etTeacher, "陈教授");
        click(e, R.id.btnSetUp);
        waitFor(e::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        MassDetailActivity again = detail();
        waitFor(() -> text(again, R.id.tvSchool).endsWith("南京大学仙林新校区"));
    }

    @Test
    public void adminSetsMemberRole() {
        logIn(USER);
        MassDetailPeopleActivity p = open(MassDetailPeopleActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> users(p, R.id.lvUser).contains("小红"));
        int row = users(p, R.id.lvUser).indexOf("小红");
        // Builds the row view directly from the adapter. The role label is the TextView whose id
        // equals the row index.
        ViewGroup rowView = (ViewGroup) p.adapter.getView(row, null, (ViewGroup) p.findViewById(R.id.lvUser));
        View role = find(rowView, v -> v instanceof TextView && v.getId() == row);
        Predicate<View> cadre = v -> v instanceof TextView && ((TextView) v).getText().toString().equals("干事");
        // Clicks the label again on each poll until the latest dialog is showing and contains a 干事
        // row.
        waitFor(() -> {
            role.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && find(sheet.getWindow().getDecorView(), cadre) != null;
        });
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cadre));
        // The model for that row must switch to 干事 once the change is saved.
        waitFor(() -> "干事".equals(p.adapter.getItem(row).getAboutRoleName()));
    }

    private static View find(View v, Predicate<View> p) {
        // Depth-first, checking the parent before its children. Returns the first match, or null
        // if nothing matches.
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void memberSeesClubFunds() {
        logIn(USER2);
        MassDetailActivity d = detail();
        menu(d, R.id.tvFour);
        MassDetailMoneyActivity m = follow(d, MassDetailMoneyActivity.class);
        // The balance is income minus spending: 200.00 - 50.50 = 149.50.
        waitFor(() -> text(m, R.id.tvBlance).equals("149.50"));
        assertEquals("总收入：￥200.00", text(m, R.id.tvAllIn));
        assertEquals("总支出：￥50.50", text(m, R.id.tvAllOut));
        // Entries are expected in this order, the purchase before the dues.
        assertEquals(Arrays.asList("购买望远镜", "会费"),
                items(m, R.id.lv, (MoneyDetail x) -> x.getPaymentType()));
    }

    @Test
    public void announcementsListDetailLikeAndReport() {
        // 详情没能取到时点举报: 不打开举报页
        whileDown(() -> {
            MassSpeakDetailActivity early = open(MassSpeakDetailActivity.class, new Intent().putExtra("model", new MassSpeak()));
            click(early, R.id.tvSpeakReport);
            assertNull(shadowOf(early).getNextStartedActivity());
        });
        MassDetailActivity d = postAnnouncement("观星须知");
        click(d, R.id.tvMassSpeak);
        MassSpeakListActivity list = follow(d, MassSpeakListActivity.class);
        waitFor(() -> items(list, R.id.lvSpeaks, (MassSpeak s) -> s.getLeague_AdsTitle()).contains("观星须知"));
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lvSpeaks);
        // Uses the same +1 position offset as the club list.
        int pos = items(list, R.id.lvSpeaks, (MassSpeak s) -> s.getLeague_AdsTitle()).indexOf("观星须知") + 1;
        lv.performItemClick(null, pos, pos);
        MassSpeakDetailActivity s = follow(list, MassSpeakDetailActivity.class);
        waitFor(() -> text(s, R.id.tvSpeakName).equals("观星须知"));
        assertEquals("观星须知的内容", text(s, R.id.tvSpeakContent));
        assertEquals("来源:小红", text(s, R.id.tvSpeakSource));
        click(s, R.id.lilyZan);
        // A single like must show a count of 1.
        waitFor(() -> text(s, R.id.tvSpeakZan).equals("1"));
        click(s, R.id.tvSpeakReport);
        Intent report = next(s, ReportActivity.class);
        // The report must carry type 1 and a non-empty announcement id.
        assertEquals(1, report.getIntExtra("type", 0));
        assertFalse(report.getStringExtra("AdsID").isEmpty());
    }

    @Test
    public void commentOnClubAndAnnouncement() {
        MassDetailActivity d = postAnnouncement("评论测试公告");
        // The total comment label is saved so the test can check it changes after posting.
        String before = text(d, R.id.tvAllComment);
        click(d, R.id.tvSpeakComment);
        Intent intent = next(d, MassFaSpeakActivity.class);
        MassFaSpeakActivity c = open(MassFaSpeakActivity.class, intent);
        type(c, R.id.etContent, "社团真好");
        click(c, R.id.btnFinish);
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        shadowOf(d).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> items(d, R.id.lvPinglun, (MassReview r) -> r.getLeague_ReviewContent()).contains("社团真好"));
        assertTrue(!before.equals(text(d, R.id.tvAllComment)));
        click(d, R.id.btnMore);
        MassSpeakCommentListActivity all = follow(d, MassSpeakCommentListActivity.class);
        waitFor(() -> items(all, R.id.lvComment, (MassReview r) -> r.getLeague_ReviewContent()).contains("社团真好"));

        AdapterView<?> lv = (AdapterView<?>) d.findViewById(R.id.lvMassSpeak);
        // No offset here: the position from items is used directly.
        int pos = items(d, R.id.lvMassSpeak, (MassSpeak s) -> s.getLeague_AdsTitle()).indexOf("评论测试公告");
        lv.performItemClick(null, pos, pos);
        MassSpeakDetailActivity s = follow(d, MassSpeakDetailActivity.class);
        // A fresh announcement starts with no comments.
        waitFor(() -> text(s, R.id.tvSpeakAllComment).equals("所有评论(0)"));
        click(s, R.id.tvSpeakComment);
        Intent speak = next(s, MassFaSpeakActivity.class);
        MassFaSpeakActivity sc = open(MassFaSpeakActivity.class, speak);
        // The text contains &, #, + and % to check that these characters reach the server intact.
        type(sc, R.id.etContent, "写得好 & #1 +100%");
        click(sc, R.id.btnFinish);
        waitFor(sc::isFinishing);
        shadowOf(s).receiveResult(speak, Activity.RESULT_OK, null);
        waitFor(() -> items(s, R.id.lvSpeak, (MassReview r) -> r.getLeague_ReviewContent()).contains("写得好 & #1 +100%"));
        assertEquals("所有评论(1)", text(s, R.id.tvSpeakAllComment));
        click(s, R.id.btnMore);
        MassSpeakCommentListActivity speakAll = follow(s, MassSpeakCommentListActivity.class);
        // The full list must hold exactly this one comment.
        waitFor(() -> items(speakAll, R.id.lvComment, (MassReview r) -> r.getLeague_ReviewContent()).equals(Arrays.asList("写得好 & #1 +100%")));
    }

    @Test
    public void visitorsAndMembersLists() {
        logIn(USER4);
        MassDetailActivity d = detail();
        click(d, R.id.tvMassLiulan);
        MassLiuLanUserListActivity visitors = follow(d, MassLiuLanUserListActivity.class);
        // Visitors must include 阿强, while the members list below must not.
        waitFor(() -> users(visitors, R.id.lvUser).contains("阿强"));
        click(d, R.id.tvMassRenqi);
        RenqiUserListActivity members = follow(d, RenqiUserListActivity.class);
        assertEquals("社员", text(members, R.id.tvTitle));
        waitFor(() -> users(members, R.id.lvUser).containsAll(Arrays.asList("小明", "小红")));
        assertFalse(users(members, R.id.lvUser).contains("阿强"));
    }

    /** 第一页 10 行; 服务器不可用时刷新和加载更多都会停下, 之后加载更多拿到第 11 行 */
    private static void loadsAFailedPageAgain(Class<? extends Activity> c, String id, int list) {
        // Opens c with the id extra and expects the list to reach 11 rows after a failed load.
        failedPageLoadsAgain((ListView) open(c, "id", id).findViewById(list), 11);
    }

    @Test
    public void clubListsLoadAFailedPageAgain() throws IOException {
        // 新社团: 社长和 10 个社员都看过它, 有 11 条说说, 第一条说说有 11 条评论
        logIn(newAccount("十一人社长"));
        String id = create("League", "十一人社");
        api("League/League.ashx?action=getLeagueInfo&ID=" + id, pref("token"), null);
        // Ten members join and each views the club. With the leader, that makes 11 rows for both
        // members and visitors.
        for (int i = 1; i <= 10; i++) {
            String token = token(newAccount("社员" + i));
            api("League/BaseLeague.ashx", token, "action=add&League_id=" + id);
            api("League/League.ashx?action=getLeagueInfo&ID=" + id, token, null);
        }
        announcements("League", id, 11);
        // The first announcement's id is the one that receives the 11 comments.
        String ads = api("Announcement/Announcement.ashx?action=getpagelist&AreaType=League&AboutID=" + id, "", null)
                .getAsJsonArray("infos").get(0).getAsJsonObject().get("League_AdsID").getAsString();
        reviews("League", "League_AdsID", ads, 11);
        loadsAFailedPageAgain(MassDetailPeopleActivity.class, id, R.id.lvUser);
        loadsAFailedPageAgain(RenqiUserListActivity.class, id, R.id.lvUser);
        loadsAFailedPageAgain(MassLiuLanUserListActivity.class, id, R.id.lvUser);
        loadsAFailedPageAgain(MassSpeakListActivity.class, id, R.id.lvSpeaks);
        // The comment list is keyed by the announcement id, not the club id.
        loadsAFailedPageAgain(MassSpeakCommentListActivity.class, ads, R.id.lvComment);
        // 经费没有能新建的账目: 只看失败的刷新会停下
        MassDetailMoneyActivity m = open(MassDetailMoneyActivity.class, "id", id);
        waitFor(() -> text(m, R.id.tvBlance).equals("0.00"));
        failedLoadsStop((ListView) m.findViewById(R.id.lv));
    }

    @Test
    public void myClubsListsMineAndOffersJoinAndCreate() {
        logIn(USER2);
        MyMassActivity my = open(MyMassActivity.class);
        // USER2's clubs include 天文社, and both buttons must start their screens.
        waitFor(() -> clubs(my, R.id.lvMass).contains("天文社"));
        click(my, R.id.btnAdd);
        next(my, MassListActivity.class);
        click(my, R.id.btnNew);
        next(my, SetupMassActivity.class);
    }
}
