/*
 * Shows a paged, pull-to-refresh list of dormitory posts for the id passed in the intent, and
 * opens a detail screen when a row is tapped. onCreate reads the id, sets up the list and loads
 * page 1; after that, the list listener drives getData, which fetches one page, parses it with
 * BedroomSpeakListParser and merges it into speakList. speakList is the list the adapter was built
 * on, so results are written into it in place and followed by notifyDataSetChanged. pageNumber is
 * shared state: refresh resets it, load-more advances it and a failed load-more rolls it back.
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
import com.jallaza.moonship.adapter.BedroomSpeakListAdapter;
import com.jallaza.moonship.model.BedroomSpeak;
import com.jallaza.moonship.model.parser.BedroomSpeakListParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：寝室说说列表
 */
public class BedroomSpeakListActivity extends BaseActivity {
    private Context context;
    private String id;
    /**
     * Handed to the adapter in initView, so it must be mutated rather than reassigned or the
     * adapter would keep showing the old list.
     */
    private List<BedroomSpeak> speakList = new ArrayList<>();
    private BedroomSpeakListAdapter<BedroomSpeak> speakListAdapter;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvSpeaks)
    ZhudiPullListView lvSpeaks;

    /**
     * One-based page index sent in the request; onLoadMore advances it before calling getData, so
     * it already names the page being fetched.
     */
    private int pageNumber = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        id = getIntent().getStringExtra("id");
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("寝室说说列表");
        tvTitle.setVisibility(View.VISIBLE);

        lvSpeaks.setOverScrollMode(View.OVER_SCROLL_NEVER);
        speakListAdapter = new BedroomSpeakListAdapter<>(BedroomSpeakListActivity.this, speakList);
        lvSpeaks.setAdapter(speakListAdapter);
        // Load-more starts enabled and is switched off by getData once a short page arrives.
        lvSpeaks.setPullRefreshEnable(true);
        lvSpeaks.setPullLoadEnable(true);
        lvSpeaks.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lvSpeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // the header row of the pull list view shifts positions by one
                bundle.putSerializable("model", (Serializable) speakListAdapter.getItem(position - 1));
                startSelfActivity(context, BedroomSpeakDetailActivity.class, bundle);
            }
        });
    }

    /**
     * When flag is true, the fetched page replaces the list (first load and refresh); when false,
     * it is appended (load-more). The url is rebuilt from the current pageNumber on each call,
     * with an empty AboutID when no id was passed.
     */
    private void getData(final boolean flag) {
        String url = "https://api.campus.example/Announcement/Announcement.ashx?action=getpagelist&PageIndex=" + pageNumber + "&PageSize=" + pageSize
                + "&Type=0" + "&AreaType=Dormitory" + "&AboutID=" + (id != null ? id : "");

        NetworkService<ArrayList<BedroomSpeak>> networkService = new NetworkService<>("",
                new NetworkService.NetworkListener<ArrayList<BedroomSpeak>>() {
                    @Override
                    public void onReceiveResult(ArrayList<BedroomSpeak> result) {
                        if (result != null) {
                            if (flag) {
                                speakList.clear();
                                speakList.addAll(result);
                            } else {
                                speakList.addAll(result);
                            }

                            // With pageSize 10, a page of 4 items disables load-more, while a full
                            // page of 10 keeps it enabled even if the next page turns out empty.
                            if (result.size() < pageSize) {
                                lvSpeaks.setPullLoadEnable(false);
                            } else {
                                lvSpeaks.setPullLoadEnable(true);
                            }
                            speakListAdapter.notifyDataSetChanged();
                        } else if (!flag) {
                            pageNumber--;
                        }
                        // Both indicators are stopped whichever kind of request this was, so
                        // neither is left spinning.
                        lvSpeaks.stopRefresh();
                        lvSpeaks.stopLoadMore();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        ZhudiToastSingle.showToast(context, error, Toast.LENGTH_SHORT, -1);
                        if (!flag) {
                            pageNumber--;
                        }
                        lvSpeaks.stopRefresh();
                        lvSpeaks.stopLoadMore();
                    }
                });
        networkService.configContext(this);
        networkService.configAnalyze(new BedroomSpeakListParser());
        networkService.getSubmit(url);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
}
