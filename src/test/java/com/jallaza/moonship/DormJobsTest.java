/*
 * Robolectric tests drive the dormitory screens against a server seeded with known data and check
 * what each screen shows, which toasts appear and which intents it starts. Most tests log in a
 * seeded or newly made account first. They then open activities from intents, click and type into
 * views, and wait until server data or a toast shows up. Where a screen would launch another, the
 * test reads the started intent and opens that screen itself, delivering activity results by hand.
 * Private helpers chain the common paths: openDetail opens dorm 1, post publishes an announcement,
 * and openSpeak goes from posting through the detail and list to one announcement; waitToken
 * guards every submit that carries a picture.
 */
package com.jallaza.moonship;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.BedroomReview;
import com.jallaza.moonship.model.BedroomSpeak;
import com.jallaza.moonship.ui.activity.bedroom.BedroomDetailActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomFaSpeakActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomListActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomLiuLanUserListActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomSpeakCommentListActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomSpeakDetailActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomSpeakListActivity;
import com.jallaza.moonship.ui.activity.bedroom.EditBedroomActivity;
import com.jallaza.moonship.ui.activity.bedroom.SetupBedroomActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.FaBedroomSpeakActivity;
import com.jallaza.moonship.ui.activity.common.FaSiMessageActivity;
import com.jallaza.moonship.ui.activity.common.JoinActivity;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.mass.RenqiUserListActivity;
import com.jallaza.moonship.ui.activity.menu.MyBedroomActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;
import standin.StandInServer.Store;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 寝室: A3 寝室标签, D1–D9, E2 我的寝室 */
@RunWith(RobolectricTestRunner.class)
public class DormJobsTest {

    /** 列表中第一个显示 text 的行的位置 */
    private static int row(AdapterView<?> list, String text) {
        // Only child views that exist right now are searched, so the row must be on screen. The
        // child index becomes an adapter position by adding the first visible position: child 2
        // with first visible position 5 gives position 7.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        // A missing row fails the test here rather than letting the caller click some other
        // position.
        throw new AssertionError("no row " + text);
    }

    private static void waitToken(Activity activity) {
        // The private qiniuToken field is read by reflection. Callers wait for it before any
        // submit that includes a picture.
        waitFor(() -> ReflectionHelpers.getField(activity, "qiniuToken") != null);
    }

    /** 像 PhotoPickerActivity 一样返回一张新写的 PNG 图片 */
    private static void pick(Activity activity) throws Exception {
        // next must find a started PhotoPickerActivity, so callers click the select-picture view
        // first. The result comes back as RESULT_OK with one photo.
        shadowOf(activity).receiveResult(next(activity, PhotoPickerActivity.class), Activity.RESULT_OK, photos(1));
    }

