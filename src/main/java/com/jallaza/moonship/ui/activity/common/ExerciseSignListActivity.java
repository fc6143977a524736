/*
 * Shows the users signed up for one activity as a paged pull-to-refresh list; the activity's id
 * arrives in the intent extra "id". onCreate reads the id, sets up the header and list in
 * initView, then loads page 1. Pulling down resets to page 1 and replaces the list, while pulling
 * up advances the page and appends. getData builds the request URL from the shared pageNumber,
 * pageSize and aboutId, and its callbacks update newList, the load-more switch and the list
 * indicators. Tapping a row opens PersonActivity with that user's id and alias.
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
import com.jallaza.moonship.adapter.PersonListAdapter;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseSignListActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvNews)
    ZhudiPullListView lvNews;
    /**
     * Kept so the anonymous listeners and network callbacks can hand the activity on as a Context.
     */
    private Context context;
    private String aboutId; //活动ID
    private PersonListAdapter<User> adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exercise_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and aboutId must be set before getData, which puts aboutId into the URL.
        // initView must also run first, because the result callback notifies the adapter that
        // initView creates.
        context = this;
        aboutId = getIntent().getStringExtra("id");
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("报名人员");
        tvTitle.setVisibility(View.VISIBLE);
        lvNews.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // newList is already non-null here, because field initializers run at construction, before
        // onCreate, even though the field is declared further down.
        adapter = new PersonListAdapter<>(this, newList);
        lvNews.setAdapter(adapter);
        lvNews.setPullRefreshEnable(true);
        lvNews.setPullLoadEnable(true);
        lvNews.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and passes true, so the callback replaces
                // the list instead of appending to it.
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // pageNumber is advanced before the request and stepped back on failure, so a
                // failed load-more asks for the same page on the next try.
                pageNumber++;
                getData(false);

            }
        });
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                Bundle bundle = new Bundle();
                // Tapping the first user (list position 1) reads adapter item 0.
                bundle.putString("id", adapter.getItem(position - 1).getUserId());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        this.finish();
    }


    private List<User> newList = new ArrayList<>();
    /**
     * pageNumber starts at 1 and is shared by both pull listeners and the failure path. pageSize
     * is both the requested row count and the threshold for switching load-more off.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    private void getData(final boolean flag) {
        // If the "id" extra is absent, aboutId is null and StringBuilder appends it as the text
        // null.
        String url = new StringBuilder()
                .append("https://api.app-backend.example/Activity/Activity.ashx?")
                .append("action=getpagesignuser")
                .append("&PageIndex=").append(pageNumber)
                .append("&PageSize=").append(pageSize)
                .append("&ID=").append(aboutId)
                .toString();
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                // A null result is ignored, so newList keeps its rows.
                if (result != null) {
                    if (flag) {
                        newList.clear();
                        newList.addAll(result);
                    } else {
                        newList.addAll(result);

                    }
                    // A short page means there is no more data. With pageSize 10, a page of 7
                    // users turns pull-up off, while a full page of 10 keeps it on even if the
                    // next page comes back empty.
                    if (result.size() < pageSize) {
                        lvNews.setPullLoadEnable(false);
                    } else {
                        lvNews.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lvNews.stopRefresh();
                    lvNews.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list stays as it was, the message is toasted and both indicators
                // are stopped.
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                if (!flag) {
                    pageNumber--;
                }
                lvNews.stopRefresh();
                lvNews.stopLoadMore();
            }
        });
        // The service gets the context and a PersonListParser, which yields the ArrayList<User>
        // passed to onReceiveResult, before getSubmit issues the request.
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

}
