/*
 * Shows a paged, pull-to-refresh list of comments for one item whose id arrives as the "id" extra.
 * onCreate reads the extras, builds the list and adapter in initView, then calls getData(true) for
 * page one; pulling down resets pageNumber to 1 and reloads, while pulling up increments it and
 * appends. getData builds the query from id, IsNews, pageNumber and pageSize. Its callback either
 * replaces or extends reviewList, turns load-more on or off by how full the page was, and in every
 * outcome stops both pull indicators. Tapping a row opens that commenter's profile.
 */
package com.jallaza.moonship.ui.activity.mass;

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
import com.jallaza.moonship.adapter.MassReviewListAdapter;
import com.jallaza.moonship.model.MassReview;
import com.jallaza.moonship.model.parser.MassReviewListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动说详情中评论列表
 */

public class MassSpeakCommentListActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvComment)
    ZhudiPullListView lvComment;

    private Context context;
    private String id;
    /**
     * Shared with the adapter built in initView; getData only clears and appends to this instance
     * and never reassigns it.
     */
    private List<MassReview> reviewList = new ArrayList<>();
    private MassReviewListAdapter<MassReview> adapter;

    /**
     * 分页参数
     */
    private int pageNumber = 1;
    /**
     * Also the last-page threshold: a reply with fewer items than this turns pull-up loading off.
     */
    private int pageSize = 10;
    // 未传入IsNews时为"1",传入任意非空值时为"0"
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
        if (ZhudiStrUtil.isEmpty(IsNews)) {
            IsNews = "1";
        } else {
            IsNews = "0";
        }
        initView();
        getData(true);
    }

    /**
     * 初始化UI控件
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle.setVisibility(View.VISIBLE);

        lvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The "flag" extra defaults to 1 when absent; the detail screen puts 2 under "flag" when
        // it opens this list.
        adapter = new MassReviewListAdapter<>(this, reviewList, getIntent().getIntExtra("flag", 1));
        lvComment.setAdapter(adapter);
        lvComment.setPullRefreshEnable(true);//启用下拉刷新功能
        lvComment.setPullLoadEnable(true);//启用上拉加载功能
        lvComment.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                getData(false);
            }
        });

        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //跳转用户个人中心
                Bundle bundle = new Bundle();
                // The position is lowered by one before lookup, so tapped row 1 reads adapter item
                // 0; the detail screen's preview list does no such shift.
                bundle.putString("id", adapter.getItem(position - 1).getUserID());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });

    }

    /**
     * 获取评论列表
     *
     * @param flag 是否是刷新操作
     */
    private void getData(final boolean flag) {
        // A missing id is sent as an empty AboutID rather than the text null.
        String url = "https://api.app.example/Review/Review.ashx?action=getpagelist" +
                "&orderBy=new" +
                "&AboutID=" + (id != null ? id : "") +
                "&AreaType=League" +
                "&IsNews=" + IsNews +
                "&PageIndex=" + pageNumber +
                "&PageSize=" + pageSize;
        NetworkService<ArrayList<MassReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<MassReview>>() {
            @Override
            public void onReceiveResult(ArrayList<MassReview> result) {
                if (result != null) {
                    // flag true (first load or pull-down) replaces the list; false (load more)
                    // appends the next page.
                    if (flag) {
                        reviewList.clear();
                        reviewList.addAll(result);
                    } else {
                        reviewList.addAll(result);
                    }
                    // With pageSize 10, a page of 7 disables further pull-up, while a full page of
                    // 10 keeps it on, so an exactly full last page costs one more request.
                    if (result.size() < pageSize) {
                        lvComment.setPullLoadEnable(false);
                    } else {
                        lvComment.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // Same rollback as for a null result: after a failed load of page 3, pageNumber
                // returns to 2.
                if (!flag) {
                    pageNumber--;
                }
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }

        });
        service.configContext(context);
        service.configAnalyze(new MassReviewListParser());
        service.getSubmit(url);
    }


    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

}
