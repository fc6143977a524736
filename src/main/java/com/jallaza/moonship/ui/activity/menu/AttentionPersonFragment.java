/*
 * Shows a paged pull-to-refresh list of the users the current user follows, fetched from the
 * attention service with the stored token. Once the view exists, initView wires the adapter and
 * listeners, and getData then loads page one. A refresh resets to page one and replaces userList.
 * A load-more advances pageNumber and appends, and a failed load steps the page back. Tapping a
 * row opens that user's profile screen with their id and alias.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.BaseFragment;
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

public class AttentionPersonFragment extends BaseFragment{

    @Bind(R.id.lv)
    ZhudiPullListView lv;

    private PersonListAdapter<User> adapter;
    private List<User> userList = new ArrayList<>();
    /**
     * Page index sent as PageIndex; it starts at 1 and is moved by refresh, by load-more and by
     * failed loads.
     */
    private int pageNumber = 1;
    /**
     * Rows requested per page, and also the threshold for deciding that a page was the last one.
     */
    private int pageSize = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        getData(true);
    }

    private void initView(){
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PersonListAdapter<>(getActivity(), userList);
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position is shifted down by one before indexing the adapter, so list
                // position 1 reads the first user.
                bundle.putString("id", adapter.getItem(position - 1).getUserId());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                ((BaseActivity)getActivity()).startSelfActivity(getActivity(), PersonActivity.class, bundle);
            }
        });
    }

    /**
     * When flag is true the request is a refresh: the page is forced back to 1 and the results
     * replace the list instead of being appended.
     */
    private void getData(final boolean flag){
        if(flag){
            pageNumber = 1;
        }

        String url = "https://api.service.example/Attention/Attention.ashx" +
                "?action=getpagelist&" +
                "PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&orderBy=rec&status=1&IsMine=1&AreaType=Person&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if(result != null) {
                    if (flag) {
                        userList.clear();
                        userList.addAll(result);
                    } else {
                        userList.addAll(result);
                    }
                    // A short page marks the end: with pageSize 10, receiving 7 users turns
                    // load-more off, while a full 10 keeps it on.
                    if(result.size() < pageSize){
                        lv.setPullLoadEnable(false);
                    }else{
                        lv.setPullLoadEnable(true);
                    }

                    adapter.notifyDataSetChanged();

                    lv.stopRefresh();
                    lv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(getActivity(), msg, Toast.LENGTH_SHORT, -1);
                // Undoes the increment made by onLoadMore so the next attempt asks for the same
                // page again; a refresh already sits at page 1.
                if (!flag) {
                    pageNumber--;
                }
                lv.stopRefresh();
                lv.stopLoadMore();
            }
        });
        // Context and parser are configured before getSubmit sends the request.
        service.configContext(getActivity());
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }
}
