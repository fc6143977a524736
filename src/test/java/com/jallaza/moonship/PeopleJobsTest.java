package com.jallaza.moonship;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.SiMessage;
import com.jallaza.moonship.model.TalkReview;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.ui.activity.common.FaSiMessageActivity;
import com.jallaza.moonship.ui.activity.common.FaSpeakActivity;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.menu.MyMessageActivity;
import com.jallaza.moonship.ui.activity.person.PersonAttenListActivity;
import com.jallaza.moonship.ui.activity.person.PersonListActivity;
import com.jallaza.moonship.ui.activity.person.PersonLiulanListActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakCommentListActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakDetailActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakFaSpeakActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakListActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5 人脉标签与 P1–P9: 个人主页、人脉列表、粉丝、访客、说说、评论、私信 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /** 种子用户的 UserId, 按 seed.json 的顺序 */
    private static final String ID1 = "1";
    /**
     * The tests pair ID1 with 小明, ID2 with 小红 and ID4 with 阿强.
     */
    private static final String ID2 = "2";
    private static final String ID4 = "4";

    @Before
    public void setUp() {
        // Every test starts as USER, whose own page is ID1; a later logIn replaces this.
        logIn(USER);
    }

    /** 列表中的数据项 (跳过下拉列表的头尾) */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity a, int id, Class<T> cls) {
        List<T> out = new ArrayList<>();
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        // getAdapter() is checked on every round, so a list without an adapter gives an empty
        // result instead of failing. isInstance skips entries of other classes, such as header and
        // footer rows.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (cls.isInstance(list.getAdapter().getItem(i))) {
                out.add((T) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    /**
     * Returns the adapter position, which counts header rows, so it can go straight to
     * performItemClick or getView; it returns -1 when the talk is not present.
     */
    private static int talkPosition(Activity a, int id, String content) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AllSpeak && content.equals(((AllSpeak) item).getTalkMain().getTalk_Content())) {
                return i;
            }
        }
        return -1;
    }

    /** 视图树中含 word 的 TextView 个数 */
    private static int count(View view, String word) {
        // Counts the view itself and all of its descendants recursively; for example, a row with
        // one 浏览 label and one 赞 label gives 1 for each word.
        int n = view instanceof TextView && ((TextView) view).getText().toString().contains(word) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), word);
        }
        return n;
    }

    private static boolean hasAlias(Activity a, int id, String alias) {
        for (User u : items(a, id, User.class)) {
            if (alias.equals(u.getAlias())) {
                return true;
            }
        }
        return false;
    }

    /** 列表非空且每一行的学校都在该省 */
    private static boolean inProvince(Activity a, String code) {
        List<User> users = items(a, R.id.lvPerson, User.class);
        for (User u : users) {
            // School ids must begin with the province code, for example 002 for 浙江省. The final
            // empty check makes an empty list fail, so waitFor cannot pass before data has loaded.
            if (!u.getSchoolID().startsWith(code)) {
                return false;
            }
        }
        return !users.isEmpty();
    }

    /** 在发说说/发评论页选图: 点选图, 按 PhotoPickerActivity 的方式返回结果 */
    private static void pick(Activity a, int n) throws Exception {
        click(a, R.id.ivSelectLogo);
        Intent picker = next(a, PhotoPickerActivity.class);
        // The picker must be asked for at most 3 photos. photos(n) builds the result Intent, which
        // is delivered as if the picker had returned it.
        assertEquals(3, picker.getIntExtra("MAX_COUNT", 0));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, photos(n));
    }

    /** 通过 FaSpeakActivity 发一条说说 */
    private static FaSpeakActivity submitTalk(String content, int pictures) throws Exception {
        FaSpeakActivity a = open(FaSpeakActivity.class);
        if (pictures > 0) {
            pick(a, pictures);
        }
        type(a, R.id.etContent, content);
        // Runs pending main-thread work from typing and choosing pictures before finish is
        // clicked.
        settle();
        click(a, R.id.btnFinish);
        // Finishing the activity is the sign that the post went through.
        waitFor(a::isFinishing);
        return a;
    }

    /** 从全部说说列表点开这条说说, 返回详情页的 intent */
    private static Intent detailOf(String content) {
        SpeakListActivity list = open(SpeakListActivity.class);
        // The list loads asynchronously, so the test waits first and then reads the position again
        // for the click.
        waitFor(() -> talkPosition(list, R.id.lvSpeaks, content) >= 0);
        ListView lv = (ListView) list.findViewById(R.id.lvSpeaks);
        int pos = talkPosition(list, R.id.lvSpeaks, content);
        lv.performItemClick(null, pos, 0);
        return next(list, SpeakDetailActivity.class);
    }

    @Test
    public void peopleTabShowsPeopleTalksAndLinks() throws Exception {
        String content = "A5 " + System.nanoTime();
        submitTalk(content, 0);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tvPerson);
        // The parts of the tab load separately: the people grid with 小明, the new talk, the notice
        // text and the pager's adapter are all awaited.
        waitFor(() -> hasAlias(main, R.id.gvPerson, "小明") && talkPosition(main, R.id.lvSpeak, content) >= 0
                && text(main, R.id.tvNotice).equals("人气之星评选")
                && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        // No user in the grid may have an empty alias.
        assertFalse(hasAlias(main, R.id.gvPerson, ""));
        // 说说一行: 浏览、赞、评论各出现一次
        ListView speaks = (ListView) main.findViewById(R.id.lvSpeak);
        // getView builds a new row for that position, and the labels are counted in it.
        View row = speaks.getAdapter().getView(talkPosition(main, R.id.lvSpeak, content), null, speaks);
        for (String word : new String[]{"浏览", "赞", "评论"}) {
            assertEquals(word, 1, count(row, word));
        }
        ((AdapterView<?>) main.findViewById(R.id.gvPerson)).performItemClick(null, 0, 0);
        Intent person = next(main, PersonActivity.class);
        // The first grid user's alias is passed to PersonActivity as the "alias" extra.
        assertEquals(items(main, R.id.gvPerson, User.class).get(0).getAlias(), person.getStringExtra("alias"));
        ((ListView) main.findViewById(R.id.lvSpeak)).performItemClick(null, talkPosition(main, R.id.lvSpeak, content), 0);
        assertTrue(next(main, SpeakDetailActivity.class).hasExtra("id"));
        click(main, R.id.tvPersonMore);
        next(main, PersonListActivity.class);
        click(main, R.id.tvSpeakMore);
        next(main, SpeakListActivity.class);
    }

    @Test
    public void personPageShowsProfileAndFollowsAndUnfollows() throws Exception {
        logIn(newAccount("新粉丝"));
        // A new account follows 小红, so the follow button starts unselected and the fan count moves
        // by exactly one.
        PersonActivity a = open(PersonActivity.class, "id", ID2, "alias", "小红");
        waitFor(() -> !text(a, R.id.tvFans).isEmpty());
        assertEquals("小红", text(a, R.id.tvTitle));
        assertEquals("女 天文学", text(a, R.id.tvSexAndZhuanye));
        assertEquals("南京大学鼓楼校区", text(a, R.id.tvAddress));
        // For example, 3 fans become 4 after following and 3 again after unfollowing.
        int fans = Integer.parseInt(text(a, R.id.tvFans));
        // The post-talk link is hidden on another user's page; the next test expects it to be
        // visible on the user's own page.
        assertEquals(View.GONE, a.findViewById(R.id.tvPersonFaSpeak).getVisibility());
        click(a, R.id.lilyAtten);
        waitFor(() -> a.findViewById(R.id.ivAtten).isSelected());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(fans + 1), text(a, R.id.tvFans));
        click(a, R.id.lilyAtten);
        waitFor(() -> !a.findViewById(R.id.ivAtten).isSelected());
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(fans), text(a, R.id.tvFans));
    }

    @Test
    public void ownPagePostsTalkAndDeletesItByLongPress() throws Exception {
        PersonActivity a = open(PersonActivity.class, "id", ID1, "alias", "小明");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvPersonFaSpeak).getVisibility());
        click(a, R.id.tvPersonFaSpeak);
        Intent fa = next(a, FaSpeakActivity.class);
        String content = "P1 " + System.nanoTime();
        submitTalk(content, 0);
        // Returning RESULT_OK for the FaSpeakActivity intent makes the profile reload; the talk
        // itself was posted through a separately opened FaSpeakActivity.
        shadowOf(a).receiveResult(fa, Activity.RESULT_OK, null);
        waitFor(() -> talkPosition(a, R.id.lvPersonSpeak, content) >= 0);
        ListView lv = (ListView) a.findViewById(R.id.lvPersonSpeak);
        int pos = talkPosition(a, R.id.lvPersonSpeak, content);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, 0);
        // Item 0 of the long-press menu deletes the talk.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> talkPosition(a, R.id.lvPersonSpeak, content) < 0);
    }

    @Test
    public void peopleListFiltersByRegion() {
        PersonListActivity a = open(PersonListActivity.class);
        // Waits for an unfiltered list, one that has a user outside 002, so that the later filter
        // check means something.
        waitFor(() -> !items(a, R.id.lvPerson, User.class).isEmpty() && !inProvince(a, "002"));
        click(a, R.id.lilyCity);
        // Choosing a city before a province only shows a toast.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        click(a, R.id.lilyProvince);
        Intent select = next(a, SelectListActivity.class);
        // Fakes SelectListActivity's result with province code 002 named 浙江省.
        shadowOf(a).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("code", "002").putExtra("name", "浙江省"));
        waitFor(() -> inProvince(a, "002") && hasAlias(a, R.id.lvPerson, "阿强"));
        assertEquals("浙江省", text(a, R.id.tvProvince));
        failedLoadsStop((ListView) a.findViewById(R.id.lvPerson));
    }

    @Test
    public void followersListOpensThatPersonsPage() {
        logIn(USER4);
        // USER4 follows 小红 here so that 阿强 shows up in her followers list.
        PersonActivity page = open(PersonActivity.class, "id", ID2, "alias", "小红");
        waitFor(() -> !text(page, R.id.tvFans).isEmpty());
        click(page, R.id.lilyAtten);
        waitFor(() -> page.findViewById(R.id.ivAtten).isSelected());
        click(page, R.id.tvPersonAtten);
        Intent intent = next(page, PersonAttenListActivity.class);
        PersonAttenListActivity a = open(PersonAttenListActivity.class, intent);
        waitFor(() -> hasAlias(a, R.id.lvPerson, "阿强"));
        List<User> users = items(a, R.id.lvPerson, User.class);
        // Finds 阿强's index among the data items; the waitFor above ensures that he is present.
        int row = 0;
        while (!users.get(row).getAlias().equals("阿强")) {
            row++;
        }
        ((ListView) a.findViewById(R.id.lvPerson)).performItemClick(null, row + 1, 0);
        Intent person = next(a, PersonActivity.class);
        assertEquals(ID4, person.getStringExtra("id"));
        assertEquals("阿强", person.getStringExtra("alias"));
    }

    @Test
    public void visitorsListShowsWhoViewedTheProfile() {
        logIn(USER4);
        // USER4 viewing 小明's page records a visit, so 阿强 must be listed, while 小明 must not appear
        // as his own visitor.
        PersonActivity page = open(PersonActivity.class, "id", ID1, "alias", "小明");
        waitFor(() -> !text(page, R.id.tvFans).isEmpty());
        click(page, R.id.tvPersonLiulan);
        Intent intent = next(page, PersonLiulanListActivity.class);
        PersonLiulanListActivity a = open(PersonLiulanListActivity.class, intent);
        waitFor(() -> hasAlias(a, R.id.lvPerson, "阿强"));
        assertEquals("最近浏览", text(a, R.id.tvTitle));
        assertFalse(hasAlias(a, R.id.lvPerson, "小明"));
    }

    @Test
    public void followersAndVisitorsLoadAFailedPageAgain() throws Exception {
        // 11 个新用户关注并看过小明 (他本来就排在前面, 新用户不会挤掉别人)
        for (int i = 1; i <= 11; i++) {
            // Each new account follows 小明 and fetches his info, which adds one fan and one
            // visitor.
            String token = token(newAccount("粉丝" + i));
            api("Attention/Attention.ashx?action=pushattention&AreaType=Person&Type=0&AboutID=" + ID1, token, null);
            api("User/UserInfo.ashx?action=getuserinfo&AboutID=" + ID1, token, null);
        }
        // The expected totals come from the server, so they include seed data; each list must
        // reach these counts after reloading a failed page.
        int fans = api("Attention/Attention.ashx?action=gettoplist&AreaType=Person&Type=0&AboutID=" + ID1, "", null)
                .getAsJsonArray("infos").size();
        int visitors = api("Public/PublicAjax.ashx?action=getpageBrowseLog&AreaType=Person&Type=0&AboutID=" + ID1, "", null)
                .getAsJsonArray("infos").size();
        failedPageLoadsAgain((ListView) open(PersonAttenListActivity.class, "id", ID1).findViewById(R.id.lvPerson), fans);
        failedPageLoadsAgain((ListView) open(PersonLiulanListActivity.class, "id", ID1).findViewById(R.id.lvPerson), visitors);
    }

    @Test
    public void talkListShowsAllTalksAndDeletesOwn() throws Exception {
        String content = "P5 " + System.nanoTime();
        submitTalk(content, 0);
        SpeakListActivity all = open(SpeakListActivity.class);
        waitFor(() -> talkPosition(all, R.id.lvSpeaks, content) >= 0);
        // The full list has no long-press delete; only the list of the user's own talks, opened
        // with an id extra, does.
        assertTrue(((ListView) all.findViewById(R.id.lvSpeaks)).getOnItemLongClickListener() == null);
        SpeakListActivity mine = open(SpeakListActivity.class, "id", ID1);
        waitFor(() -> talkPosition(mine, R.id.lvSpeaks, content) >= 0);
        ListView lv = (ListView) mine.findViewById(R.id.lvSpeaks);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, talkPosition(mine, R.id.lvSpeaks, content), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> talkPosition(mine, R.id.lvSpeaks, content) < 0);
        // A new full list, once loaded, must no longer contain the deleted talk.
        SpeakListActivity again = open(SpeakListActivity.class);
        waitFor(() -> items(again, R.id.lvSpeaks, AllSpeak.class).size() > 0);
        assertTrue(talkPosition(again, R.id.lvSpeaks, content) < 0);
    }

    @Test
    public void talkListLoadsAFailedPageAgain() throws Exception {
        logIn(newAccount("十一条"));
        for (int i = 1; i <= 11; i++) {
            // Eleven talks are posted straight through the API for a new user, so that user's own
            // list holds exactly 11.
            api("User/UserInfo.ashx", pref("token"), "action=pushtalk&Talk="
                    + URLEncoder.encode("{\"Talk_Content\":\"第" + i + "条\"}", "UTF-8"));
        }
        failedPageLoadsAgain((ListView) open(SpeakListActivity.class, "id", pref("uid")).findViewById(R.id.lvSpeaks), 11);
    }

    @Test
    public void talkDetailShowsTalkPictureCommentsAndComments() throws Exception {
        String content = "P6 " + System.nanoTime();
        submitTalk(content, 1);
        SpeakDetailActivity a = open(SpeakDetailActivity.class, detailOf(content));
        waitFor(() -> text(a, R.id.tvSpeakContent).equals(content));
        assertEquals("小明", text(a, R.id.tvSpeakName));
        // The detail page counts this first view, so it reads 1, and there are no comments yet.
        assertEquals("浏览 (1)", text(a, R.id.tvSpeakLiulan));
        assertEquals("所有评论(0)", text(a, R.id.tvSpeakAllComment));
        // The one picture from submitTalk makes ivPic visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivPic).getVisibility());
        click(a, R.id.tvSpeakComment);
        Intent fa = next(a, SpeakFaSpeakActivity.class);
        SpeakFaSpeakActivity comment = open(SpeakFaSpeakActivity.class, fa);
        type(comment, R.id.etContent, "好看");
        click(comment, R.id.btnFinish);
        waitFor(comment::isFinishing);
        // RESULT_OK from the comment page makes the detail page reload its comments.
        shadowOf(a).receiveResult(fa, Activity.RESULT_OK, null);
        waitFor(() -> items(a, R.id.lvSpeak, TalkReview.class).size() == 1);
        assertEquals("好看", items(a, R.id.lvSpeak, TalkReview.class).get(0).getTalk_ReviewContent());
        click(a, R.id.btnMore);
        // btnMore opens the full comment list for the same talk id.
        assertEquals(fa.getStringExtra("id"), next(a, SpeakCommentListActivity.class).getStringExtra("id"));
    }

    @Test
    public void postTalkUploadsPhotos() throws Exception {
        FaSpeakActivity empty = open(FaSpeakActivity.class);
        // Empty content is refused with a toast, and the page stays open.
        click(empty, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        String content = "P7 " + System.nanoTime();
        FaSpeakActivity a = submitTalk(content, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SpeakListActivity list = open(SpeakListActivity.class, "id", ID1);
        waitFor(() -> talkPosition(list, R.id.lvSpeaks, content) >= 0);
        AllSpeak talk = (AllSpeak) ((ListView) list.findViewById(R.id.lvSpeaks)).getAdapter()
                .getItem(talkPosition(list, R.id.lvSpeaks, content));
        // FilePath joins uploaded URLs with '|'. Two photos give two URLs: the first must point to
        // the file service, and the second must answer HTTP 200.
        String[] urls = talk.getTalkMain().getFilePath().split("\\|");
        assertEquals(2, urls.length);
        assertTrue(urls[0].startsWith("http://files.service.example/@/"));
        assertEquals(200, ((HttpURLConnection) new URL(urls[1]).openConnection()).getResponseCode());
    }

    @Test
    public void commentWithPhotosThenReadComments() throws Exception {
        String content = "P8 " + System.nanoTime();
        submitTalk(content, 0);
        String id = detailOf(content).getStringExtra("id");
        SpeakFaSpeakActivity a = open(SpeakFaSpeakActivity.class, "id", id);
        click(a, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        pick(a, 2);
        // &, # and % check that the content survives form encoding unchanged.
        type(a, R.id.etContent, "有图评论 & #1 +100%");
        settle();
        click(a, R.id.btnFinish);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // No dialog shown during posting may still be showing once the page finishes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        SpeakCommentListActivity list = open(SpeakCommentListActivity.class, "id", id);
        waitFor(() -> items(list, R.id.lvComment, TalkReview.class).size() == 1);
        TalkReview review = items(list, R.id.lvComment, TalkReview.class).get(0);
        assertEquals("有图评论 & #1 +100%", review.getTalk_ReviewContent());
        assertEquals("小明", review.getAlias());
        assertEquals(2, review.getFilePath().split("\\|").length);
        // The expected total comes from the server via reviews() and is then used as the target
        // count for paging.
        int all = reviews("Person", "Talk_ID", id, 10);
        failedPageLoadsAgain((ListView) open(SpeakCommentListActivity.class, "id", id).findViewById(R.id.lvComment), all);
    }

    @Test
    public void privateMessageReachesRecipient() {
        // 资料没能取到时点私信: 不打开私信页
        whileDown(() -> {
            PersonActivity early = open(PersonActivity.class, "id", ID4, "alias", "阿强");
            click(early, R.id.lilySixin);
            // getNextStartedActivity returns null here, so tapping the message entry without
            // loaded profile data started nothing.
            assertNull(shadowOf(early).getNextStartedActivity());
        });
        PersonActivity page = open(PersonActivity.class, "id", ID4, "alias", "阿强");
        waitFor(() -> !text(page, R.id.tvFans).isEmpty());
        click(page, R.id.lilySixin);
        FaSiMessageActivity a = open(FaSiMessageActivity.class, next(page, FaSiMessageActivity.class));
        assertEquals("阿强", text(a, R.id.tvName));
        click(a, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        String content = "P9 " + System.nanoTime();
        type(a, R.id.etContent, content);
        click(a, R.id.btnFinish);
        waitFor(a::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Switches to the recipient and looks in the second inbox list for the message, which must
        // come from 小明 with UserID ID1.
        logIn(USER4);
        MyMessageActivity inbox = open(MyMessageActivity.class);
        waitFor(() -> {
            for (SiMessage m : items(inbox, R.id.lvTwo, SiMessage.class)) {
                if (content.equals(m.getMessage_Content())) {
                    return "小明".equals(m.getAlias()) && ID1.equals(m.getUserID());
                }
            }
            return false;
        });
    }
}
