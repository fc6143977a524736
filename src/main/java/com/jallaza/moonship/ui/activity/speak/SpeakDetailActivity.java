/*
 * Shows one post with its first picture, its counters and up to three latest comments, and lets
 * the user like, comment, report or browse the pictures. onCreate builds the views and fetches
 * comments once. onResume refetches the post each time the screen shows, so counts after
 * commenting come from the server. talk, pics and adapter are filled by network callbacks and read
 * by click handlers, so taps use whatever the last response held. Actions that need a login check
 * the stored token first and open the login screen when it is empty.
 */
package com.jallaza.moonship.ui.activity.speak;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.TalkReviewListAdapter;
import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.TalkMain;
import com.jallaza.moonship.model.TalkReview;
import com.jallaza.moonship.model.parser.SpeakParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.TalkReviewListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.network.URLs;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.jallaza.moonship.widget.MyListView;
import com.zhudi.develop.util.ZhudiScreenUtil;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.util.ArrayList;

/**
 * 说说详情: extra "id" 为 Talk_ID
 */
public class SpeakDetailActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private String id;
    /**
     * Last post returned by the server; null until the first detail response, which is why the
     * like tap checks it.
     */
    private TalkMain talk;
    /**
     * Picture URLs split from FilePath; starts empty, so a picture tap before any response passes
     * an empty array.
     */
    private String[] pics = new String[0];
    /**
     * Created only when comments arrive; the list click handler reads items through it.
     */
    private TalkReviewListAdapter<TalkReview> adapter;

    private ImageView ivPic;
    private TextView tvSpeakName;
    private TextView tvSpeakContent;
    private TextView tvSpeakLiulan;
    private TextView tvSpeakTime;
    private TextView tvSpeakSource;
    private TextView tvSpeakAllComment;
    private TextView tvSpeakZan;
    private MyListView lvSpeak;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_mass_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // PersonFragment 以 Serializable 传入 String, getStringExtra 同样可读
        id = getIntent().getStringExtra("id");
        initView();
        // Only comments load here; the detail loads in onResume, which follows onCreate, so the
        // post is not requested twice at start.
        initDataComment();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        findViewById(R.id.sv).setOverScrollMode(View.OVER_SCROLL_NEVER);
        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("说说详情");
        tvTitle.setVisibility(View.VISIBLE);

        ivPic = (ImageView) findViewById(R.id.ivPic);
        // Picture height is three eighths of the screen width: a 1080 px wide screen gives 405 px.
        ZhudiScreenUtil.setHeightNumber(ivPic, ZhudiScreenUtil.getScreenWidth(context) * 3 / 8);
        tvSpeakName = (TextView) findViewById(R.id.tvSpeakName);
        tvSpeakContent = (TextView) findViewById(R.id.tvSpeakContent);
        tvSpeakLiulan = (TextView) findViewById(R.id.tvSpeakLiulan);
        tvSpeakTime = (TextView) findViewById(R.id.tvSpeakTime);
        tvSpeakSource = (TextView) findViewById(R.id.tvSpeakSource);
        tvSpeakAllComment = (TextView) findViewById(R.id.tvSpeakAllComment);
        tvSpeakZan = (TextView) findViewById(R.id.tvSpeakZan);
        lvSpeak = (MyListView) findViewById(R.id.lvSpeak);

        // All six views share onClick, which switches on the view id.
        for (int viewId : new int[]{R.id.rllyLeft, R.id.ivPic, R.id.lilyZan, R.id.tvSpeakComment,
                R.id.btnMore, R.id.tvSpeakReport}) {
            findViewById(viewId).setOnClickListener(this);
        }
        lvSpeak.setOnItemClickListener((parent, view, position, rowId) -> {
            Bundle bundle = new Bundle();
            // Opens the commenter's profile with their user id and alias.
            bundle.putString("id", adapter.getItem(position).getUserID());
            bundle.putString("alias", adapter.getItem(position).getAlias());
            startSelfActivity(context, PersonActivity.class, bundle);
        });
    }

    /**
     * 获取说说详情
     */
    private void initData() {
        NetworkService<AllSpeak> service = new NetworkService<>("", new NetworkService.NetworkListener<AllSpeak>() {
            @Override
            public void onReceiveResult(AllSpeak result) {
                // A reply without TalkMain leaves the screen as it was.
                if (result != null && result.getTalkMain() != null) {
                    talk = result.getTalkMain();
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configShowLoading(false);
        service.configAnalyze(new SpeakParser());
        service.getSubmit(URLs.USER_SPEAK_DETAIL + "&AboutID=" + id);
    }

    /**
     * 获取最新评论
     */
    private void initDataComment() {
        // Asks for page 1 with page size 3, newest first, of comments on this post.
        String url = URLs.MASS_MASS_SPEAK_COMMENT_LIST + "&AboutID=" + id +
                "&AreaType=Person&IsNews=1&PageIndex=1&PageSize=3";
        NetworkService<ArrayList<TalkReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<TalkReview>>() {
            @Override
            public void onReceiveResult(ArrayList<TalkReview> result) {
                if (result != null) {
                    // A new adapter replaces the whole list, so a refetch after commenting shows
                    // the new top three.
                    adapter = new TalkReviewListAdapter<>(context, result, id);
                    lvSpeak.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        service.configContext(context);
        service.configAnalyze(new TalkReviewListParser());
        service.getSubmit(url);
    }

    private void setView() {
        tvSpeakName.setText(talk.getAlias());
        tvSpeakContent.setText(talk.getTalk_Content());
        tvSpeakLiulan.setText("浏览 (" + talk.getViews() + ")");
        tvSpeakTime.setText(StringUtils.changeTime(talk.getCreateDate()));
        tvSpeakSource.setText("来源:" + talk.getAlias());
        tvSpeakAllComment.setText("所有评论(" + talk.getReviewNum() + ")");
        tvSpeakZan.setText("" + talk.getLikeNum());
        // FilePath holds URLs separated by |, so "a|b" gives two pictures; only the first is shown
        // here and all of them go to the picture viewer.
        pics = ZhudiStrUtil.isEmpty(talk.getFilePath()) ? new String[0] : talk.getFilePath().split("\\|");
        if (pics.length == 0) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("" + pics[0])
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_nopic_banner)
                    .error(R.drawable.ic_nopic_banner)
                    .into(ivPic);
        }
    }

    @Override
    public void onClick(View v) {
        // Every target gets the post id under "id"; some cases add more keys.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        switch (v.getId()) {
            case R.id.rllyLeft:
                finish();
                break;
            case R.id.ivPic:
                // Starts the picture viewer at index 0 with the full array.
                bundle.putInt("postion", 0);
                bundle.putSerializable("message", pics);
                startSelfActivity(context, PicsActivity.class, bundle);
                break;
            case R.id.lilyZan:
                if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
                    startSelfActivity(context, LoginActivity.class);
                } else if (talk != null) {
                    zanSubmit();
                }
                break;
            case R.id.tvSpeakComment:
                if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
                    startSelfActivity(context, LoginActivity.class);
                } else {
                    // Request code 2 is matched in onActivityResult to reload the comments after
                    // posting.
                    startSelfActivityForResult(context, SpeakFaSpeakActivity.class, bundle, 2);
                }
                break;
            case R.id.btnMore:
                startSelfActivity(context, SpeakCommentListActivity.class, bundle);
                break;
            case R.id.tvSpeakReport:
                // AdsID and id both carry the post id; type 3 makes the report area Person.
                bundle.putString("AdsID", id);
                bundle.putInt("type", 3);
                startSelfActivity(context, ReportActivity.class, bundle);
                break;
        }
    }

    /**
     * 点赞/取消点赞
     */
    private void zanSubmit() {
        // The like state at tap time picks the endpoint, ZAN_DELETE when liked and ZAN_ADD
        // otherwise, and the callback uses the same captured value.
        final boolean liked = talk.getIsLike() != 0;
        String url = (liked ? URLs.ZAN_DELETE : URLs.ZAN_ADD) + "&AreaType=Person&LikeType=News" +
                "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                "&AboutID=" + id;
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null && result.equals("True")) {
                    // Updates local state instead of refetching: liked with 7 likes becomes not
                    // liked with 6.
                    talk.setIsLike(liked ? 0 : 1);
                    talk.setLikeNum(talk.getLikeNum() + (liked ? -1 : 1));
                    tvSpeakZan.setText("" + talk.getLikeNum());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 评论成功: 详情在 onResume 中重新获取
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Only the comment list is reloaded here.
            initDataComment();
        }
    }
}
