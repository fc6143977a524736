/*
 * Shows a paged, pull-to-refresh list of Mass items, filtered by an area code that the user builds
 * from province, city and school choices. onCreate sets up the list and fetches page 1. Pulling to
 * refresh or loading more calls getData, which appends to or replaces massList and tells the
 * adapter. Each filter button opens SelectListActivity with a request code. onActivityResult
 * stores the picked code, rebuilds AreaCode and reloads from the first page. pageNumber, massList
 * and the code strings are shared by the list listener, the network callbacks and the result
 * handler.
 */
package com.jallaza.moonship.ui.activity.mass;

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
import com.jallaza.moonship.adapter.MassListAdapter;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.parser.MassListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MassListActivity extends BaseActivity {

    private Context context;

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
    @Bind(R.id.lvMass)
    ZhudiPullListView lvMass;

    /**
     * Backing list of adapterMass. getData changes it in place and then calls
     * notifyDataSetChanged, so it is never replaced.
     */
    private List<Mass> massList = new ArrayList<>();

    private MassListAdapter<Mass> adapterMass;
    /**
     * One-based page index. onLoadMore raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int PROVINCE = 5, CITY = 6, SCHOOL = 7;

    /**
     * AreaCode is the filter sent in the URL: empty at first, then provinceCode, provinceCode +
     * cityCode, or all three codes joined.
     */
    private String AreaCode = "", provinceCode = "", cityCode = "", schoolCode = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initView has to run first because it creates adapterMass and sets up lvMass, and
        // getData's callbacks use both.
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_list_title));
        tvTitle.setVisibility(View.VISIBLE);
        ivFilter.setImageResource(R.drawable.ic_saixuan);
        ivFilter.setVisibility(View.VISIBLE);
        lvMass.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapterMass = new MassListAdapter<>(this, massList);
        lvMass.setAdapter(adapterMass);
        lvMass.setPullRefreshEnable(true);
        lvMass.setPullLoadEnable(true);
        lvMass.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lvMass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position is lowered by one before the lookup, so list position 1 gives
                // adapter item 0. The whole Mass is passed as a Serializable under "model".
                bundle.putSerializable("model", adapterMass.getItem(position - 1));
                startSelfActivity(context, MassDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.ivShare)
    public void filterClick() {
        // Each tap on the filter icon shows or hides the filter bar.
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
        // The province picker gets an empty id. The city picker gets provinceCode, and the school
        // picker gets provinceCode + cityCode.
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.lilyCity)
    public void cityClick() {
        // A city can only be picked after a province; without one, a toast is shown and no picker
        // opens.
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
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
        // A school needs both a province and a city. The checks run in that order, so a missing
        // province is reported before a missing city.
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    private void getData(final boolean flag) {
        // flag true means a fresh load: page 1, and the results replace the list. flag false
        // appends the current page.
        if (flag){
            pageNumber = 1;
        }
        String url = "https://api.app-backend.example/League/League.ashx?" +
                "action=getpageList&orderBy=rec&PageIndex=" + pageNumber + "&" +
                "PageSize=" + pageSize + "&status=1&AreaCode=" + AreaCode;
        NetworkService<ArrayList<Mass>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Mass>>() {
            @Override
            public void onReceiveResult(ArrayList<Mass> result) {
                // A null result changes nothing, including the refresh and load-more indicators.
                if (result != null) {
                    if (flag) {
                        massList.clear();
                        massList.addAll(result);
                    } else {
                        massList.addAll(result);
                    }
                    // A short page marks the end. For example, 7 items with pageSize 10 turns off
                    // load-more, while exactly 10 keeps it on.
                    if (result.size() < pageSize) {
                        lvMass.setPullLoadEnable(false);
                    } else {
                        lvMass.setPullLoadEnable(true);
                    }
                    adapterMass.notifyDataSetChanged();
                    lvMass.stopRefresh();
                    lvMass.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // A failed load-more rolls pageNumber back, so the next attempt asks for the same
                // page again.
                if (!flag) {
                    pageNumber--;
                }
                lvMass.stopRefresh();
                lvMass.stopLoadMore();
            }
        });
        // The context and parser are set before getSubmit sends the request.
        service.configContext(context);
        service.configAnalyze(new MassListParser());
        service.getSubmit(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave every filter unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PROVINCE && data != null) {
                tvProvince.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // Picking the same province again does nothing. A different one clears the city
                // and school codes, resets their labels and reloads with only the province as
                // AreaCode.
                if (!provinceCode.equals(code)) {
                    provinceCode = code;
                    cityCode = "";
                    schoolCode = "";
                    tvCity.setText("城市");
                    tvSchool.setText("学校");
                    AreaCode = provinceCode;
                    getData(true);
                }
            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                // the city part sits at positions 3..5 of the full area code
                String code = data.getStringExtra("code").substring(3,6);
                // For a returned code such as 110101007, substring(3,6) gives 101. A new city
                // clears the school, and AreaCode becomes provinceCode + 101.
                if (!cityCode.equals(code)) {
                    cityCode = code;
                    schoolCode = "";
                    tvSchool.setText("学校");
                    AreaCode = provinceCode + cityCode;
                    getData(true);
                }
            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                // the school part sits at positions 6..8 of the full area code
                String code = data.getStringExtra("code").substring(6,9);
                // With the same example code, substring(6,9) gives 007. AreaCode then joins all
                // three parts, and the list reloads only if the school changed.
                if (!schoolCode.equals(code)){
                    schoolCode = code;
                    AreaCode = provinceCode + cityCode + schoolCode;
                    getData(true);
                }
            }
        }
    }
}
