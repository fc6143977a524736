/*
 * Shows a paged list of reviews for the item whose id arrives in the intent, fetched by URL and
 * turned into BedroomReview objects by BedroomReviewListParser. onCreate reads the extras, sets up
 * the list and loads page one. Pull-to-refresh resets to page one and replaces the rows, while
 * load-more moves to the next page and appends. pageNumber is shared state: load-more raises it
 * before the request and getData lowers it again if that request fails or returns null, so the
 * next attempt asks for the same page.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.BedroomReviewListAdapter;
import com.jallaza.moonship.model.BedroomReview;
import com.jallaza.moonship.model.parser.BedroomReviewListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class BedroomSpeakCommentListActivity extends BaseActivity{
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvComment)
    ZhudiPullListView  lvComment;
    private Context context;
    private BedroomReviewListAdapter<BedroomReview> adapter;
    private List<BedroomReview> reviewList = new ArrayList<>();
    /**
     * One-based page index, sent as PageIndex.
     */
    private int pageNumber = 1;
    /**
     * Also the end-of-list threshold: a page shorter than this turns load-more off.
     */
    private int pageSize= 10;
    private String id;
    private String IsNews = "1";
    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_speak_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = getIntent().getStringExtra("id");
        IsNews = getIntent().getStringExtra("IsNews");
        // When ZhudiStrUtil.isEmpty reports the extra empty, IsNews becomes "1"; any other value,
        // "1" included, becomes "0".
        if (ZhudiStrUtil.isEmpty(IsNews)) {
            IsNews="1";
        }else{
            IsNews="0";
        }
        initView();
        getData(true);
    }
    private void initView(){
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle.setVisibility(View.VISIBLE);
        lvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The flag extra goes to the adapter unchanged and defaults to 1 when absent.
        adapter = new BedroomReviewListAdapter<>(this,reviewList,getIntent().getIntExtra("flag",1));
        lvComment.setAdapter(adapter);
        lvComment.setPullRefreshEnable(true);
        lvComment.setPullLoadEnable(true);
        lvComment.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so a refresh always fetches the first page.
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; getData lowers it again if this load fails.
                pageNumber++;
                getData(false);
            }
        });
        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull list view has a header row, so positions are shifted by one
                Bundle bundle = new Bundle();
                bundle.putString("id", ((BedroomReview) adapter.getItem(position-1)).getUserID());
                bundle.putString("alias", ((BedroomReview) adapter.getItem(position-1)).getAlias());
                startSelfActivity(context, PersonActivity.class,bundle);
            }
        });
    }
    /**
     * A true flag replaces reviewList with the page, and a false flag appends to it.
     */
    private void getData(final boolean flag){
        // A null id gives an empty AboutID; on page 3 the query ends with PageIndex=3&PageSize=10.
        String url="https://api.dorm-portal.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID="+(id!=null?id:"")+"&AreaType=Dormitory&IsNews="+IsNews+"&PageIndex="+pageNumber+"&PageSize="+pageSize;
        NetworkService<ArrayList<BedroomReview>> networkService = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<BedroomReview>>() {
            @Override
            public void onReceiveResult(ArrayList<BedroomReview> result) {
                if (result != null) {
                    if (flag) {
                        // The adapter holds this same list object, so the rows are cleared and
                        // refilled in place rather than replaced.
                        reviewList.clear();
                        reviewList.addAll(result);
                    }else{
                        reviewList.addAll(result);
                    }
                    // A page of 7 items turns load-more off; a full page of 10 leaves it on, even
                    // if nothing more exists.
                    if(result.size()<pageSize){
                        lvComment.setPullLoadEnable(false);
                    }else{
                        lvComment.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }
                // Both are stopped whichever gesture started the request.
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context,msg,Toast.LENGTH_SHORT,-1);
                if (!flag) {
                    pageNumber--;
                }
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }
        });
        // The context and parser must be set before getSubmit sends the request.
        networkService.configContext(context);
        networkService.configAnalyze(new BedroomReviewListParser());
        networkService.getSubmit(url);
    }
    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }
}
