/*
 * Shows a paged, pull-to-refresh list of users that can be narrowed by province, city and school,
 * and opens a user's page when a row is tapped. getData builds a request from pageNumber, pageSize
 * and AreaCode, then replaces or appends to userList, which the adapter shows. The filter rows
 * start SelectListActivity for a result. onActivityResult stores provinceCode, cityCode and
 * schoolCode, rebuilds AreaCode from them and reloads from page 1. Picks must go in order: a city
 * needs a province, and a school needs both.
 */
package com.jallaza.moonship.ui.activity.person;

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
import com.jallaza.moonship.adapter.PersonListAdapter;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class PersonListActivity extends BaseActivity {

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
    @Bind(R.id.lvPerson)
    ZhudiPullListView lvPerson;
    private Context context;
    private PersonListAdapter<User> adapter;
    /**
     * Backing list shared with the adapter; getData changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list.
     */
    private List<User> userList = new ArrayList<>();

    /**
     * Page index for the next request, starting at 1; load-more raises it first, and a failed
     * load-more lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_person_list;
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
        tvTitle.setText(getString(R.string.person_list_title));
        tvTitle.setVisibility(View.VISIBLE);
        ivFilter.setImageResource(R.drawable.ic_saixuan);
        ivFilter.setVisibility(View.VISIBLE);

        lvPerson.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PersonListAdapter<>(this, userList);
        lvPerson.setAdapter(adapter);

        lvPerson.setPullRefreshEnable(true);
        lvPerson.setPullLoadEnable(true);
        lvPerson.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and replaces the list, while load-more asks for the
                // next page and appends to it.
                pageNumber = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                getData(false);
            }
        });

        lvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user is looked up at position - 1, so list positions run one ahead of
                // adapter indexes here.
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getItem(position - 1).getUserId());
                bundle.putString("alias", adapter.getItem(position - 1).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.ivShare)
    public void filterClick(){
        // Any state other than GONE, including INVISIBLE, hides the panel again.
        if (lilyFilter.getVisibility() == View.GONE){
            lilyFilter.setVisibility(View.VISIBLE);
        }else {
            lilyFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;
    @OnClick(R.id.lilyProvince)
    public void provinceClick(){
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        // The province picker gets an empty id, while the city and school pickers receive the
        // codes already chosen.
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }
    @OnClick(R.id.lilyCity)
    public void cityClick(){
        // Without a province code no picker opens; a short toast is shown instead.
        if (ZhudiStrUtil.isEmpty(provinceCode)){
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        }else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", provinceCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, CITY);
        }
    }
    @OnClick(R.id.lilySchool)
    public void schoolClick(){
        if (ZhudiStrUtil.isEmpty(provinceCode)){
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        }else {
            if (ZhudiStrUtil.isEmpty(cityCode)){
                ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
            }else {
                Intent intent = new Intent(context, SelectListActivity.class);
                Bundle bundle = new Bundle();
                // For example, provinceCode "123" and cityCode "456" send "123456" as the id.
                bundle.putString("id", provinceCode + cityCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, SCHOOL);
            }
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }

    /**
     * The filter sent with each request: empty for no filter, otherwise the chosen codes joined in
     * order.
     */
    private String AreaCode = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    /**
     * A flag of true replaces userList with the returned page; false appends the page to it.
     */
    private void getData(final boolean flag){
        String url = "https://api.backend.example/User/UserInfo.ashx?action=getpagelist&orderBy=rec&status=1&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&AreaCode=" + AreaCode;
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if (result != null){
                    if (flag){
                        userList.clear();
                        userList.addAll(result);
                    }else {
                        userList.addAll(result);
                    }
                    // A page shorter than pageSize means there is no more data. With pageSize 10,
                    // a page of 7 users turns load-more off, while exactly 10 keeps it on.
                    if (result.size()<pageSize){
                        lvPerson.setPullLoadEnable(false);
                    }else {
                        lvPerson.setPullLoadEnable(true);
                    }
                    // The adapter is told only after the list has changed, and then both pull
                    // indicators are stopped.
                    adapter.notifyDataSetChanged();
                    lvPerson.stopRefresh();
                    lvPerson.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page; a failed refresh keeps page 1.
                if (!flag) {
                    pageNumber--;
                }
                lvPerson.stopRefresh();
                lvPerson.stopLoadMore();
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == PROVINCE){
                if (data != null){
                    tvProvince.setText(data.getStringExtra("name"));
                    String code = data.getStringExtra("code");
                    // Picking the same province again only updates the label. A new province
                    // clears city and school, resets their labels, sets AreaCode to the province
                    // code and reloads from page 1.
                    if (!provinceCode.equals(code)){
                        provinceCode = code;
                        cityCode = "";
                        schoolCode = "";
                        tvCity.setText("城市");
                        tvSchool.setText("学校");
                        AreaCode = provinceCode;
                        pageNumber = 1;
                        getData(true);
                    }
                }
            }else if (requestCode == CITY){
                tvCity.setText(data.getStringExtra("name"));
                // The area code holds three digits per level: province, city, school
                String code = data.getStringExtra("code").substring(3, 6);
                // A changed city clears the school and reloads from page 1. For example, code
                // "123456" gives cityCode "456", and with province "123" AreaCode becomes
                // "123456".
                if (!cityCode.equals(code)){
                    cityCode = code;
                    schoolCode = "";
                    tvSchool.setText("学校");
                    AreaCode = provinceCode + cityCode;
                    pageNumber = 1;
                    getData(true);
                }
            }else if (requestCode == SCHOOL){
                tvSchool.setText(data.getStringExtra("name"));
                // Characters 6 to 8 hold the school part: "123456789" gives schoolCode "789" and
                // AreaCode "123456789".
                String code = data.getStringExtra("code").substring(6, 9);
                if (!schoolCode.equals(code)){
                    schoolCode = code;
                    AreaCode = provinceCode + cityCode + schoolCode;
                    pageNumber = 1;
                    getData(true);
                }
            }
        }
    }
}
