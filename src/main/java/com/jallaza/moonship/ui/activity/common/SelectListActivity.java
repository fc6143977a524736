/*
 * Shows one level of a province, city, school and major hierarchy fetched from the server and
 * returns the tapped entry. The length of the incoming id picks the endpoint and the title, and
 * the id is sent as the ID query value. getData replaces areas and refills names, which backs the
 * list. A tap returns that area's name and code with RESULT_OK.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Area;
import com.jallaza.moonship.model.parser.AreaListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.network.URLs;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/学校/专业 选择: extra "id" 为上一级的累积编码(""、3、6、9位),
 * 返回 "name" 和 "code"(所选项的累积编码)
 */
public class SelectListActivity extends BaseActivity {

    private Context context;
    /**
     * Kept in step with names: entry i of both lists is the same area.
     */
    private List<Area> areas = new ArrayList<>();
    /**
     * The list the adapter holds; it is cleared and refilled in place so the adapter sees the
     * change.
     */
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exercise_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        String id = getIntent().getStringExtra("id");
        // A missing id is treated as the top level.
        id = id != null ? id : "";
        String url;
        String title;
        // An empty id loads provinces, 3 characters load cities, 6 load schools, and any other
        // length, 9 included, loads majors.
        switch (id.length()) {
            case 0:
                url = URLs.GET_PROVINCE;
                title = "选择省份";
                break;
            case 3:
                url = URLs.GET_CITY;
                title = "选择城市";
                break;
            case 6:
                url = URLs.GET_SCHOOL;
                title = "选择学校";
                break;
            default:
                url = URLs.GET_ZHUANYE;
                title = "选择专业";
                break;
        }

        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.rllyLeft).setOnClickListener(v -> finish());

        ZhudiPullListView lvNews = (ZhudiPullListView) findViewById(R.id.lvNews);
        // Pull-to-refresh and load-more are off because the list is fetched once.
        lvNews.setPullRefreshEnable(false);
        lvNews.setPullLoadEnable(false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener((parent, view, position, rowId) -> {
            // 列表有一个头部,位置减一
            Area area = areas.get(position - 1);
            Intent data = new Intent();
            data.putExtra("name", area.getName());
            data.putExtra("code", area.getCode());
            setResult(RESULT_OK, data);
            finish();
        });
        // An empty id still appends ID= with no value.
        getData(url + "&ID=" + id);
    }

    private void getData(String url) {
        NetworkService<ArrayList<Area>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Area>>() {
            @Override
            public void onReceiveResult(ArrayList<Area> result) {
                if (result != null) {
                    // areas is replaced, not copied, so taps index the new list; a null result
                    // keeps the old entries.
                    areas = result;
                    names.clear();
                    for (Area area : result) {
                        names.add(area.getName());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new AreaListParser());
        service.getSubmit(url);
    }
}
