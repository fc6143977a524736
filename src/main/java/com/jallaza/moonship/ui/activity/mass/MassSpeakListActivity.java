/*
 * Shows a paged, pull-to-refresh list of posts for the group whose ID arrives in the "id" intent
 * extra. onCreate reads that ID, sets up the header and list, then loads page 1. Refresh resets to
 * page 1 and replaces speakList; load-more moves to the next page and appends. One getData request
 * does both, and its flag decides which. speakList is the one list shared by the adapter and the
 * network callback. Tapping a row opens MassSpeakDetailActivity with the chosen item.
 */
package com.jallaza.moonship.ui.activity.mass;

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
import com.jallaza.moonship.adapter.MassSpeakListAdapter;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.parser.MassSpeakListParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MassSpeakListActivity extends BaseActivity{
    private Context context;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvSpeaks)
    ZhudiPullListView lvSpeaks;
    private MassSpeakListAdapter<MassSpeak> speakListAdapter;
    /**
     * Backing list shared with speakListAdapter; it is changed only in the network callback, and
     * notifyDataSetChanged follows each change.
     */
    private List<MassSpeak> speakList=new ArrayList<>();
    private String type;
    private String id;
    /**
     * One-based page index sent as PageIndex. onRefresh resets it to 1, onLoadMore raises it
     * before requesting, and a failed load-more lowers it again.
     */
    private int pageNumber=1;
    private int pageSize=10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        id=getIntent().getStringExtra("id");
        initView();
        getData(true);
    }
    private void initView(){
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("社团说说列表");
        tvTitle.setVisibility(View.VISIBLE);
        lvSpeaks.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter keeps a reference to speakList, so later clear and addAll calls show up
        // after notifyDataSetChanged without making a new adapter.
        speakListAdapter=new MassSpeakListAdapter(this,speakList);
        lvSpeaks.setAdapter(speakListAdapter);
        lvSpeaks.setPullRefreshEnable(true);
        lvSpeaks.setPullLoadEnable(true);
        lvSpeaks.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageNumber=1;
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
                Bundle bundle=new Bundle();
                // Row positions are one past adapter indexes, so tapping position 1 sends
                // speakList item 0 to the detail screen.
                bundle.putSerializable("model",speakListAdapter.getItem(position-1));
                startSelfActivity(context, MassSpeakDetailActivity.class,bundle);
            }
        });
    }
    /**
     * flag true means replace the list (first load or refresh); false means append a further page.
     */
    private void getData(final boolean flag){
        // A missing id sends an empty AboutID rather than leaving the parameter out.
        String url= "https://api.campus-app.example/Announcement/Announcement.ashx?action=getpagelist&PageIndex="+pageNumber+"&PageSize="+pageSize+"&Type=0&AreaType=League&AboutID="+(id!=null?id:"");
        NetworkService networkService=new NetworkService("",new NetworkService.NetworkListener<ArrayList<MassSpeak>>() {
            @Override
            public void onReceiveResult(ArrayList<MassSpeak> arrayList) {
                // A null result changes nothing, not even the refresh or load-more indicators.
                if(arrayList!=null){
                    if(flag){
                        speakList.clear();
                        speakList.addAll(arrayList);
                    }else{
                        speakList.addAll(arrayList);
                    }
                    // A short page marks the end of the data: with pageSize 10, a page of 7 items
                    // turns load-more off, while a full page of 10 leaves it on.
                    if(arrayList.size()<pageSize){
                        lvSpeaks.setPullLoadEnable(false);
                    }else{
                        lvSpeaks.setPullLoadEnable(true);
                    }
                    speakListAdapter.notifyDataSetChanged();
                    lvSpeaks.stopRefresh();
                    lvSpeaks.stopLoadMore();
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context,msg,Toast.LENGTH_SHORT,-1);
                if(!flag){
                    // This undoes the onLoadMore increment, so after a failed load of page 2 the
                    // next attempt asks for page 2 again. A failed refresh keeps page 1.
                    pageNumber--;
                }
                lvSpeaks.stopRefresh();
                lvSpeaks.stopLoadMore();
            }
        });
        // NetworkService is configured with a context and MassSpeakListParser before getSubmit;
        // the parser turns the response into the ArrayList<MassSpeak> the listener receives.
        networkService.configContext(this);
        networkService.configAnalyze(new MassSpeakListParser());
        networkService.getSubmit(url);
    }
    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }
}
