/*
 * Shows entries from the Attention endpoint filtered to AreaType=League as a paged pull-to-refresh
 * list, and opens MassDetailActivity for a tapped entry. After the view is created, initView sets
 * up the adapter and gestures, and page 1 is fetched. Pull-down restarts at page 1 and pull-up
 * fetches the next page. getData builds each request, and its callback replaces or extends
 * massList, which the adapter displays, and keeps pull-up enabled only while full pages come back.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.BaseFragment;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.MassListAdapter;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.parser.MassListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.mass.MassDetailActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class AttentionMassFragment extends BaseFragment {
    @Bind(R.id.lv)
    ZhudiPullListView lv;
    /**
     * Holds massList itself, so updates to that list show after notifyDataSetChanged.
     */
    private MassListAdapter<Mass> adapter;
    private List<Mass> massList = new ArrayList<>();
    /**
     * One-based page index: 1 after a refresh, raised before a load-more and lowered if that load
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Sent as PageSize and compared against each reply's size to decide whether more pages may
     * exist.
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
        // initView must come first, because the getData callback touches adapter and lv.
        getData(true);
    }

    private void initView() {
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MassListAdapter<>(getActivity(), massList);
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
                // The increment comes before the request, so the URL names the next page, such as
                // 2 after the first load.
                pageNumber++;
                getData(false);
            }
        });

        // position is offset by one for the list header
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", adapter.getItem(position - 1));
            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), MassDetailActivity.class, bundle);
        });
    }

    /**
     * flag true restarts at page 1 and replaces massList; false appends the page that pageNumber
     * names.
     */
    private void getData(final boolean flag) {
        if (flag) {
            pageNumber = 1;
        }
        // The query adds fixed order, status and mine-only filters plus the token saved in the
        // "user" preferences.
        String url = "https://api.sample-host.example"
                + "/Attention/Attention.ashx?action=getpagelist&PageIndex="
                + pageNumber + "&PageSize=" + pageSize + "&orderBy=rec&status=1&IsMine=1&AreaType=League&Token="
                + ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");
        NetworkService<ArrayList<Mass>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Mass>>() {
            @Override
            public void onReceiveResult(ArrayList<Mass> result) {
                // A null result changes nothing, not even the loading indicators.
                if (result != null) {
                    if (flag) {
                        massList.clear();
                        massList.addAll(result);
                    } else {
                        massList.addAll(result);
                    }
                    // For example, a reply of 3 items against pageSize 10 disables pull-up, while
                    // a full 10 keeps it on.
                    if (result.size() < pageSize) {
                        //没有加载到数据
                        lv.setPullLoadEnable(false);
                    } else {
                        lv.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lv.stopRefresh();
                    // Both indicators are stopped since either gesture could have started the
                    // request.
                    lv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(getActivity(), msg, Toast.LENGTH_SHORT, -1);
                // Undoing the load-more increment means the next pull-up retries the same page.
                if (!flag) {
                    pageNumber--;
                }
                lv.stopRefresh();
                lv.stopLoadMore();
            }
        });
        // The parser set here yields the ArrayList<Mass> handed to onReceiveResult.
        service.configContext(getActivity());
        service.configAnalyze(new MassListParser());
        service.getSubmit(url);
    }
}
