/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id arrives in the launching
 * intent. onCreate reads the id, builds the list and its adapter in initView, and then loads page
 * one. Pulling down resets to page one and replaces the rows, while pulling up advances pageNumber
 * and appends the next page. The getData callbacks update the shared reviewList, pageNumber and
 * the list's load-more switch, and every branch ends the list's refresh and load-more indicators.
 * Tapping a row opens that commenter's profile.
 */
package com.jallaza.moonship.ui.activity.common;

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
import com.jallaza.moonship.adapter.ReviewSystemListAdapter;
import com.jallaza.moonship.model.ReviewSystem;
import com.jallaza.moonship.model.parser.ReviewSystemListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeCommentListActivity extends BaseActivity {
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.tvTitle) TextView tvTitle;

    @Bind(R.id.lvComment) ZhudiPullListView lvComment;

    /**
     * Held so the anonymous listeners can pass this activity to the toast, network and navigation
     * calls.
     */
    private Context context;
    /**
     * Id of the item whose comments are listed; it is never null after onCreate, because a missing
     * extra becomes an empty string before it is placed in the request query.
     */
    private String id;

    /**
     * Backing list shared with the adapter; getData changes this same instance, so the adapter
     * shows new rows once notifyDataSetChanged runs.
     */
    private List<ReviewSystem> reviewList = new ArrayList<>();
    private ReviewSystemListAdapter<ReviewSystem> adapter;
    /**
     * One-based page index sent as PageIndex. It is advanced before a load-more request and
     * stepped back when that request returns nothing or fails.
     */
    private int pageNumber = 1;
    /**
     * Rows requested per page; a page shorter than this marks the end of the data.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_speak_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        id = getIntent().getStringExtra("id");
        id = id == null ? "" : id;

        initView();
        // true makes the first page replace the list rather than append to it.
        getData(true);
    }


    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle.setVisibility(View.VISIBLE);

        lvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new ReviewSystemListAdapter<>(this, reviewList);
        lvComment.setAdapter(adapter);
        lvComment.setPullRefreshEnable(true);
        lvComment.setPullLoadEnable(true);

        lvComment.setZhudiOnListViewListener(new ZhudiOnListViewListener() {

            @Override
            public void onRefresh() {
                // Reset before the request, because getData reads pageNumber when it builds the
                // URL.
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before getData so the URL names the next page; getData's callbacks
                // undo this when no page arrives.
                pageNumber++;
                getData(false);
            }
        });

        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // the pull list view has a header row, so positions are shifted by one
                bundle.putString("id", adapter.getItem(position - 1).getUserID());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                // Passes the tapped commenter's user id and alias to the profile screen.
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean flag) {
        // flag true replaces the list with the fetched page (first load or refresh), and false
        // appends it (load more). The URL is built from the current id and pageNumber, so callers
        // must set pageNumber first.
        String url = "https://api.service.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID=" + id + "&AreaType=System&IsNews=1&PageIndex=" + pageNumber + "&PageSize=" + pageSize;
        NetworkService<ArrayList<ReviewSystem>> service = new NetworkService<>("",
                new NetworkService.NetworkListener<ArrayList<ReviewSystem>>() {
                    @Override
                    public void onReceiveResult(ArrayList<ReviewSystem> resultData) {
                        // A null result leaves the rows as they are.
                        if (resultData != null) {
                            if (flag) {
                                reviewList.clear();
                                reviewList.addAll(resultData);
                            } else {
                                reviewList.addAll(resultData);
                            }

                            // With pageSize 10, a page of 7 rows turns pull-up loading off, while
                            // a full page of 10 keeps it on.
                            if (resultData.size() < pageSize) {
                                lvComment.setPullLoadEnable(false);
                            } else {
                                lvComment.setPullLoadEnable(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (!flag) {
                            // Only a failed load-more rolls the page back; for example, page 3
                            // returning null resets pageNumber to 2, so the next pull-up asks for
                            // page 3 again.
                            pageNumber--;
                        }
                        // Both indicators are stopped whichever gesture started the request.
                        lvComment.stopRefresh();
                        lvComment.stopLoadMore();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                        if (!flag) {
                            pageNumber--;
                        }
                        lvComment.stopRefresh();
                        lvComment.stopLoadMore();
                    }
                });
        // The context and parser are configured before getSubmit sends the GET; the parser turns
        // the response into the list handed to onReceiveResult.
        service.configContext(context);

        service.configAnalyze(new ReviewSystemListParser());
        service.getSubmit(url);
    }


    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

}
