/*
 * Lists, page by page with pull-to-refresh and load-more, the users in the browse log for the item
 * whose id arrives in the launching intent's "id" extra, and opens a user's profile on tap. The
 * list listener, getData and the adapter share pageNumber and userList: refresh reloads page one
 * and replaces the list, load-more appends the next page, and a failed load-more steps the page
 * back. Each request also carries the token stored under "user"/"token" in shared preferences.
 */
package com.jallaza.moonship.ui.activity.bedroom;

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

/**
 * 最近浏览用户列表
 * 可以点击进入个人主页
 */
public class BedroomLiuLanUserListActivity extends BaseActivity {
    @Bind(R.id.rllyHead)
    RelativeLayout rllyHead;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lvUser)
    ZhudiPullListView lvUser;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private Context context;
    private PersonListAdapter<User> adapter;
    /**
     * Backs the adapter; getData edits this list in place and then notifies the adapter.
     */
    private List<User> userList = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_renqi_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        initView();
        // Must follow initView, since the response callback uses the adapter that initView
        // creates.
        getData(true);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("最近浏览");

        lvUser.setOverScrollMode(View.OVER_SCROLL_NEVER);// 取消Listview水波纹
        adapter = new PersonListAdapter<>(this, userList);
        lvUser.setAdapter(adapter);
        lvUser.setPullRefreshEnable(true);// 设置刷新
        lvUser.setPullLoadEnable(true);// 设置加载更多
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
                // One row precedes the data, so tap position 1 maps to adapter item 0. The same
                // item is read twice to pass both its user id and its alias to the profile screen.
                bundle.putString("id", ((User) adapter.getItem(position - 1)).getUserId());// 这里要减去前面的一个
                bundle.putString("alias", ((User) adapter.getItem(position - 1)).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean flag) {
        // AboutID comes from the intent's "id" extra and Token from shared preferences. Both are
        // read again on every page request, together with the current pageNumber.
        String url = "https://api.dorm-app.example/Public/PublicAjax.ashx?action=getpageBrowseLog&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&AreaType=Dormitory&Type=0&AboutID=" + getIntent().getStringExtra("id") + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> data) {
                if (data != null) {
                    if (flag) {
                        userList.clear();
                        userList.addAll(data);
                    } else {
                        userList.addAll(data);
                    }

                    // Fewer than pageSize rows, for example 7 of 10, means there is no further
                    // page, so load-more is turned off.
                    if (data.size() < pageSize) {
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
            public void onFailure(int status, String failureInfo) {
                ZhudiToastSingle.showToast(context, failureInfo, Toast.LENGTH_SHORT, -1);
                // Only load-more rolls back its increment, so the next pull-up retries the same
                // page.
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

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
}
