/*
 * Shows one announcement, fetched by the id from the launching intent, with a preview of its first
 * three comments and like and comment actions. onCreate sets up fixed views, then sends two
 * independent requests: initData stores result and calls setView to render it, and initDataComment
 * installs a fresh comment adapter. Liking uses zanFlag to choose between adding and removing a
 * like and adjusts the shown count. A posted comment comes back through onActivityResult, which
 * raises the total and reloads the preview.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.ReviewSystemListAdapter;
import com.jallaza.moonship.model.Advertisement;
import com.jallaza.moonship.model.ReviewSystem;
import com.jallaza.moonship.model.parser.AdvertisementParser;
import com.jallaza.moonship.model.parser.ReviewSystemListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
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

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.sv) MyScrollView sv;
    @Bind(R.id.tvSpeakName) TextView tvSpeakName;
    @Bind(R.id.ivPic) ImageView ivPic;
    @Bind(R.id.wv) WebView wv;
    @Bind(R.id.tvSpeakLiulan) TextView tvSpeakLiulan;
    @Bind(R.id.tvSpeakTime) TextView tvSpeakTime;
    @Bind(R.id.tvSpeakSource) TextView tvSpeakSource;
    @Bind(R.id.tvSpeakReport) TextView tvSpeakReport;

    @Bind(R.id.tvSpeakAllComment) TextView tvSpeakAllComment;
    @Bind(R.id.tvSpeakZan) TextView tvSpeakZan;
    @Bind(R.id.tvSpeakComment) TextView tvSpeakComment;
    @Bind(R.id.lvSpeak) MyListView lvSpeak;

    /**
     * Held so the anonymous listeners can pass this activity to the network, image and navigation
     * calls.
     */
    private Context context;
    /**
     * Announcement id, an empty string if the extra is missing; it goes into every request and is
     * passed on to the comment screens.
     */
    private String id;
    public Dialog dialog;
    public View viewDialog;

    /**
     * The loaded announcement; it stays null until initData receives a result, which is why
     * onActivityResult checks it before updating the review count.
     */
    private Advertisement result;
    /**
     * Replaced, not appended to, on each comment load.
     */
    private List<ReviewSystem> reviewData = new ArrayList<>();

    /**
     * Recreated on each comment load, replacing the preview list's adapter.
     */
    private ReviewSystemListAdapter<ReviewSystem> adapter;
    /**
     * Whether the current user likes this announcement, set from getIsLike in setView and flipped
     * by each confirmed like request.
     */
    private boolean zanFlag;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        id = getIntent().getStringExtra("id");
        id = id == null ? "" : id;

        // initView runs first because the responses fill views it configures; the two requests are
        // not ordered, so either may finish first.
        initView();
        initData();
        initDataComment();
    }


    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("公告详情");
        tvTitle.setVisibility(View.VISIBLE);
        // 公告不可以举报
        tvSpeakReport.setVisibility(View.GONE);

        // Image height is three-eighths of screen width; for example, a 1080 px wide screen gives
        // 405 px, an 8:3 banner.
        int width = ZhudiScreenUtil.getScreenWidth(context);
        ZhudiScreenUtil.setHeightNumber(ivPic, width * 3 / 8);

        // The preview list has no header row, so position indexes the adapter directly, unlike the
        // full comment list.
        lvSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getItem(position).getUserID());
                bundle.putString("alias", adapter.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        String url = "https://api.service.example/Announcement/Announcement.ashx?action=getAnnouncementInfo&AboutID=" + id + "&AreaType=System";
        NetworkService<Advertisement> service = new NetworkService<>("",
                new NetworkService.NetworkListener<Advertisement>() {
                    @Override
                    public void onReceiveResult(Advertisement resultData) {
                        // A null result leaves the views as laid out.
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

        service.configAnalyze(new AdvertisementParser());
        service.getSubmit(url);
    }

    /**
     * 获取评论
     */
    private void initDataComment() {
        // Asks only for page 1 with 3 rows as a preview; the full list is reached through
        // commentClick.
        String url = "https://api.service.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID=" + id
                + "&IsNews=1&PageIndex=1&PageSize=3&AreaType=System";
        NetworkService<ArrayList<ReviewSystem>> service = new NetworkService<>("",
                new NetworkService.NetworkListener<ArrayList<ReviewSystem>>() {
                    @Override
                    public void onReceiveResult(ArrayList<ReviewSystem> resultData) {
                        if (resultData != null) {
                            // The data and adapter are replaced each time, so a reload after
                            // posting shows the fresh first three rows.
                            reviewData = resultData;
                            adapter = new ReviewSystemListAdapter<>(context, reviewData);
                            lvSpeak.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        service.configContext(context);

        service.configAnalyze(new ReviewSystemListParser());
        service.getSubmit(url);
    }

    /**
     * Runs only after result has been set, and reads every displayed value from it.
     */
    private void setView() {
        // 图片
        if (ZhudiStrUtil.isEmpty(result.getSystem_AdsImgURL())) {
            ivPic.setVisibility(View.GONE);
        } else {
            // A tenth-size thumbnail shows first, and the banner drawable covers both the loading
            // and the error states.
            Glide.with(context)
                    .load("" + result.getSystem_AdsImgURL())
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_nopic_banner)
                    .error(R.drawable.ic_nopic_banner)
                    .into(ivPic);
        }

        tvSpeakName.setText(result.getSystem_AdsTitle());
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // The appended style block forces tables and images in the HTML body to the view's full
        // width, so wide content fits the WebView.
        wv.loadDataWithBaseURL(null, result.getSystem_AdsContent() + "<style type=\"text/css\">" +
                "table{width:100%!important;} " +
                "img{width:100%!important;}" +
                "</style>", "text/html", "utf-8", null);
        tvSpeakLiulan.setText("浏览 (" + result.getViews() + ")");
        tvSpeakTime.setText(result.getCreateDate());
        tvSpeakSource.setText("来源:" + result.getAlias());
        tvSpeakAllComment.setText("所有评论(" + result.getReviewNum() + ")");
        // zanSubmit later reads this label back as the current like count.
        tvSpeakZan.setText(result.getLikeNum());
        // Any nonzero getIsLike counts as liked.
        zanFlag = result.getIsLike() != 0;
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tvSpeakReport)
    public void reportClick() {
    }

    /**
     * 点赞
     */
    @OnClick(R.id.lilyZan)
    public void speakZanClick() {
        // An empty stored token means no login, so the login screen opens instead of a request
        // being sent.
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        } else {
            zanSubmit();
        }
    }

    /**
     * 发表评论
     */
    @OnClick(R.id.tvSpeakComment)
    public void speakCommentClick() {
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            // Request code 2 is what onActivityResult matches to know the comment screen returned.
            startSelfActivityForResult(context, NoticeFaSpeakActivity.class, bundle, 2);
        }
    }

    /**
     * 所有评论
     */
    @OnClick(R.id.btnMore)
    public void commentClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The full list screen gets the same announcement id.
        startSelfActivity(context, NoticeCommentListActivity.class, bundle);
    }

    /**
     * 点赞网络请求
     */
    private void zanSubmit() {
        String url;
        // zanFlag picks the action, pushlike when not yet liked and deletelike when already liked;
        // both carry the stored token and the announcement id.
        if (!zanFlag) {
            url = "https://api.service.example/Public/PublicAjax.ashx?action=pushlike&AreaType=System&LikeType=News&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + id;
        } else {
            url = "https://api.service.example/Public/PublicAjax.ashx?action=deletelike&AreaType=System&LikeType=News&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + id;
        }

        NetworkService<String> service = new NetworkService<>("",
                new NetworkService.NetworkListener<String>() {
                    @Override
                    public void onReceiveResult(String resultData) {
                        if (resultData != null) {
                            // Only the exact string "True" counts as success; any other reply
                            // leaves both the count and the flag unchanged.
                            if (resultData.equals("True")) {
                                // The count is parsed from the label rather than kept in a field,
                                // and an empty label counts as 0.
                                String zanString = tvSpeakZan.getText().toString().trim();
                                int zanCount;
                                if (ZhudiStrUtil.isEmpty(zanString)) {
                                    zanCount = 0;
                                } else {
                                    zanCount = Integer.parseInt(zanString);
                                }
                                // The flag flips only after the server confirms; for example,
                                // label "12" with zanFlag false becomes "13" and zanFlag becomes
                                // true.
                                if (!zanFlag) {
                                    zanFlag = true;
                                    tvSpeakZan.setText("" + (zanCount + 1));
                                } else {
                                    zanFlag = false;
                                    tvSpeakZan.setText("" + (zanCount - 1));
                                }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK from request 2, the comment screen, counts as a new comment.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // If the announcement never loaded, only the preview reloads; otherwise a count of 5
            // becomes 6 and the label shows 6.
            if (result != null) {
                result.setReviewNum(result.getReviewNum() + 1);
                tvSpeakAllComment.setText("所有评论(" + result.getReviewNum() + ")");
            }

            // Reloads the preview so the new comment can appear among the first three.
            initDataComment();
        }
    }

}
