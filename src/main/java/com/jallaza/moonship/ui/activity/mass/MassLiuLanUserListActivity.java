/*
 * Shows a paged, pull-to-refresh list of users tied to the id passed in the launching intent.
 * onCreate sets up the list and loads page 1. The refresh and load-more listeners adjust
 * pageNumber and call getData. getData replaces or appends userList from the network result and
 * updates the load-more state. Tapping a row opens PersonActivity with that user's id and alias.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MassLiuLanUserListActivity extends BaseActivity {

    private Context context;

    @Bind(R.id.rllyHead)
    RelativeLayout rllyHead;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvUser)
    ZhudiPullListView lvUser;

    /**
     * Backing list of adapter, changed in place by getData and then announced with
     * notifyDataSetChanged.
     */
    private List<User> userList = new ArrayList<>();

    private PersonListAdapter<User> adapter;
    /**
     * One-based page index shared by the list listener and getData's callbacks.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_renqi_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("最近浏览");
        tvTitle.setVisibility(View.VISIBLE);
        lvUser.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PersonListAdapter<>(this, userList);
        lvUser.setAdapter(adapter);
        lvUser.setPullRefreshEnable(true);
        lvUser.setPullLoadEnable(true);
        // Refresh resets to page 1 and replaces the list. Load-more moves to the next page and
        // appends to it.
        lvUser.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position is lowered by one before the lookup, so list position 1 maps to
                // adapter item 0.
                bundle.putString("id", adapter.getItem(position - 1).getUserId());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * Unlike a fresh load that resets the page itself, this method sends whatever pageNumber
     * holds. So callers set it first, as onRefresh does and as the initial value 1 does for
     * onCreate.
     */
    private void getData(final boolean flag) {
        // The request carries the current page, pageSize, the intent's "id" extra and the token
        // stored in the "user" shared preferences.
        String url = "https://api.app-backend.example/Public/PublicAjax.ashx?action=getpageBrowseLog&" +
                "PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&AreaType=League&" +
                "Type=0&AboutID=" + getIntent().getStringExtra("id") + "&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if (result != null) {
                    if (flag) {
                        userList.clear();
                        userList.addAll(result);
                    } else {
                        userList.addAll(result);
                    }
                    // Fewer than pageSize users, such as 4 of 10, means no further page, so
                    // load-more is turned off.
                    if (result.size() < pageSize) {
                        lvUser.setPullLoadEnable(false);
                    } else {
                        lvUser.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lvUser.stopRefresh();
                    lvUser.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // Only a failed load-more lowers pageNumber, so a retry asks for the same page. A
                // failed refresh keeps page 1.
                if (!flag) {
                    pageNumber--;
                }
                lvUser.stopRefresh();
                lvUser.stopLoadMore();
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

}
