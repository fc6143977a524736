/*
 * Lists the comments on one activity as a paged pull-to-refresh list; the activity is identified
 * by the intent extra "id", and the comments are requested with orderBy=new. onCreate stores the
 * id, configures the header, adapter and pull listeners in initView, then fetches page 1. Pulling
 * down reloads page 1 and replaces reviewList, while pulling up requests the next page and appends
 * it. getData shares pageNumber, pageSize and IsNews with those listeners, and its callbacks
 * update the list, the load-more switch and the indicators. Tapping a comment opens PersonActivity
 * for its author.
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
import com.jallaza.moonship.adapter.ActivityReviewListAdapter;
import com.jallaza.moonship.model.ActivityReview;
import com.jallaza.moonship.model.parser.ActivityReviewListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseSpeakCommentListActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvComment)
    ZhudiPullListView lvComment;
    /**
     * Kept so the listeners and network callbacks can pass the activity as a Context.
     */
    private Context context;
    private ActivityReviewListAdapter<ActivityReview> adapter; //帖子评论数据适配器
    /**
     * Activity id from the intent. It may be null, which getData turns into an empty AboutID.
     */
    private String id;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_speak_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The id has to be read before getData builds the URL. initView must also come first,
        // since the callback uses the adapter created there.
        id = getIntent().getStringExtra("id");
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");
        tvTitle.setVisibility(View.VISIBLE);
        lvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // reviewList is non-null here because field initializers run before onCreate.
        adapter = new ActivityReviewListAdapter<>(this, reviewList);
        lvComment.setAdapter(adapter);
        lvComment.setPullRefreshEnable(true);
        lvComment.setPullLoadEnable(true);
        lvComment.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 with flag true makes the callback clear reviewList before
                // adding the rows.
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back in onFailure, so a
                // failed pull-up retries the same page.
                pageNumber++;
                getData(false);

            }
        });

        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                Bundle bundle = new Bundle();
                // The first comment sits at list position 1, so it maps to adapter item 0.
                bundle.putString("id", adapter.getItem(position - 1).getUserID());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);

            }
        });
    }

    private List<ActivityReview> reviewList = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged as the IsNews query value on every request.
     */
    private String IsNews = "0";
    private void getData(final boolean flag) {
        String url = new StringBuilder()
                .append("https://api.app-backend.example/Review/Review.ashx?")
                .append("action=getpagelist")
                .append("&orderBy=new")
                .append("&AboutID=").append(id != null ? id : "")
                .append("&AreaType=Activity")
                .append("&IsNews=").append(IsNews)
                .append("&PageIndex=").append(pageNumber)
                .append("&PageSize=").append(pageSize)
                .toString();
        NetworkService<ArrayList<ActivityReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<ActivityReview>>() {
            @Override
            public void onReceiveResult(ArrayList<ActivityReview> result) {
                // A null result is ignored, so reviewList keeps its rows.
                if (result != null) {
                    if (flag) {
                        reviewList.clear();
                        reviewList.addAll(result);
                    } else {
                        reviewList.addAll(result);
                    }
                    // With pageSize 10, a page of 4 comments turns pull-up off. A full page of 10
                    // leaves it on, and the next load then decides.
                    if (result.size() < pageSize) {
                        lvComment.setPullLoadEnable(false);
                    } else {
                        lvComment.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lvComment.stopRefresh();
                    lvComment.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // If loading page 3 fails, pageNumber drops back to 2, so the next pull-up asks
                // for page 3 again. A failed refresh leaves pageNumber at 1.
                if (!flag) {
                    pageNumber--;
                }
                lvComment.stopRefresh();
                lvComment.stopLoadMore();
            }
        });
        service.configContext(context);
        // ActivityReviewListParser turns the response into the ArrayList<ActivityReview> passed to
        // onReceiveResult. It is set before getSubmit issues the request.
        service.configAnalyze(new ActivityReviewListParser());
        service.getSubmit(url);
    }
    /**
     * Bound by the view binder to clicks on rllyLeft, and it closes the screen.
     */
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        this.finish();
    }
}
