/*
 * Shows one dormitory post (the "speak") and its three newest comments, and handles like, comment,
 * report and navigation from that page. The post passed in the launching intent supplies the id
 * for every request; the page is then refreshed from the server. onCreate loads the comments, and
 * onResume reloads the post details each time the screen becomes visible. Liking toggles between
 * push and delete requests based on zanFlag and adjusts the shown count locally. Returning from
 * the compose screen with request code 2 bumps the comment total and reloads the comment preview.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.app.Activity;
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
import com.jallaza.moonship.adapter.BedroomReviewListAdapter;
import com.jallaza.moonship.model.BedroomReview;
import com.jallaza.moonship.model.BedroomSpeak;
import com.jallaza.moonship.model.parser.BedroomReviewListParser;
import com.jallaza.moonship.model.parser.BedroomSpeakParser;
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

public class BedroomSpeakDetailActivity extends BaseActivity{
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
    @Bind(R.id.lvSpeak)
    MyListView lvSpeak;
    public Dialog dialog;
    public  View    viewDialog;
    private Context context;
    /**
     * Latest post details from the server; stays null until initData succeeds, so reportClick and
     * onActivityResult check it first.
     */
    private BedroomSpeak result;
    /**
     * Post handed in by the caller under the "model" extra; only its id is used, and a null value
     * makes every request send an empty AboutID.
     */
    private BedroomSpeak oldResult;
    /**
     * True when the current user has liked the post. It is first set from the server's IsLike in
     * setView and then flipped by each successful like or unlike.
     */
    private boolean zanFlag;
    /**
     * Created only once comments arrive, so the item click listener depends on a successful
     * initDataComment.
     */
    private BedroomReviewListAdapter<BedroomReview> adapter;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_mass_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // No initData call here: onResume runs right after onCreate and loads the post details.
        oldResult = (BedroomSpeak) getIntent().getSerializableExtra("model");
        initView();
        initDataComment();
    }
    private void initView(){
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("寝室说说详情");
        tvTitle.setVisibility(View.VISIBLE);
        int width = ZhudiScreenUtil.getScreenWidth(context);
        // Fixes the picture height to three eighths of the screen width, for example 1080 px wide
        // gives 1080*3/8 = 405 px.
        ZhudiScreenUtil.setHeightNumber(ivPic,width*3/8);
        lvSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Tapping a comment opens the commenter's profile using the user id and alias of
                // that row.
                bundle.putString("id", ((BedroomReview) adapter.getItem(position)).getUserID());
                bundle.putString("alias", ((BedroomReview) adapter.getItem(position)).getAlias());
                startSelfActivity(context, PersonActivity.class,bundle);
            }
        });
    }
    /**
     * Fetches the post's full details; it runs on every resume so figures such as views and likes
     * are re-read after returning from other screens.
     */
    private void initData(){
        String url="https://api.dorm-portal.example/Announcement/Announcement.ashx?action=getAnnouncementInfo&AboutID="+(oldResult!=null?oldResult.getDormitory_AdsID():"")+"&AreaType=Dormitory";
        NetworkService<BedroomSpeak> networkService = new NetworkService<>("", new NetworkService.NetworkListener<BedroomSpeak>() {
            @Override
            public void onReceiveResult(BedroomSpeak resultData) {
                // A null result or a failure leaves the page as it was; no error is shown.
                if (resultData != null) {
                    result = resultData;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        networkService.configContext(context);
        // Runs without the loading indicator, unlike the comment request, which keeps
        // NetworkService's default.
        networkService.configShowLoading(false);
        networkService.configAnalyze(new BedroomSpeakParser());
        networkService.getSubmit(url);
    }
    private List<BedroomReview> reviewData = new ArrayList<>();
    private void initDataComment(){
        // Requests page 1 with page size 3 of the newest comments; the full list lives on the
        // comment list screen opened by commentClick.
        String url= "https://api.dorm-portal.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID="+(oldResult!=null?oldResult.getDormitory_AdsID():"")+"&AreaType=Dormitory&IsNews=1&PageIndex=1&PageSize=3";
        NetworkService<ArrayList<BedroomReview>> networkService = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<BedroomReview>>() {
            @Override
            public void onReceiveResult(ArrayList<BedroomReview> resultData) {
                if (resultData != null) {
                    // Each successful load replaces the list and builds a new adapter rather than
                    // appending, so reloading after a new comment shows a fresh top three.
                    reviewData = resultData;
                    adapter = new BedroomReviewListAdapter<>(context,reviewData,2);
                    lvSpeak.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new BedroomReviewListParser());
        networkService.getSubmit(url);
    }
    private void setView(){
        Glide.with(context).load(""+result.getDormitory_AdsImgURL()).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_nopic_banner).error(R.drawable.ic_nopic_banner).into(ivPic);
        tvSpeakName.setText(result.getDormitory_AdsTitle());
        tvSpeakContent.setText(result.getDormitory_AdsContent());
        tvSpeakLiulan.setText("浏览 ("+result.getViews()+")");
        tvSpeakTime.setText(result.getCreateDate());
        tvSpeakSource.setText("来源:"+result.getAlias());
        tvSpeakAllComment.setText("所有评论("+result.getReviewNum()+")");
        tvSpeakZan.setText(""+result.getLikeNum());
        // Any non-zero IsLike counts as liked.
        zanFlag = result.getIsLike() != 0;
    }
    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }
    @OnClick(R.id.lilyZan)
    public void speakZanClick(){
        // An empty stored token means the user is not logged in, so the login screen opens instead
        // of sending a request.
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        }else {
            zanSubmit();
        }
    }
    @OnClick(R.id.tvSpeakComment)
    public void speakCommentClick(){
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("id", oldResult!=null?oldResult.getDormitory_AdsID():"");
            bundle.putString("type","speak");
            // Request code 2 is the one onActivityResult checks to refresh the comment count and
            // preview.
            startSelfActivityForResult(context, BedroomFaSpeakActivity.class,bundle,2);
        }
    }
    @OnClick(R.id.btnMore)
    public void commentClick(){
        Bundle bundle = new Bundle();
        bundle.putString("id", oldResult!=null?oldResult.getDormitory_AdsID():"");
        // Passes flag 2, and the adapter above is built with 2 as well; the receiving screen
        // interprets the value.
        bundle.putInt("flag",2);
        startSelfActivity(context, BedroomSpeakCommentListActivity.class,bundle);
    }
    @OnClick(R.id.tvSpeakReport)
    public void reportClick(){
        // Reporting needs the loaded post, so taps before initData succeeds do nothing.
        if (result == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(result.getDormitory_AdsID()));
        bundle.putString("AdsID", String.valueOf(result.getDormitory_AdsID()));
        bundle.putInt("type", 2);
        startSelfActivity(this, ReportActivity.class,bundle);
    }
    private void zanSubmit(){
        String url;
        // Not liked yet sends pushlike and already liked sends deletelike; both use the stored
        // token and the post id.
        if (!zanFlag) {
            url = "https://api.dorm-portal.example/Public/PublicAjax.ashx?action=pushlike&AreaType=Dormitory&LikeType=News&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token")+"&AboutID="+(oldResult!=null?oldResult.getDormitory_AdsID():"");
        }else{
            url = "https://api.dorm-portal.example/Public/PublicAjax.ashx?action=deletelike&AreaType=Dormitory&LikeType=News&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token")+"&AboutID="+(oldResult!=null?oldResult.getDormitory_AdsID():"");
        }
        NetworkService<String> networkService = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
               // Only the exact string "True" counts as success; any other reply leaves both the
               // count and zanFlag unchanged.
               if (resultData != null && resultData.equals("True")) {
                   String zanString = tvSpeakZan.getText().toString().trim();
                   int zanCount;
                   // The count is read back from the label, not from result, so repeated taps
                   // build on what is shown. For example "5" becomes 6 after a like, or 4 after an
                   // unlike.
                   if (ZhudiStrUtil.isEmpty(zanString)) {
                       zanCount = 0;
                   }else{
                       zanCount = Integer.parseInt(zanString);
                   }
                   if (!zanFlag) {
                       zanFlag = true;
                       tvSpeakZan.setText(String.valueOf(zanCount+1));
                   }else{
                       zanFlag = false;
                       tvSpeakZan.setText(String.valueOf(zanCount-1));
                   }
               }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the load requests, a failed like request shows the server message as a
                // toast.
                ZhudiToastSingle.showToast(context,msg,Toast.LENGTH_SHORT,-1);
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        networkService.getSubmit(url);
    }

    @Override
    public void onResume(){
        super.onResume();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the compose screen counts; a cancelled compose changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (result != null) {
                    // The total is raised locally by one instead of re-fetching the post, and the
                    // next onResume refresh then replaces it with the server value.
                    result.setReviewNum(result.getReviewNum()+1);
                    tvSpeakAllComment.setText("所有评论("+result.getReviewNum()+")");
                }
                initDataComment();
            }
        }
    }
}
