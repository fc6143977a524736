/*
 * Shows a paged money ledger for one item passed in by id: totals go in three text views and
 * detail rows go in a pull-to-refresh list. onCreate reads the id and fetches page 1. Pulling down
 * resets to page 1 and replaces the rows; pulling up requests the next page and appends it. Every
 * request goes through getData, whose callbacks share pageNumber, resultList and the adapter with
 * the list listener.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.MassDetailMoneyAdapter;
import com.jallaza.moonship.model.Money;
import com.jallaza.moonship.model.MoneyDetail;
import com.jallaza.moonship.model.parser.MoneyParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MassDetailMoneyActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvAllIn)
    TextView tvAllIn;
    @Bind(R.id.tvAllOut)
    TextView tvAllOut;
    @Bind(R.id.tvBlance)
    TextView tvBlance;
    @Bind(R.id.lv)
    ZhudiPullListView lv;
    private Context context;
    /**
     * resultList is handed to the adapter when it is created and is never reassigned, so updates
     * change the list in place and then notify the adapter.
     */
    private MassDetailMoneyAdapter<MoneyDetail> adapter;
    private List<MoneyDetail> resultList = new ArrayList<MoneyDetail>();
    /**
     * One-based page index sent as PageIndex. pageSize 20 is both the requested page size and the
     * threshold for detecting the last page.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private String id;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_detail_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = this.getIntent().getStringExtra("id");
        // A missing or empty extra becomes "", so encodeParam never receives null and the ID
        // parameter is always present, even when it is empty.
        id = ZhudiStrUtil.isEmpty(id)? "" : id;
        initView();
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_detail_money));
        tvTitle.setVisibility(View.VISIBLE);

        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MassDetailMoneyAdapter<MoneyDetail>(MassDetailMoneyActivity.this, resultList);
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
                // Advanced before the request is sent; if the request fails, onFailure steps it
                // back so the next load retries the same page.
                pageNumber = pageNumber + 1;
                getData(false);
            }
        });
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
    /**
     * isCompel true means replace the rows (first load or pull-to-refresh); false means append the
     * next page.
     */
    private void getData(final boolean isCompel) {
        // Only id is URL-encoded: pageNumber and pageSize are ints and orderBy is a fixed value.
        String url = "https://api.campus-sports.example/League/League.ashx?action=getmoneylist&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&ID=" + encodeParam(id) + "&orderBy=new";
        NetworkService<Money> networkService = new NetworkService<Money>("",new NetworkService.NetworkListener<Money>(){
            @Override
            public void onReceiveResult(Money result) {
                if(result != null){
                    tvAllIn.setText("总收入：￥"+result.getIncome());
                    tvAllOut.setText("总支出：￥"+result.getPay());
                    tvBlance.setText(result.getBalance());
                    List<MoneyDetail> list = result.getData();
                    if(list != null){
                        if (isCompel) {
                            resultList.clear();
                            resultList.addAll(list);
                        } else {
                            resultList.addAll(list);
                        }
                        // A short page marks the end. For example, 20 rows keep load-more on,
                        // while 13 rows or an empty page turn it off. A full final page leaves it
                        // on, so one more, empty request is needed to find the end.
                        if (list.size() < pageSize) {
                            lv.setPullLoadEnable(false);
                        } else {
                            lv.setPullLoadEnable(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    lv.stopRefresh();
                    lv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ZhudiToastSingle.showToast(context, errorMessage,Toast.LENGTH_SHORT,-1);
                // Only an append advanced pageNumber, so only that case is rolled back; a failed
                // refresh is already at page 1.
                if (!isCompel) {
                    pageNumber--;
                }
                lv.stopRefresh();
                lv.stopLoadMore();
            }
        });
        // The context and MoneyParser are set before getSubmit, so the request is already
        // configured to turn the response into Money when it starts.
        networkService.configContext(context);
        networkService.configAnalyze(new MoneyParser());
        networkService.getSubmit(url);

    }

    /**
     * URLEncoder form-encodes, so a space becomes + and non-ASCII characters become UTF-8 percent
     * escapes; for example, "a b" gives "a+b". Java always supports UTF-8, so the fallback that
     * returns the raw text is not expected to run.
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
