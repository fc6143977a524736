/*
 * Shows a paged list of reviews for the id passed in the launching intent, fetched from a review
 * service. onCreate reads that id, sets up the pull list and its adapter, then requests page one.
 * Pull-to-refresh resets to page one and replaces the rows, while load-more advances the page
 * number and appends. Both paths fill the shared reviewList that backs the adapter, and then the
 * list redraws. Tapping a row opens PersonActivity with that reviewer's user id and alias.
 */
package com.jallaza.moonship.ui.activity.speak;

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
import com.jallaza.moonship.adapter.TalkReviewListAdapter;
import com.jallaza.moonship.model.TalkReview;
import com.jallaza.moonship.model.parser.TalkReviewListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class SpeakCommentListActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvComment)
    ZhudiPullListView lvComment;

    private Context context;
    private TalkReviewListAdapter<TalkReview> adapter;
    /**
     * Handed to the adapter in initView and only changed in place (clear and addAll), so the
     * adapter always sees the current rows.
     */
    private List<TalkReview> reviewList = new ArrayList<>();
    /**
     * One-based page number; load-more raises it before the request and lowers it again if that
     * request fails or returns null.
     */
    private int pageNumber = 1; // 页索引
    private int pageSize = 10; // 每页条数
    private String id;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_speak_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // If the extra is missing, id stays null and the request sends an empty AboutID.
        id = getIntent().getStringExtra("id");
        // initView must run before getData so the adapter exists when the first response arrives.
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle.setVisibility(View.VISIBLE);
        lvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new TalkReviewListAdapter<>(this, reviewList, id);
        lvComment.setAdapter(adapter);
        lvComment.setPullRefreshEnable(true);
        lvComment.setPullLoadEnable(true);
        lvComment.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // The increment comes before the request so the URL carries the next page; for
                // example, after page 1 a load-more asks for page 2.
                pageNumber++;
                getData(false);
            }
        });
        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                Bundle bundle = new Bundle();
                // the list's header row shifts adapter positions by one
                bundle.putString("id", adapter.getItem(position-1).getUserID());
                bundle.putString("alias", adapter.getItem(position-1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    /**
     * flag true (first load or refresh) replaces the list; false (load-more) appends to it.
     */
    private void getData(final boolean flag) {
        // Built from the current paging state; for example, pageNumber 2 with pageSize 10 asks for
        // PageIndex=2&PageSize=10.
        final String url = "https://api.review-service.example/Review/Review.ashx?action=getpagelist&orderBy=new&" +
                "AboutID=" + (id != null ? id : "") + "&AreaType=Person&IsNews=1" +
                "&PageIndex=" + pageNumber + "&PageSize=" + pageSize;
        NetworkService<ArrayList<TalkReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<TalkReview>>() {
            @Override
            public void onReceiveResult(ArrayList<TalkReview> talkReviews) {
                if (talkReviews != null) {
                    if (flag) {
                        reviewList.clear();
                        reviewList.addAll(talkReviews);
                    } else {
                        reviewList.addAll(talkReviews);
                    }
                    // A page shorter than pageSize is taken as the last one. For example, 7
                    // results disables load-more, while a full 10 keeps it on.
                    if (talkReviews.size() < pageSize) {
                        lvComment.setPullLoadEnable(false);
                    } else {
                        lvComment.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }
                // Both indicators are stopped whichever gesture started the request, so neither is
                // left spinning.
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }

            @Override
            public void onFailure(int error, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                if (!flag) {
                    // Rolls back the load-more increment, matching the null-result path, so paging
                    // stays in step with what is displayed.
                    pageNumber--;
                }
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }
        });
        // The context and parser are configured before getSubmit sends the request; the parser
        // turns the response into the ArrayList<TalkReview> passed to onReceiveResult.
        service.configContext(context);
        service.configAnalyze(new TalkReviewListParser());
        service.getSubmit(url);
    }

    /**
     * Bound to the rllyLeft container by the generated view binder.
     */
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
}
