/*
 * Lists the current user's bedrooms page by page from the dormitory service in a pull-to-refresh
 * list. onCreate stores the activity as context, sets up the header and list, then requests page
 * one. A refresh sets the page to 1 and replaces bedroomList. A load-more increments the page and
 * appends, and a null result or a failure steps it back. Rows open a detail screen with the
 * bedroom itself, and two buttons open screens to add or set up a bedroom.
 */
package com.jallaza.moonship.ui.activity.menu;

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
import com.jallaza.moonship.adapter.MyBedroomListAdapter;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.parser.BedroomListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.bedroom.BedroomDetailActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomListActivity;
import com.jallaza.moonship.ui.activity.bedroom.SetupBedroomActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MyBedroomActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvBedroom)
    ZhudiPullListView lvBedroom;

    /**
     * The activity itself, set in onCreate and used for the token lookup, the network service and
     * toasts.
     */
    private Context context;

    private MyBedroomListAdapter<Bedroom> adapter;

    private List<Bedroom> bedroomList = new ArrayList<>();

    /**
     * Current page sent as PageIndex, starting at 1; getData reads it as is, so callers must set
     * it first.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_bedroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        initView();
        getData(true);
    }

    private void initView(){
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.menu_bedroom));
        tvTitle.setVisibility(View.VISIBLE);

        lvBedroom.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MyBedroomListAdapter<>(this, bedroomList);
        lvBedroom.setAdapter(adapter);
        lvBedroom.setPullRefreshEnable(true);
        lvBedroom.setPullLoadEnable(true);
        // Refresh has to reset pageNumber here because getData does not; load-more increments
        // before the call and relies on getData to undo that if nothing arrives.
        lvBedroom.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lvBedroom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes the whole Bedroom as a Serializable extra under "model"; the position is
                // shifted down by one, so list position 1 is the first bedroom.
                bundle.putSerializable("model", adapter.getItem(position - 1));
                startSelfActivity(context, BedroomDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.btnAdd)
    public void addBedroomClick(){
        startSelfActivity(this, BedroomListActivity.class);
    }

    @OnClick(R.id.btnNew)
    public void newBedroomClick(){
        startSelfActivity(this, SetupBedroomActivity.class);
    }

    /**
     * When flag is true the received page replaces bedroomList; when false it is appended.
     */
    private void getData(final boolean flag){
        String url = "https://api.service.example/Dormitory/Dormitory.ashx" +
                "?action=getpageList&PageIndex=" + pageNumber + "&PageSize=" + pageSize +
                "&orderBy=new&IsMine=1&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");

        NetworkService<ArrayList<Bedroom>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Bedroom>>() {
            @Override
            public void onReceiveResult(ArrayList<Bedroom> result) {
                if(result != null) {
                    if (flag) {
                        bedroomList.clear();
                        bedroomList.addAll(result);
                    } else {
                        bedroomList.addAll(result);
                    }
                    // Fewer than pageSize rows means there are no more pages: 4 of 10 turns
                    // load-more off, while a full 10 keeps it on.
                    if(result.size() < pageSize){
                        lvBedroom.setPullLoadEnable(false);
                    }else{
                        lvBedroom.setPullLoadEnable(true);
                    }

                    adapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }

                // Both indicators are stopped whether or not the result was null, so a null
                // response does not leave the list showing its loading state.
                lvBedroom.stopRefresh();
                lvBedroom.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message is shown as a short toast before the page rollback.
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                if (!flag) {
                    pageNumber--;
                }
                lvBedroom.stopRefresh();
                lvBedroom.stopLoadMore();
            }
        });
        service.configContext(context);
        service.configAnalyze(new BedroomListParser());
        service.getSubmit(url);
    }
}
