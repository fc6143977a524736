/*
 * Robolectric tests that drive the home screen and the activity, notice, sport, picture, web and
 * report screens, checking shown text, toasts, started intents and, in places, records in the
 * server's Store. Navigation is followed by hand: a click leaves an intent in the shadow's queue,
 * next(...) or getNextStartedActivityForResult takes it out, and open(...) builds the target
 * screen from that intent. Child screens report back through shadowOf(parent).receiveResult with
 * the same intent that started them. The private helpers openExercise, commentWithPicture, signUp
 * and openNotice chain these steps for several tests, and the tests call logIn before them where a
 * screen needs a signed-in user.
 */
package com.jallaza.moonship;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseFaSpeakActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseRegistrationActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseSignListActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseSpeakCommentListActivity;
import com.jallaza.moonship.ui.activity.common.NoticeCommentListActivity;
import com.jallaza.moonship.ui.activity.common.NoticeDetailActivity;
import com.jallaza.moonship.ui.activity.common.NoticeFaSpeakActivity;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.common.SportDetailActivity;
import com.jallaza.moonship.ui.activity.common.SportListActivity;
import com.jallaza.moonship.ui.activity.common.WebViewActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.utils.Variables;
import com.jallaza.moonship.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;
import standin.StandInServer.Store;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2 首页, B1-B10 活动/公告/比赛/图片/网页/举报 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityJobsTest {

    /**
     * Clicks a list row by adapter position, but only once the adapter exists and holds more than
     * position rows, so position 1 needs at least two rows; performItemClick with a null view and
     * id 0 reaches the item-click listener without a real row view.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        AdapterView<?> lv = (AdapterView<?>) activity.findViewById(listId);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        lv.performItemClick(null, position, 0);
    }

    /** 从首页磁贴进入活动列表, 点第 1 行进入详情 */
    private static ExerciseDetailActivity openExercise(int tile, String name) {
        // A new home screen is built on every call, so a test that logs in between two calls, as
        // the follow test does, gets screens built after the login.
        MainActivity main = open(MainActivity.class);
        click(main, tile);
        ExerciseListActivity list = open(ExerciseListActivity.class, next(main, ExerciseListActivity.class));
        waitShows(list, name);
        // Every tile uses position 1, so each tile's list must have the named activity there for
        // the waitShows on the detail to pass.
        clickRow(list, R.id.lvNews, 1);
        ExerciseDetailActivity detail = open(ExerciseDetailActivity.class, next(list, ExerciseDetailActivity.class));
        waitShows(detail, name);
        return detail;
    }

    /** 在活动详情发一条带图片的评论, 回到详情 */
    private static void commentWithPicture(ExerciseDetailActivity detail, String content) throws Exception {
        click(detail, R.id.tvSpeakComment);
        // The intent is taken out of the shadow's queue, and the same object is passed back to
        // receiveResult at the end so Robolectric can match the result to this request.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ExerciseFaSpeakActivity fa = open(ExerciseFaSpeakActivity.class, intent);
        // Finishing with no content must show only the prompt toast and leave the screen open.
        click(fa, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        click(fa, R.id.ivSelectLogo);
        // The picker started by the logo click is answered directly with RESULT_OK and the
        // photos(1) data, so no gallery screen runs.
        shadowOf(fa).receiveResult(shadowOf(fa).getNextStartedActivity(), Activity.RESULT_OK, photos(1));
        type(fa, R.id.etContent, content);
        settle();
        click(fa, R.id.btnFinish);
        // The screen must finish with RESULT_OK, and the detail then gets RESULT_OK with no data;
        // callers wait for the comment text on the detail after this.
        waitFor(fa::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fa).getResultCode());
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** 报名: 资料由服务器预填, 提交后返回详情 */
    private static ExerciseRegistrationActivity signUp(ExerciseDetailActivity detail) {
        click(detail, R.id.btnSign);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ExerciseRegistrationActivity reg = open(ExerciseRegistrationActivity.class, intent);
        // The name field is filled from the server for the logged-in user, and waiting for it to
        // be non-empty keeps the mobile edit and submit from running before that prefill.
        waitFor(() -> !text(reg, R.id.etName).isEmpty());
        type(reg, R.id.etMobile, "13900000001");
        click(reg, R.id.btnSubmit);
        // Finishing is the sign that submit went through; the assertion below reads the first sign
        // record for this activity id and the uid pref and checks the User object posted with it.
        waitFor(reg::isFinishing);
        // 改过的手机号随报名提交
        assertEquals("13900000001", Store.rels(StandInServer.SIGN, "Activity", intent.getStringExtra("id"), pref("uid"))
                .get(0).getAsJsonObject("User").get("Mobile").getAsString());
        // The registration's own result code is forwarded rather than a fixed RESULT_OK, and
        // signedUpUsersList checks it through the returned screen.
        shadowOf(detail).receiveResult(intent, shadowOf(reg).getResultCode(), null);
        return reg;
    }

    @Test
    public void homeTabShowsListsTickerAndOpensTiles() {
        startServer();
        // Built with a controller instead of open(...) so the test can take the screen through
        // pause, stop and destroy at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitShows(main, "迎新晚会", "观星夜", "宿舍聚餐", "校园马拉松", "社团篮球友谊赛", "平台上线公告");
        // The tiles are clicked only after viewPager has an adapter.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        // 公告每 3 秒向上翻一条
        waitShows(main, "国庆放假通知");

        // No logIn runs in this test, so lilyOne must lead to LoginActivity.
        click(main, R.id.lilyOne);
        next(main, LoginActivity.class);
        // lilySix and tvFourMore both open ExerciseListActivity, and the type extra tells them
        // apart: Dormitory and League.
        click(main, R.id.lilySix);
        assertEquals("Dormitory", next(main, ExerciseListActivity.class).getStringExtra("type"));
        click(main, R.id.tvFourMore);
        assertEquals("League", next(main, ExerciseListActivity.class).getStringExtra("type"));
        controller.pause().stop().destroy();
    }

    @Test
    public void activityListByTypeOpensDetail() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.lilyTwo);
        ExerciseListActivity list = open(ExerciseListActivity.class, next(main, ExerciseListActivity.class));
        waitShows(list, "观星夜");
        // The list title comes from the tile that opened it.
        assertEquals("社团活动", text(list, R.id.tvTitle));
        failedLoadsStop((ListView) list.findViewById(R.id.lvNews));
        clickRow(list, R.id.lvNews, 1);
        // The detail gets the clicked row's Exercise as the serializable model extra, and its name
        // must match the activity shown at position 1.
        Exercise model = (Exercise) next(list, ExerciseDetailActivity.class).getSerializableExtra("model");
        assertEquals("观星夜", model.getActivity_Name());
    }

    /**
     * Runs with Robolectric's native graphics, so image files are handled by real Android graphics
     * code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityDetailShowsHtmlPicturesAndFollows() throws Exception {
        ExerciseDetailActivity detail = openExercise(R.id.lilyFive, "迎新晚会");
        waitShows(detail, "大礼堂");
        // 介绍中的图片经 MyImageDownLoader 下载到图片目录
        File pic = new File(Variables.APP_PIC_SDPATH + "http://pic.campus-app.example/@/seed/act.jpg".hashCode());
        waitFor(pic::exists);
        // Following with no user logged in leads to LoginActivity.
        click(detail, R.id.btnAtten);
        next(detail, LoginActivity.class);

        logIn(USER4);
        // The detail is opened again after login so its follow state and count belong to the
        // logged-in user.
        detail = openExercise(R.id.lilyFive, "迎新晚会");
        TextView count = (TextView) detail.findViewById(R.id.tvAttenNumber);
        // The count is parsed as an integer, so it must be plain digits; following must raise it
        // by exactly one, and unfollowing must restore the same text.
        String before = count.getText().toString();
        click(detail, R.id.btnAtten);
        waitToast("关注成功");
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(count.getText().toString()));
        click(detail, R.id.btnAtten);
        waitToast("取消关注");
        assertEquals(before, count.getText().toString());
        // 下载中断留下的残缺图片文件: 详情照常显示
        Files.write(pic.toPath(), new byte[] {1, 2, 3});
        waitShows(openExercise(R.id.lilyFive, "迎新晚会"), "所有评论(");
    }

    @Test
    public void activityDetailTapsBeforeItLoadedDoNothing() {
        logIn(USER4);
        // The model carries only Activity_ID 1, so the detail can show nothing more unless its own
        // request succeeds.
        Exercise model = new Exercise();
        model.setActivity_ID("1");
        // 详情没能取到时点举报、报名、更多报名者、所有评论: 不打开界面
        whileDown(() -> {
            ExerciseDetailActivity detail = open(ExerciseDetailActivity.class, new Intent().putExtra("model", model));
            settle();
            // None of the four taps may start a screen; any started intent would stay queued, so
            // one null check covers all four.
            for (int id : new int[] {R.id.tvReport, R.id.btnSign, R.id.tvSignMore, R.id.btnMore}) {
                click(detail, id);
            }
            assertNull(shadowOf(detail).getNextStartedActivity());
        });
    }

    @Test
    public void signUpForActivity() {
        logIn(USER);
        // 资料没能取到时填好表单提交: 不崩溃
        whileDown(() -> {
            // Opened straight from id and name extras instead of from a detail, so the only
            // prefill would come from the server.
            ExerciseRegistrationActivity early = open(ExerciseRegistrationActivity.class, "id", "3", "name", "宿舍聚餐");
            settle();
            // Every field the prefill would set is typed by hand, and submit must still leave the
            // screen open.
            for (int id : new int[] {R.id.etName, R.id.tvSex, R.id.tvProvince, R.id.tvCity, R.id.tvSchool, R.id.tvZhuanye}) {
                type(early, id, "某");
            }
            click(early, R.id.btnSubmit);
            assertFalse(early.isFinishing());
        });
        ExerciseDetailActivity detail = openExercise(R.id.lilySix, "宿舍聚餐");
        click(detail, R.id.btnSign);
        ExerciseRegistrationActivity reg = open(ExerciseRegistrationActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        waitFor(() -> !text(reg, R.id.etName).isEmpty());
        // Clearing the prefilled name and submitting must show user_input_name as the latest
        // toast; signUp then starts a second registration from the same detail.
        type(reg, R.id.etName, "");
        click(reg, R.id.btnSubmit);
        assertEquals(reg.getString(R.string.user_input_name), ShadowToast.getTextOfLatestToast());

        signUp(detail);
        waitToast("报名成功");
        // After the toast, the detail must list the signer by name.
        waitShows(detail, "小明");
    }

    @Test
    public void signedUpUsersList() {
        logIn(USER2);
        ExerciseDetailActivity detail = openExercise(R.id.lilyTwo, "观星夜");
        // signUp returns the finished registration screen, whose result code is the one it
        // forwarded to the detail.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp(detail)).getResultCode());
        click(detail, R.id.tvSignMore);
        ExerciseSignListActivity list = open(ExerciseSignListActivity.class, next(detail, ExerciseSignListActivity.class));
        waitShows(list, "小红");
        assertEquals("报名人员", text(list, R.id.tvTitle));
    }

    @Test
    public void signedUpListLoadsAFailedPageAgain() throws Exception {
        // Eleven new accounts each sign up for activity 1 through the API with an empty User
        // object, on top of any existing sign-ups.
        for (int i = 1; i <= 11; i++) {
            String token = token(newAccount(null));
            api("Activity/Activity.ashx", token, "action=sign&IsUpdate=0&User={}&ID=1");
        }
        // all is the size of infos for the sign list of activity 1 after those sign-ups, and it is
        // passed as the expected total.
        int all = api("Activity/Activity.ashx?action=getpagesignuser&ID=1", "", null).getAsJsonArray("infos").size();
        failedPageLoadsAgain((ListView) open(ExerciseSignListActivity.class, "id", "1").findViewById(R.id.lvNews), all);
    }

    @Test
    public void commentOnActivityAndReadComments() throws Exception {
        logIn(USER);
        ExerciseDetailActivity detail = openExercise(R.id.lilyTwo, "观星夜");
        // The text mixes &, #, + and %, which have meaning in form and URL encoding, and it must
        // come back unchanged on the detail and on the comment list.
        commentWithPicture(detail, "活动评论一 & #1 +100%");
        waitShows(detail, "活动评论一 & #1 +100%");
        click(detail, R.id.btnMore);
        Intent more = next(detail, ExerciseSpeakCommentListActivity.class);
        ExerciseSpeakCommentListActivity list = open(ExerciseSpeakCommentListActivity.class, more);
        waitShows(list, "活动评论一 & #1 +100%");
        // 评论多于一页时: 加载更多失败后再加载
        int all = reviews("Activity", "Activity_ID", more.getStringExtra("id"), 10);
        // A second list screen is opened from the same more intent for the paging check.
        failedPageLoadsAgain((ListView) open(ExerciseSpeakCommentListActivity.class, more).findViewById(R.id.lvComment), all);
    }

    /** 首页公告条: 点当前公告进入详情 */
    private static NoticeDetailActivity openNotice() {
        MainActivity main = open(MainActivity.class);
        waitShows(main, "平台上线公告");
        // The ticker is a VerticalViewPager with the id horizontalViewPager; child 0 is taken as
        // the notice on show, and the click goes to its tv view, not to the pager.
        VerticalViewPager ticker = (VerticalViewPager) main.findViewById(R.id.horizontalViewPager);
        click(ticker.getChildAt(0).findViewById(R.id.tv));
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, next(main, NoticeDetailActivity.class));
        waitShows(detail, "来源:平台运营");
        return detail;
    }

    @Test
    public void noticeDetailLikeAndUnlike() {
        NoticeDetailActivity detail = openNotice();
        assertTrue(shows(detail, "平台上线公告"));
        // Liking with no user logged in leads to LoginActivity.
        click(detail, R.id.lilyZan);
        next(detail, LoginActivity.class);

        logIn(USER4);
        detail = openNotice();
        TextView zan = (TextView) detail.findViewById(R.id.tvSpeakZan);
        String before = zan.getText().toString();
        click(detail, R.id.lilyZan);
        // The count changes only after the reply, so the test waits for any change and then checks
        // that it went up by exactly one; the second click must bring back the earlier text.
        waitFor(() -> !zan.getText().toString().equals(before));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(zan.getText().toString()));
        click(detail, R.id.lilyZan);
        waitFor(() -> zan.getText().toString().equals(before));
    }

    @Test
    public void noticeCommentAndAllComments() {
        logIn(USER2);
        NoticeDetailActivity detail = openNotice();
        click(detail, R.id.tvSpeakComment);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Unlike commentWithPicture, this screen gets no empty-content check and no picture.
        NoticeFaSpeakActivity fa = open(NoticeFaSpeakActivity.class, intent);
        type(fa, R.id.etContent, "公告评论一 & #1 +100%");
        click(fa, R.id.btnFinish);
        waitFor(fa::isFinishing);
        shadowOf(detail).receiveResult(intent, shadowOf(fa).getResultCode(), null);
        waitShows(detail, "公告评论一 & #1 +100%");
        click(detail, R.id.btnMore);
        NoticeCommentListActivity list = open(NoticeCommentListActivity.class, next(detail, NoticeCommentListActivity.class));
        waitShows(list, "公告评论一 & #1 +100%");
    }

    @Test
    public void noticeCommentsLoadAFailedPageAgain() throws Exception {
        logIn(USER);
        // The comments belong to the System notice with System_AdsID 5, and all is passed as the
        // expected total of the list.
        int all = reviews("System", "System_AdsID", "5", 11);
        failedPageLoadsAgain((ListView) open(NoticeCommentListActivity.class, "id", "5").findViewById(R.id.lvComment), all);
    }

    @Test
    public void sportListAndSportDetailFromIntent() {
        SportListActivity list = open(SportListActivity.class, "type", "League");
        waitShows(list, "社团篮球友谊赛");
        assertTrue(shows(list, "社团比赛"));
        failedLoadsStop((ListView) list.findViewById(R.id.lvNews));
        // 一个社团的比赛: 只列出它参加的
        SportListActivity club = open(SportListActivity.class, "type", "League", "id", "1", "name", "天文社");
        waitShows(club, "天文社比赛列表", "社团篮球友谊赛");
        SportListActivity other = open(SportListActivity.class, "type", "League", "id", "2", "name", "篮球社");
        // The absence check for club 2 runs only after pullRow(..., -1) is no longer visible, not
        // on a list that may still be empty.
        waitFor(() -> pullRow((ListView) other.findViewById(R.id.lvNews), -1).getVisibility() != View.VISIBLE);
        assertFalse(shows(other, "社团篮球友谊赛"));
        clickRow(list, R.id.lvNews, 1);
        // Row 1 of the type-only list starts WebViewActivity with the url extra.
        assertEquals("http://www.baidu.com", next(list, WebViewActivity.class).getStringExtra("url"));
        // Opened with no extras, the sport detail must still set its title.
        SportDetailActivity detail = open(SportDetailActivity.class);
        assertEquals("比赛详情", text(detail, R.id.tvTitle));
    }

    @Test
    public void pictureViewerFromCommentPicture() throws Exception {
        logIn(USER4);
        ExerciseDetailActivity detail = openExercise(R.id.lilySix, "宿舍聚餐");
        commentWithPicture(detail, "带图评论");
        waitShows(detail, "带图评论");
        // 最新的评论在第一行; 其缩略图的 id 被适配器改成了行号
        ViewGroup row = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lvPinglun)).getChildAt(0);
        View thumb = ((ViewGroup) row.findViewById(R.id.lilyPic)).getChildAt(0);
        // performClick returns true only when the view has a click listener, so a thumbnail that
        // is shown but has no listener fails here.
        assertTrue(thumb.isShown() && thumb.performClick());
        Intent intent = next(detail, PicsActivity.class);
        // The viewer gets the picture URLs as a String[] in the message extra, and the one photo
        // must give exactly one URL on the files host.
        String[] urls = (String[]) intent.getSerializableExtra("message");
        assertTrue(urls.length == 1 && urls[0].startsWith("http://files.campus.example/@/"));
        PicsActivity pics = open(PicsActivity.class, intent);
        assertEquals(1, ((ViewPager) pics.findViewById(R.id.pager)).getAdapter().getCount());
        // Tapping the photo must close the viewer.
        click(pics, R.id.iv_photo);
        assertTrue(pics.isFinishing());
    }

    @Test
    public void raceWebPageFromHomeNeedsLogin() {
        MainActivity main = open(MainActivity.class);
        // Row 0 of lvOne with no user logged in leads to LoginActivity.
        clickRow(main, R.id.lvOne, 0);
        next(main, LoginActivity.class);

        logIn(USER);
        main = open(MainActivity.class);
        clickRow(main, R.id.lvOne, 0);
        WebViewActivity web = open(WebViewActivity.class, next(main, WebViewActivity.class));
        assertEquals("比赛详情", text(web, R.id.tvTitle));
        // The loaded URL must carry ID=1 and at least one character after Token=, which the length
        // comparison checks.
        String url = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://race.campus-sports.example/RaceInfo.aspx?ID=1&Token=")
                && url.length() > "https://race.campus-sports.example/RaceInfo.aspx?ID=1&Token=".length());
    }

    @Test
    public void reportActivity() {
        logIn(USER2);
        ExerciseDetailActivity detail = openExercise(R.id.lilyFive, "迎新晚会");
        click(detail, R.id.tvReport);
        Intent intent = next(detail, ReportActivity.class);
        // A missing extra gives the default 0 and fails, so the intent must really carry type 4.
        assertEquals(4, intent.getIntExtra("type", 0));
        ReportActivity report = open(ReportActivity.class, intent);
        click(report, R.id.btnFinish);
        // Finishing with empty content must only show the prompt toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(report, R.id.etContent, "内容不实");
        click(report, R.id.btnFinish);
        waitToast("举报成功");
        assertTrue(report.isFinishing());
    }
}