    private static int status(String url) throws Exception {
        // Only the response code is read; tests compare it with 200 to show that an uploaded file
        // is served at its stored URL.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /** 列表中点开的寝室 1 的详情, 等到服务器的详情显示 */
    private static BedroomDetailActivity openDetail() {
        // The model carries only the ID and name, so everything else on screen has to come from
        // the server's detail reply.
        Bedroom model = new Bedroom();
        model.setDormitory_ID("1");
        model.setDormitory_Name("梅园3舍201");
        BedroomDetailActivity detail = open(BedroomDetailActivity.class, new Intent().putExtra("model", model));
        waitShows(detail, "寝室长：李红");
        return detail;
    }

    /** D7 的发布 (成员), 可带一张图片 */
    private static void post(String title, boolean withPic) throws Exception {
        // The "id" extra makes dorm 1 the target; the logged-in account must belong to it for the
        // post to succeed.
        Intent intent = new Intent().putExtra("id", "1");
        FaBedroomSpeakActivity fa = open(FaBedroomSpeakActivity.class, intent);
        waitToken(fa);
        click(fa, R.id.btnFinish);
        // Submitting with empty fields first checks the title validation before anything is typed.
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        type(fa, R.id.etSpeakName, title);
        type(fa, R.id.etSpeakContent, title + "的内容");
        if (withPic) {
            click(fa, R.id.ivSelectFile);
            pick(fa);
        }
        click(fa, R.id.btnFinish);
        // The screen finishing is the sign that the post was accepted; only then is the success
        // toast checked.
        waitFor(fa::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** D6 的入口: 详情 → 寝室说说列表 → 一条说说 */
    private static BedroomSpeakDetailActivity openSpeak(String title, boolean withPic) throws Exception {
        // Posting first guarantees that the list holds this title, whichever account the caller
        // logged in.
        post(title, withPic);
        BedroomDetailActivity detail = openDetail();
        click(detail, R.id.tvMassSpeak);
        // The list is opened from the intent the detail started, so it gets exactly the extras the
        // app passes.
        BedroomSpeakListActivity list = open(BedroomSpeakListActivity.class, next(detail, BedroomSpeakListActivity.class));
        waitShows(list, title);
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lvSpeaks);
        // Only the position matters to the click here; the view is null and the id is 0.
        lv.performItemClick(null, row(lv, title), 0);
        Intent intent = next(list, BedroomSpeakDetailActivity.class);
        // Checking the clicked row's model makes a wrong row fail here, not later at the content
        // wait.
        assertEquals(title, ((BedroomSpeak) intent.getSerializableExtra("model")).getDormitory_AdsTitle());
        BedroomSpeakDetailActivity speak = open(BedroomSpeakDetailActivity.class, intent);
        waitShows(speak, title + "的内容");
        return speak;
    }

    @Test
    public void dormTabShowsServerDataAndOpensMore() {
        // No login is needed; the dormitory tab loads public data.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tvBedroom);
        waitShows(main, "宿舍聚餐", "文明宿舍评比");
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvBedroomRenqi);
        waitFor(() -> shows(grid, "梅园3舍201"));
        grid.performItemClick(null, row(grid, "梅园3舍201"), 0);
        assertEquals("1", ((Bedroom) next(main, BedroomDetailActivity.class).getSerializableExtra("model")).getDormitory_ID());
        click(main, R.id.tvBedroomRenqi);
        next(main, BedroomListActivity.class);
        click(main, R.id.tvBedroomSpeak);
        next(main, BedroomSpeakListActivity.class);
        click(main, R.id.tvBedroomNew);
        // The "new" entry reuses the generic exercise list, told by the "type" extra to show
        // dormitory items.
        assertEquals("Dormitory", next(main, ExerciseListActivity.class).getStringExtra("type"));
    }

    @Test
    public void dormListFiltersByRegionAndOpensDetail() {
        BedroomListActivity list = open(BedroomListActivity.class);
        waitShows(list, "寝室名称:梅园3舍201");
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lvBedroom);
        lv.performItemClick(null, row(lv, "寝室名称:梅园3舍201"), 0);
        assertEquals("1", ((Bedroom) next(list, BedroomDetailActivity.class).getSerializableExtra("model")).getDormitory_ID());

        click(list, R.id.ivShare);
        // The share icon opens the filter panel on this screen.
        assertTrue(list.findViewById(R.id.lilyFilter).isShown());
        click(list, R.id.lilyCity);
        // Picking a city before a province is refused with a toast and nothing is opened.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        click(list, R.id.lilyProvince);
        // The province choice is delivered as the SelectListActivity result, with "code" and
        // "name" extras.
        shadowOf(list).receiveResult(next(list, SelectListActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("code", "002").putExtra("name", "浙江省"));
        // The seeded dorm vanishing shows that the list reloaded with the province filter applied.
        waitFor(() -> !shows(lv, "梅园3舍201"));
        assertEquals("浙江省", text(list, R.id.tvProvince));
    }

    @Test
    public void dormListLoadsAFailedPageAgain() throws Exception {
        // A fresh account keeps the eleven created dorms apart from other tests' data.
        logIn(newAccount("十一个寝室"));
        for (int i = 1; i <= 11; i++) {
            create("Dormitory", "第" + i + "个寝室");
        }
        // The expected total is counted from the server's own list with st=-1 and no token,
        // because the seeded dorms also appear.
        int all = api("Dormitory/Dormitory.ashx?action=getpageList&st=-1", "", null).getAsJsonArray("infos").size();
        failedPageLoadsAgain((ListView) open(BedroomListActivity.class).findViewById(R.id.lvBedroom), all);
    }

    @Test
    public void dormDetailShowsInfoFollowsAndOpensMenuScreens() {
        logIn(USER4);
        BedroomDetailActivity detail = openDetail();
        waitShows(detail, "温馨", "宿舍聚餐", "小红", "阿强");
        View atten = detail.findViewById(R.id.ivAtten);
        // The fan count is read first so the check is relative: 5 becomes 6 after following and 5
        // again after unfollowing.
        int fans = Integer.parseInt(text(detail, R.id.tvFans));
        click(detail, R.id.lilyAtten);
        // The icon's selected state marks that the user is following.
        waitFor(atten::isSelected);
        assertEquals(fans + 1, Integer.parseInt(text(detail, R.id.tvFans)));
        click(detail, R.id.lilyAtten);
        waitFor(() -> !atten.isSelected());
        assertEquals(fans, Integer.parseInt(text(detail, R.id.tvFans)));

        click(detail, R.id.lilySiXin);
        // The private message goes to the head of the dorm, named by the "alias" extra.
        assertEquals("李红", next(detail, FaSiMessageActivity.class).getStringExtra("alias"));
        menu(detail, R.id.tvOne);
        // The first menu item opens the post screen for dorm 1.
        assertEquals("1", next(detail, FaBedroomSpeakActivity.class).getStringExtra("id"));
        menu(detail, R.id.tvTwo);
        assertEquals("Dormitory", next(detail, JoinActivity.class).getStringExtra("type"));
        // 成员不是管理员: 资料只读
        menu(detail, R.id.tvThree);
        // The edit screen still opens for a plain member and shows the data, but its fields and
        // button are disabled.
        EditBedroomActivity edit = open(EditBedroomActivity.class, next(detail, EditBedroomActivity.class));
        assertEquals("李红", text(edit, R.id.etZhang));
        assertFalse(edit.findViewById(R.id.etZhang).isEnabled());
        assertFalse(edit.findViewById(R.id.btnSetUp).isClickable());
    }

    @Test
    public void createDormWithUploadedLogo() throws Exception {
        logIn(USER);
        SetupBedroomActivity setup = open(SetupBedroomActivity.class);
        // The school field is filled asynchronously, so the test waits for it before typing.
        waitFor(() -> text(setup, R.id.tvSchool).equals("南京大学"));
        waitToken(setup);
        click(setup, R.id.btnSetUp);
        // Submitting with no name checks validation before the fields are filled.
        assertEquals("请输入寝室名称", ShadowToast.getTextOfLatestToast());
        type(setup, R.id.etName, "桂园5舍302");
        type(setup, R.id.etBuild, "5");
        type(setup, R.id.etDoor, "302");
        type(setup, R.id.etNumber, "6");
        type(setup, R.id.etContent, "六个人的寝室");
        click(setup, R.id.ivSelectLogo);
        pick(setup);
        // 裁剪界面把结果写到 EXTRA_OUTPUT
        ShadowActivity.IntentForResult crop = shadowOf(setup).getNextStartedActivityForResult();
        // picture writes an image at that output path, where the crop screen would have put its
        // result.
        File cut = picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // No data intent is needed, since the result is the file at EXTRA_OUTPUT.
        shadowOf(setup).receiveResult(crop.intent, Activity.RESULT_OK, null);
        click(setup, R.id.btnSetUp);
        waitFor(setup::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // 寝室列表里的新寝室: 标志是上传的图片, 详情显示所选学校
        BedroomListActivity list = open(BedroomListActivity.class);
        waitShows(list, "寝室名称:桂园5舍302");
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lvBedroom);
        lv.performItemClick(null, row(lv, "寝室名称:桂园5舍302"), 0);
        Intent intent = next(list, BedroomDetailActivity.class);
        String logo = ((Bedroom) intent.getSerializableExtra("model")).getDormitory_Logo();
        // The logo URL is the file host's prefix plus the cropped file's absolute path. This shows
        // that the cropped file, not the picked one, was uploaded.
        assertEquals("http://files.campus.example/@" + cut.getAbsolutePath(), logo);
        assertEquals(200, status(logo));
        waitShows(open(BedroomDetailActivity.class, intent), "南京大学");
    }

    @Test
    public void adminEditsDorm() {
        // USER2 manages dorm 1, so unlike the member case the fields are editable.
        logIn(USER2);
        BedroomDetailActivity detail = openDetail();
        menu(detail, R.id.tvThree);
        EditBedroomActivity edit = open(EditBedroomActivity.class, next(detail, EditBedroomActivity.class));
        assertTrue(edit.findViewById(R.id.etZhang).isEnabled());
        waitToken(edit);
        type(edit, R.id.etContent, "温馨的小家, 欢迎来玩");
        click(edit, R.id.btnSetUp);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A fresh detail fetches again from the server, so the new text proves the change was
        // saved.
        waitShows(openDetail(), "温馨的小家, 欢迎来玩");
    }

    @Test
    public void joinDormAndClub() {
        logIn(USER);
        Bedroom model = new Bedroom();
        model.setDormitory_ID("1");
        model.setDormitory_Name("梅园3舍201");
        // Only create() runs, leaving the detail before start and resume, so server data has not
        // been shown yet.
        ActivityController<BedroomDetailActivity> controller = Robolectric.buildActivity(BedroomDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BedroomDetailActivity.class).putExtra("model", model))
                .create();
        BedroomDetailActivity detail = controller.get();
        // 详情还没返回时菜单已可用
        ((View) ReflectionHelpers.getField(detail, "tvTwo")).performClick();
        Intent join = next(detail, JoinActivity.class);
        // The rest of the lifecycle runs only after the click, and then the detail data is
        // awaited.
        controller.start().resume().visible();
        waitShows(detail, "寝室长：李红");
        menu(detail, R.id.tvOne);
        // USER is not a member of dorm 1, so posting is refused with a toast.
        assertEquals("您不属于该寝室", ShadowToast.getTextOfLatestToast());

        JoinActivity activity = open(JoinActivity.class, join);
        assertEquals("加入寝室", text(activity, R.id.tvTitle));
        // The name is prefilled from the account, so only the mobile number is typed.
        waitFor(() -> text(activity, R.id.etName).equals("王明"));
        type(activity, R.id.etMobile, "13900000001");
        click(activity, R.id.btnSetUp);
        waitFor(activity::isFinishing);
        assertEquals("申请成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // Store.rels reads the membership requests the server stored for dorm 1 and the current
        // uid. The first request's User object holds the submitted name and mobile number.
        JsonObject sent = Store.rels(StandInServer.MEMBER, "Dormitory", "1", pref("uid")).get(0).getAsJsonObject("User");
        assertEquals("王明", sent.get("RealName").getAsString());
        assertEquals("13900000001", sent.get("Mobile").getAsString());

        // 社团用同一界面; 创建者再申请被拒绝
        JoinActivity club = open(JoinActivity.class, new Intent().putExtra("id", "1").putExtra("type", "League"));
        assertEquals("加入社团", text(club, R.id.tvTitle));
        waitFor(() -> text(club, R.id.etName).equals("王明"));
        click(club, R.id.btnSetUp);
        waitToast("您已申请或已加入");
        assertFalse(club.isFinishing());
    }

    @Test
    public void announcementsListDetailLikeAndReport() throws Exception {
        logIn(USER4);
        BedroomSpeakDetailActivity speak = openSpeak("周末大扫除", false);
        // The browse count is 1 because this opening of the new announcement is its only view.
        assertEquals("浏览 (1)", text(speak, R.id.tvSpeakLiulan));
        assertEquals("来源:阿强", text(speak, R.id.tvSpeakSource));
        assertEquals("0", text(speak, R.id.tvSpeakZan));
        click(speak, R.id.lilyZan);
        waitFor(() -> text(speak, R.id.tvSpeakZan).equals("1"));
        click(speak, R.id.tvSpeakReport);
        Intent report = next(speak, ReportActivity.class);
        // Type 2 marks the report as one about an announcement, and the "AdsID" extra identifies
        // it.
        assertEquals(2, report.getIntExtra("type", 0));
        assertEquals(((BedroomSpeak) speak.getIntent().getSerializableExtra("model")).getDormitory_AdsID(),
                report.getStringExtra("AdsID"));
        // 详情没能取到时点举报: 不打开举报页
        whileDown(() -> {
            // A copy of the same intent opens a second screen whose detail request cannot succeed
            // inside whileDown.
            BedroomSpeakDetailActivity early = open(BedroomSpeakDetailActivity.class, new Intent(speak.getIntent()));
            click(early, R.id.tvSpeakReport);
            assertNull(shadowOf(early).getNextStartedActivity());
        });
    }

    @Test
    public void announcementListLoadsAFailedPageAgain() throws Exception {
        logIn(newAccount("十一条说说"));
        String id = create("Dormitory", "说说多的寝室");
        // The dorm is new, so its eleven announcements are the whole expected total.
        announcements("Dormitory", id, 11);
        failedPageLoadsAgain((ListView) open(BedroomSpeakListActivity.class, "id", id).findViewById(R.id.lvSpeaks), 11);
    }

    @Test
    public void postAnnouncementWithPicture() throws Exception {
        logIn(USER4);
        // 选好的图片在发布前已不存在: 提示重新选择, 不发布
        FaBedroomSpeakActivity fa = open(FaBedroomSpeakActivity.class, new Intent().putExtra("id", "1"));
        waitToken(fa);
        type(fa, R.id.etSpeakName, "图片没了");
        type(fa, R.id.etSpeakContent, "图片没了的内容");
        click(fa, R.id.ivSelectFile);
        Intent picked = photos(1);
        // The picked file is deleted before the result is delivered; delete returning true
        // confirms that it existed.
        assertTrue(new File(picked.getStringArrayListExtra("SELECTED_PHOTOS").get(0)).delete());
        shadowOf(fa).receiveResult(next(fa, PhotoPickerActivity.class), Activity.RESULT_OK, picked);
        click(fa, R.id.btnFinish);
        waitToast("图片不存在，请重新选择");
        // After everything settles the screen must still be open, so a late finish would also fail
        // the test.
        settle();
        assertFalse(fa.isFinishing());
        BedroomSpeakDetailActivity speak = openSpeak("新学期寝室公约", true);
        // The second post goes through openSpeak with a picture, and its image URL must answer
        // 200.
        assertEquals(200, status(((BedroomSpeak) speak.getIntent().getSerializableExtra("model")).getDormitory_AdsImgURL()));
    }

    @Test
    public void commentOnDormAndSeeAllComments() throws Exception {
        logIn(USER4);
        BedroomDetailActivity detail = openDetail();
        String before = text(detail, R.id.tvAllComment);
        // substring(5, length-1) strips the five-character prefix and the closing parenthesis:
        // "所有评论(3)" gives 3.
        int count = Integer.parseInt(before.substring(5, before.length() - 1));
        click(detail, R.id.tvSpeakComment);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        BedroomFaSpeakActivity fa = open(BedroomFaSpeakActivity.class, started.intent);
        click(fa, R.id.btnFinish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The ampersand, hash, plus and percent check that the text survives request encoding
        // unchanged.
        type(fa, R.id.etContent, "这个寝室真干净 & #1 +100%");
        click(fa, R.id.btnFinish);
        waitFor(fa::isFinishing);
        // The comment screen's result is checked on its shadow, then delivered to the detail by
        // hand.
        assertEquals(Activity.RESULT_OK, shadowOf(fa).getResultCode());
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The count label updates as soon as the result arrives, before the new comment is
        // fetched.
        assertEquals("所有评论(" + (count + 1) + ")", text(detail, R.id.tvAllComment));
        waitShows(detail, "这个寝室真干净 & #1 +100%");

        click(detail, R.id.btnMore);
        Intent more = next(detail, BedroomSpeakCommentListActivity.class);
        BedroomSpeakCommentListActivity all = open(BedroomSpeakCommentListActivity.class, more);
        waitShows(all, "这个寝室真干净 & #1 +100%");
        // 评论多于一页时: 加载更多失败后再加载
        int total = reviews("Dormitory", "Dormitory_ID", more.getStringExtra("id"), 10);
        // A fresh list screen opened with the same intent pages through all those comments.
        failedPageLoadsAgain((ListView) open(BedroomSpeakCommentListActivity.class, more).findViewById(R.id.lvComment), total);
    }

    @Test
    public void commentOnAnnouncementWithPicture() throws Exception {
        logIn(USER4);
        BedroomSpeakDetailActivity speak = openSpeak("晚上停电通知", false);
        click(speak, R.id.tvSpeakComment);
        ShadowActivity.IntentForResult started = shadowOf(speak).getNextStartedActivityForResult();
        BedroomFaSpeakActivity fa = open(BedroomFaSpeakActivity.class, started.intent);
        waitToken(fa);
        type(fa, R.id.etContent, "收到, 备好台灯");
        click(fa, R.id.ivSelectLogo);
        pick(fa);
        click(fa, R.id.btnFinish);
        waitFor(fa::isFinishing);
        shadowOf(speak).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The announcement was just posted, so this comment is its only one.
        assertEquals("所有评论(1)", text(speak, R.id.tvSpeakAllComment));
        waitShows(speak, "收到, 备好台灯");

        click(speak, R.id.btnMore);
        BedroomSpeakCommentListActivity all = open(BedroomSpeakCommentListActivity.class,
                next(speak, BedroomSpeakCommentListActivity.class));
        waitShows(all, "收到, 备好台灯");
        String path = null;
        // The file path is read from the adapter's model items rather than from views; null items
        // are skipped.
        Adapter comments = ((AdapterView<?>) all.findViewById(R.id.lvComment)).getAdapter();
        for (int i = 0; i < comments.getCount(); i++) {
            BedroomReview r = (BedroomReview) comments.getItem(i);
            if (r != null && r.getDormitory_ReviewContent().equals("收到, 备好台灯")) {
                path = r.getFilePath();
            }
        }
        // A picture attached to a comment is stored under the review file host's prefix, and the
        // URL must answer 200.
        assertTrue(path.startsWith("http://cdn.dorm-review.example/@"));
        assertEquals(200, status(path));
    }

    @Test
    public void visitorsAndMembers() {
        logIn(USER4);
        BedroomDetailActivity detail = openDetail();
        click(detail, R.id.tvMassLiulan);
        BedroomLiuLanUserListActivity visitors = open(BedroomLiuLanUserListActivity.class,
                next(detail, BedroomLiuLanUserListActivity.class));
        // Opening the detail recorded a visit by the logged-in user, so that user appears in the
        // visitor list.
        waitShows(visitors, "阿强");

        click(detail, R.id.tvMassRenqi);
        RenqiUserListActivity members = open(RenqiUserListActivity.class, next(detail, RenqiUserListActivity.class));
        // The same user list screen is reused for members, titled 室员.
        assertEquals("室员", text(members, R.id.tvTitle));
        waitShows(members, "小红", "阿强");
        AdapterView<?> lv = (AdapterView<?>) members.findViewById(R.id.lvUser);
        lv.performItemClick(null, row(lv, "小红"), 0);
        assertEquals("小红", next(members, PersonActivity.class).getStringExtra("alias"));
    }

    @Test
    public void visitorListLoadsAFailedPageAgain() throws Exception {
        // 11 个新用户看过寝室 1
        for (int i = 1; i <= 11; i++) {
            // Each new account's token fetches dorm 1's info, which records one browse per
            // account.
            String token = token(newAccount("访客" + i));
            api("Dormitory/Dormitory.ashx?action=getDormitoryInfo&ID=1", token, null);
        }
        // The expected total is read from the browse log rather than set to 11, because earlier
        // visits count too.
        int all = api("Public/PublicAjax.ashx?action=getpageBrowseLog&AreaType=Dormitory&Type=0&AboutID=1", "", null)
                .getAsJsonArray("infos").size();
        failedPageLoadsAgain((ListView) open(BedroomLiuLanUserListActivity.class, "id", "1").findViewById(R.id.lvUser), all);
    }

    @Test
    public void myDormsListsOwnAndOpensJoinOrCreate() {
        logIn(USER2);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rllyLeft);
        click(main, R.id.tvMenuBedroom);
        MyBedroomActivity mine = open(MyBedroomActivity.class, next(main, MyBedroomActivity.class));
        // The user's own dorm is tagged 自创建 and shows the head's name.
        waitShows(mine, "李红", "自创建");
        AdapterView<?> lv = (AdapterView<?>) mine.findViewById(R.id.lvBedroom);
        lv.performItemClick(null, row(lv, "自创建"), 0);
        assertEquals("1", ((Bedroom) next(mine, BedroomDetailActivity.class).getSerializableExtra("model")).getDormitory_ID());
        click(mine, R.id.btnAdd);
        // The add button leads to the dorm list, where a dorm can be joined, and the new button
        // opens the setup screen.
        next(mine, BedroomListActivity.class);
        click(mine, R.id.btnNew);
        next(mine, SetupBedroomActivity.class);
    }
}
