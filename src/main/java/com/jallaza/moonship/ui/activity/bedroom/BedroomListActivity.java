/*
 * Shows a paged, pull-to-refresh list of bedrooms that can be narrowed by province, city and
 * school, and opens a detail screen for a tapped row. Each filter level is picked in
 * SelectListActivity, which is started for a result; onActivityResult stores the chosen code,
 * clears the lower levels, rebuilds AreaCode and reloads from page one. getData builds its request
 * from pageNumber, pageSize and AreaCode and fills bedroomList, the same list the adapter shows,
 * either replacing it or appending to it. The city and school pickers refuse to open until the
 * levels above them are chosen.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.BedroomListAdapter;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.parser.BedroomListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍列表页面
 * 可以按省份、城市、学校筛选
 * 并且点击进入详情页
 */
public class BedroomListActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivShare)
    ImageView ivFilter;
    @Bind(R.id.lilyFilter)
    LinearLayout lilyFilter;
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.lvBedroom)
    ZhudiPullListView lvBedroom;

    /**
     * Holds this activity so the anonymous listeners below can pass it wherever a Context is
     * needed.
     */
    private Context context;
    private BedroomListAdapter<Bedroom> adapter;
    /**
     * Shared with the adapter created in initView; getData changes this list in place and then
     * notifies the adapter.
     */
    private List<Bedroom> bedroomList = new ArrayList<>();
    /**
     * One-based page index: refresh resets it to 1, load-more increments it before requesting, and
     * a failed load-more rolls it back.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Request codes for the three pickers, matched against requestCode in onActivityResult.
     */
    private final int PROVINCE = 5, CITY = 6, SCHOOL = 7;
    /**
     * Value sent as the area filter. It becomes the province code, then province plus city, then
     * province plus city plus school as each level is chosen.
     */
    private String AreaCode = "";
    private String provinceCode = "", cityCode = "", schoolCode = "";


    @Override
    protected int getLayoutView() {
        return R.layout.activity_bedroom_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        initView();
        // initView must run first, because the response callback uses the adapter and lvBedroom
        // setup that it performs.
        getData(true);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.bedroom_list_title));
        tvTitle.setVisibility(View.VISIBLE);

        ivFilter.setImageResource(R.drawable.ic_saixuan);//筛选
        ivFilter.setVisibility(View.VISIBLE);

        lvBedroom.setOverScrollMode(View.OVER_SCROLL_NEVER);// 取消Listview水波纹
        adapter = new BedroomListAdapter<>(this, bedroomList);
        lvBedroom.setAdapter(adapter);
        lvBedroom.setPullRefreshEnable(true);// 设置刷新
        lvBedroom.setPullLoadEnable(true);// 设置加载更多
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
                // The list places one row ahead of the data, so a tap at position 1 reads adapter
                // item 0.
                bundle.putSerializable("model", (Serializable) adapter.getItem(position - 1));// 这里要减去前面的一个
                startSelfActivity(context, BedroomDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.ivShare)
    public void filterClick() {
        // Any visibility other than GONE, including INVISIBLE, counts as shown, so a tap hides the
        // panel.
        if (lilyFilter.getVisibility() == View.GONE) {
            lilyFilter.setVisibility(View.VISIBLE);
        } else {
            lilyFilter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lilyProvince)
    public void provinceClick() {
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        // An empty id opens the picker at the top level; the city and school pickers pass the
        // codes chosen so far as their id.
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.lilyCity)
    public void cityClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(BedroomListActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", provinceCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, CITY);
        }
    }

    @OnClick(R.id.lilySchool)
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(BedroomListActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(BedroomListActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            // The id is the plain concatenation of both codes, so "12" and "345" give "12345".
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 获取数据
     */
    private void getData(final boolean flag) {
        // The query uses the current pageNumber and AreaCode, so callers must set those fields
        // before calling.
        String url = "https://api.dorm-app.example/Dormitory/Dormitory.ashx?action=getpageList&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&st=-1&orderBy=rec&AreaCode=" + AreaCode;
        NetworkService<ArrayList<Bedroom>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Bedroom>>() {
            @Override
            public void onReceiveResult(ArrayList<Bedroom> data) {
                // flag is true for the first load, a refresh or a filter change, and then the list
                // is replaced; load-more passes false and the page is appended.
                if (data != null) {
                    if (flag) {
                        bedroomList.clear();
                        bedroomList.addAll(data);
                    } else {
                        bedroomList.addAll(data);
                    }

                    // A short page ends paging: with pageSize 10, a page of 7 rows turns load-more
                    // off, while a full page of 10 keeps it on.
                    if (data.size() < pageSize) {
                        lvBedroom.setPullLoadEnable(false);
                    } else {
                        lvBedroom.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lvBedroom.stopRefresh();
                    lvBedroom.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int status, String failureInfo) {
                ZhudiToastSingle.showToast(context, failureInfo, Toast.LENGTH_SHORT, -1);
                // Only a failed load-more undoes its pageNumber increment, so pulling up again
                // asks for the same page; a failed refresh stays on page 1.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing. For each level the label is updated even when the code
        // is unchanged, but the list reloads only when the code differs.
        if (resultCode == RESULT_OK) {
            if (requestCode == PROVINCE && data != null) {
                tvProvince.setText(data.getStringExtra("name"));
                String province = data.getStringExtra("code");
                if (!provinceCode.equals(province)) {
                    provinceCode = province;
                    // A new province invalidates the lower levels, so their codes are cleared and
                    // their labels are reset to placeholders.
                    cityCode = "";
                    schoolCode = "";
                    tvCity.setText("城市");
                    tvSchool.setText("学校");
                    AreaCode = provinceCode;
                    pageNumber = 1;
                    getData(true);
                }
            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                // Only characters 3 to 5 of the returned code are kept, so a code "123456789"
                // yields city "456". The code must be at least six characters long or substring
                // throws.
                String city = data.getStringExtra("code").substring(3, 6);
                if (!cityCode.equals(city)) {
                    cityCode = city;
                    schoolCode = "";
                    tvSchool.setText("学校");
                    AreaCode = provinceCode + cityCode;
                    pageNumber = 1;
                    getData(true);
                }
            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                // Characters 6 to 8 form the school code, so "123456789" gives "789" and AreaCode
                // becomes provinceCode + cityCode + "789". This code must be at least nine
                // characters long.
                String school = data.getStringExtra("code").substring(6, 9);
                if (!schoolCode.equals(school)) {
                    schoolCode = school;
                    AreaCode = provinceCode + cityCode + schoolCode;
                    pageNumber = 1;
                    getData(true);
                }
            }
        }
    }
}
