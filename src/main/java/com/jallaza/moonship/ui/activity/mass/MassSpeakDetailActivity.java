/*
 * Shows one speak item with its three newest comments and actions to like, comment, report or see
 * all comments. onCreate takes the serialized "model" extra as oldResult, whose id drives every
 * request, and loads the comment preview; onResume, which also runs after onCreate, fetches fresh
 * details into result and fills the views through setView. result stays null until that fetch
 * succeeds. Likes toggle through zanSubmit using zanFlag, which setView takes from the server, and
 * a successful comment comes back with request code 2 to bump the count and reload the preview.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.MassReviewListAdapter;
import com.jallaza.moonship.model.MassReview;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.parser.MassReviewListParser;
import com.jallaza.moonship.model.parser.MassSpeakParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.util.ZhudiScreenUtil;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.util.ArrayList;
import java.util.List;

/**
 * 群活动 活动说-详情
 */

public class MassSpeakDetailActivity extends BaseActivity {
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvSpeakName)
    TextView tvSpeakName;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvSpeakContent)
    TextView tvSpeakContent;
    @Bind(R.id.tvSpeakLiulan)
    TextView tvSpeakLiulan;
    @Bind(R.id.tvSpeakTime)
    TextView tvSpeakTime;
    @Bind(R.id.tvSpeakSource)
    TextView tvSpeakSource;
    @Bind(R.id.tvSpeakReport)
    TextView tvSpeakReport;
    @Bind(R.id.tvSpeakAllComment)
    TextView tvSpeakAllComment;
    @Bind(R.id.tvSpeakZan)
    TextView tvSpeakZan;
    @Bind(R.id.tvSpeakComment)
    TextView tvSpeakComment;
    @Bind(R.id.lvSpeak)
    MyListView lvSpeak;

    private Context context;
    /**
     * Item handed in by the caller; used only for its id, with an empty id sent when it is absent.
     */
    private MassSpeak oldResult;
    /**
     * Details from the server, replaced on every onResume; null until the first successful fetch,
     * which reportClick and onActivityResult check for.
     */
    private MassSpeak result;

    private List<MassReview> reviewData = new ArrayList<>();
    private MassReviewListAdapter<MassReview> adapter;

    public Dialog dialog;
    public View viewDialog;

    /**
     * True means the user already likes the item; it picks deletelike over pushlike in zanSubmit
     * and flips only on a "True" reply.
     */
    private boolean zanFlag;//点赞标识

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_mass_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        oldResult = (MassSpeak) getIntent().getSerializableExtra("model");
        initView();
        initDataComment();
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_exercise_speak_detail_title));
        tvTitle.setVisibility(View.VISIBLE);
        int width = ZhudiScreenUtil.getScreenWidth(context);
        // Image height is three eighths of the screen width: a 1080-pixel-wide screen gives 405.
        ZhudiScreenUtil.setHeightNumber(ivPic, width * 3 / 8);

        lvSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Bundle bundle = new Bundle();
                // Unlike the full comment list, the position is used as is for the adapter lookup.
                bundle.putString("id", adapter.getItem(position).getUserID());
                bundle.putString("alias", adapter.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);

            }
        });
    }

    /**
     * 获取详情数据
     */
    private void initData() {
        // The detail fetch runs without a loading indicator and ignores failures, leaving the
        // previous views as they were.
        String url = "https://api.app.example/Announcement/Announcement.ashx?action=getAnnouncementInfo" +
                "&AboutID=" + (oldResult != null ? oldResult.getLeague_AdsID() : "") +
                "&AreaType=League";
        NetworkService<MassSpeak> service = new NetworkService<>("", new NetworkService.NetworkListener<MassSpeak>() {
            @Override
            public void onReceiveResult(MassSpeak resultData) {
                if (resultData != null) {
                    result = resultData;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        service.configContext(context);
        service.configShowLoading(false);
        service.configAnalyze(new MassSpeakParser());
        service.getSubmit(url);
    }

    /**
     * 初始化评论数据
     */
    private void initDataComment() {
        // Always asks for the first page of three, ordered by new, so the preview shows at most
        // three comments; the full list lives in MassSpeakCommentListActivity.
        String url = "https://api.app.example/Review/Review.ashx?action=getpagelist&orderBy=new" +
                "&AboutID=" + (oldResult != null ? oldResult.getLeague_AdsID() : "") +
                "&AreaType=League" +
                "&IsNews=1" +
                "&PageIndex=1" +
                "&PageSize=3";
        NetworkService<ArrayList<MassReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<MassReview>>() {
            @Override
            public void onReceiveResult(ArrayList<MassReview> resultData) {
                if (resultData != null) {
                    // Each successful load swaps in a new list and a new adapter, so reloading
                    // after a comment simply replaces the whole preview.
                    reviewData = resultData;
                    adapter = new MassReviewListAdapter<>(context, reviewData, 2);
                    lvSpeak.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        service.configContext(context);
        service.configAnalyze(new MassReviewListParser());
        service.getSubmit(url);
    }

    /**
     * 设置界面
     */
    private void setView() {
        // The empty-string prefix turns a null URL into the text null instead of passing null to
        // Glide; placeholder and error both show the no-picture banner.
        Glide.with(context)
                .load("" + result.getLeague_AdsImgURL())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_banner)
                .error(R.drawable.ic_nopic_banner)
                .into(ivPic);
        tvSpeakName.setText(result.getLeague_AdsTitle());
        tvSpeakContent.setText(result.getLeague_AdsContent());
        tvSpeakLiulan.setText("浏览 (" + result.getViews() + ")");
        tvSpeakTime.setText(result.getCreateDate());
        tvSpeakSource.setText("来源:" + result.getAlias());
        tvSpeakAllComment.setText("所有评论(" + result.getReviewNum() + ")");
        // The empty-string prefix turns the int count into text; zanSubmit later parses this text
        // back to adjust it.
        tvSpeakZan.setText("" + result.getLikeNum());
        // Any nonzero IsLike counts as liked.
        zanFlag = result.getIsLike() == 0 ? false : true;

    }


    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 点赞该文章
     */
    @OnClick(R.id.lilyZan)
    public void speakZanClick() {
        // 判断Token是否为空
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            // An empty stored token sends the user to login instead, and no like request is made.
            startSelfActivity(context, LoginActivity.class);
        } else {
            zanSubmit();
        }

    }


    /**
     * 评论该文章
     */
    @OnClick(R.id.tvSpeakComment)
    public void speakCommentClick() {
        // 判断Token是否为空
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            // 跳转登录界面,让用户登录
            startSelfActivity(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", oldResult != null ? oldResult.getLeague_AdsID() : "");
            bundle.putString("type", "speak");
            // Request code 2 is what onActivityResult matches to refresh comments after posting.
            startSelfActivityForResult(context, MassFaSpeakActivity.class, bundle, 2);

        }
    }


    /**
     * 查看更多评论
     */
    @OnClick(R.id.btnMore)
    public void commentClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", oldResult != null ? oldResult.getLeague_AdsID() : "");
        // No IsNews extra is sent, so the list queries with IsNews 1 like this screen's preview,
        // and flag 2 matches the adapter mode used here.
        bundle.putInt("flag", 2);
        startSelfActivity(context, MassSpeakCommentListActivity.class, bundle);
    }


    /**
     * 举报
     */
    @OnClick(R.id.tvSpeakReport)
    public void reportClick() {
        if (result == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both id and AdsID carry the same item id.
        bundle.putString("id", String.valueOf(result.getLeague_AdsID()));
        bundle.putString("AdsID", String.valueOf(result.getLeague_AdsID()));
        bundle.putInt("type", 1);
        startSelfActivity(this, ReportActivity.class, bundle);
    }


    /**
     * 点赞/取消点赞
     */
    private void zanSubmit() {
        String url = "";
        // zanFlag chooses the action: not liked sends pushlike, liked sends deletelike, both with
        // the stored token and the item id.
        if (!zanFlag) {
            url = "https://api.app.example/Public/PublicAjax.ashx?action=pushlike" +
                    "&AreaType=League" +
                    "&LikeType=News" +
                    "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                    "&AboutID=" + (oldResult != null ? oldResult.getLeague_AdsID() : "");
        } else {
            url = "https://api.app.example/Public/PublicAjax.ashx?action=deletelike" +
                    "&AreaType=League" +
                    "&LikeType=News" +
                    "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                    "&AboutID=" + (oldResult != null ? oldResult.getLeague_AdsID() : "");
        }
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
                // The view changes only when the reply is exactly "True"; any other reply leaves
                // zanFlag and the count alone.
                if (resultData != null && resultData.equals("True")) {
                    String zanString = tvSpeakZan.getText().toString().trim();
                    int zanCount;
                    // The count is read back from the label, with empty text counting as 0: a
                    // label of 12 becomes 13 on like or 11 on unlike.
                    if (ZhudiStrUtil.isEmpty(zanString)) {
                        zanCount = 0;
                    } else {
                        zanCount = Integer.parseInt(zanString);
                    }
                    if (!zanFlag) {
                        zanFlag = true;
                        tvSpeakZan.setText(String.valueOf(zanCount + 1));
                    } else {
                        zanFlag = false;
                        tvSpeakZan.setText(String.valueOf(zanCount - 1));
                    }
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
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the views, counts and zanFlag whenever the screen comes back to
        // the foreground, including after any screen opened from it closes.
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 is handled; other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: //评论成功
                    if (result != null) {
                        // Bumps the local count by one so the label shows it at once; the onResume
                        // fetch that follows then replaces result with server data.
                        result.setReviewNum(result.getReviewNum() + 1);
                        tvSpeakAllComment.setText("所有评论(" + result.getReviewNum() + ")");
                    }
                    // The preview is reloaded even when result is null, since the request needs
                    // only oldResult's id.
                    initDataComment();
                    break;
            }
        }
    }


}
