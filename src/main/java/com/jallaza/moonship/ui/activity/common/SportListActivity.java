/*
 * Shows a paged, pull-to-refresh list of sport matches, chosen by the type, id and name passed in
 * the launching intent. onCreate reads those extras, initView sets the title and wires up the
 * list, and then getData fetches the first page. A refresh resets pageNumber to 1 and replaces
 * resultList, while a load-more advances pageNumber and appends, rolling it back when the request
 * fails or returns null. resultList is shared with the adapter, so each change to it is followed
 * by notifyDataSetChanged.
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
import com.jallaza.moonship.adapter.SportListAdapter;
import com.jallaza.moonship.model.Sport;
import com.jallaza.moonship.model.parser.SportListParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SportListActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvNews)
    ZhudiPullListView lvNews;
    private Context context;
    private SportListAdapter<Sport> adapter;
    /**
     * The same list instance is handed to the adapter; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing it.
     */
    private List<Sport> resultList = new ArrayList<Sport>();
    /**
     * One-based page index sent as PageIndex; it is bumped before a load-more request and undone
     * if that request yields nothing.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String type;
    private String aboutId;
    private String massName;
    /**
     * Passed to the adapter; initView sets it to 1 only for type "League", and otherwise it stays
     * 0.
     */
    private int flag = 0;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The extras must be read before initView, which picks the title and flag from them.
        aboutId = getIntent().getStringExtra("id");
        massName = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        // A missing type falls back to "System", so the equals checks in initView never run on
        // null.
        type = type != null ? type : "System";
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        // Without an id the title comes from type; with one it is built from the passed name.
        if (ZhudiStrUtil.isEmpty(aboutId)) {
            if (type.equals("System")) {
                tvTitle.setText("官方比赛");
                flag = 0;
            } else if (type.equals("League")) {
                tvTitle.setText("社团比赛");
                flag = 1;
            } else if (type.equals("Dormitory")) {
                tvTitle.setText("寝室比赛");
            }
            // Set to empty instead of null so that encodeParam sends an empty AboutID rather than
            // the text "null".
            aboutId = "";
        } else {
            tvTitle.setText(massName + "比赛列表");
        }
        tvTitle.setVisibility(View.VISIBLE);

        lvNews.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is built here, before getData runs, because the response callback calls
        // adapter.notifyDataSetChanged.
        adapter = new SportListAdapter<Sport>(SportListActivity.this, resultList,flag);
        lvNews.setAdapter(adapter);
        lvNews.setPullRefreshEnable(true);
        lvNews.setPullLoadEnable(true);
        lvNews.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                pageNumber = pageNumber + 1;
                getData(false);
            }
        });
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("type","比赛详情");
                bundle.putString("url","http://www.baidu.com");
                startSelfActivity(context,WebViewActivity.class,bundle);
            }
        });
    }
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
    /**
     * The parameter flag hides the field of the same name: true replaces the list with page one,
     * and false appends the next page.
     */
    private void getData(final boolean flag) {
        String url = "https://api.campus-sports.example/Sports/Sports.ashx?action=getpagelist&PageIndex="+pageNumber+"&PageSize="+pageSize+"&Type="+encodeParam(type)+"&AboutID="+encodeParam(aboutId)+"&orderBy=new&Token="+encodeParam(ZhudiSharedPreferenceUtil.getSharedPreferences(context,"user","token"));
        NetworkService<ArrayList<Sport>> networkService = new NetworkService<ArrayList<Sport>>("",new NetworkService.NetworkListener<ArrayList<Sport>>(){
            @Override
            public void onReceiveResult(ArrayList<Sport> result) {
                if(result != null){
                    if (flag) {
                        resultList.clear();
                        resultList.addAll(result);
                    } else {
                        resultList.addAll(result);
                    }
                    // A page shorter than pageSize means nothing follows, so load-more is turned
                    // off; for example, 7 results with pageSize 10 disables it.
                    if (result.size() < pageSize) {
                        lvNews.setPullLoadEnable(false);
                    } else {
                        lvNews.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }
                // Both stop calls run whichever gesture started the request, so neither spinner
                // stays on.
                lvNews.stopRefresh();
                lvNews.stopLoadMore();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ZhudiToastSingle.showToast(context, errorMessage, Toast.LENGTH_SHORT,-1);
                if (!flag) {
                    pageNumber--;
                }
                lvNews.stopRefresh();
                lvNews.stopLoadMore();
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new SportListParser());
        networkService.getSubmit(url);

    }

    /**
     * String.valueOf turns null into the text "null" before encoding, and if UTF-8 were
     * unsupported the raw text would be returned unencoded.
     */
    private static String encodeParam(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
