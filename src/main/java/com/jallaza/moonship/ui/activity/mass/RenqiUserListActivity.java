/*
 * Shows a paged, pull-to-refresh list of members for a group, the group named by the "id" intent
 * extra and its kind by the "type" extra. The kind picks the screen title and is also sent to the
 * server. Refresh reloads page 1 into userList; load-more fetches the next page and appends it.
 * userList is the one list read by the adapter and filled by the network callback. Tapping a
 * member opens PersonActivity with that user's ID and alias.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class RenqiUserListActivity extends BaseActivity{
    private Context context;
    /**
     * Holds a reference to userList, so changes to that list show up after notifyDataSetChanged.
     */
    private PersonListAdapter<User> adapter;



    @Bind(R.id.rllyHead)
    RelativeLayout rllyHead;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.lvUser)
    ZhudiPullListView lvUser;

    private List<User> userList=new ArrayList<>();
    private String type;

    /**
     * One-based page index. Refresh resets it, load-more raises it before fetching, and a failed
     * or null load-more lowers it again.
     */
    private int pageNumber=1;
    private int pageSize=10;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_renqi_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        type=getIntent().getStringExtra("type");
        // With no type extra, the screen acts as a "League" list for both the title and the
        // request.
        type=type!=null?type:"League";
        initView();
        getData(true);
    }
    private void initView(){
        ivBack.setVisibility(View.VISIBLE);
        // Any type other than "League" or "Dormitory" leaves the title text as the layout sets it.
        if(type.equals("League")){
            tvTitle.setText("社员");
        }else if(type.equals("Dormitory")){
            tvTitle.setText("室员");
        }
        tvTitle.setVisibility(View.VISIBLE);
        lvUser.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter=new   PersonListAdapter(this,userList);
        lvUser.setAdapter(adapter);
        lvUser.setPullRefreshEnable(true);
        lvUser.setPullLoadEnable(true);
        lvUser.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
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
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Row positions are one past adapter indexes, so position 1 reads userList item 0.
                bundle.putString("id",adapter.getItem(position-1).getUserId());
                bundle.putString("alias",adapter.getItem(position-1).getAlias());
                startSelfActivity(context, PersonActivity.class,bundle);
            }
        });
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
    /**
     * flag true replaces userList (first load or refresh); false appends the next page.
     */
    private void getData(final boolean flag){
        // The group ID is read from the intent on every request, and the token is read from the
        // "user" preferences with key "token", so each page uses the current stored token.
        String url= "https://api.campus-app.example/USer/UserInfo.ashx?action=getpagelist&orderby=rec&PageIndex="+pageNumber+"&PageSize="+pageSize+"&Type="+type+"&AboutID="+getIntent().getStringExtra("id")+"&Token="+ZhudiSharedPreferenceUtil.getSharedPreferences(context,"user","token");
        NetworkService networkService=new NetworkService("",new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> arrayList) {
                if(arrayList!=null){
                    if(flag){
                        userList.clear();
                        userList.addAll(arrayList);
                    }else{
                        userList.addAll(arrayList);
                    }
                    // A page smaller than pageSize ends paging: with pageSize 10, a page of 4
                    // users turns load-more off and a full page of 10 keeps it on.
                    if(arrayList.size()<pageSize){
                        lvUser.setPullLoadEnable(false);
                    }else{
                        lvUser.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                }else if(!flag){
                    pageNumber--;
                }
                lvUser.stopRefresh();
                lvUser.stopLoadMore();

            }
            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context,msg,Toast.LENGTH_SHORT,-1);
                // Failure is handled like a null result: a toast with the message, plus a page
                // rollback only for load-more.
                if(!flag){
                    pageNumber--;
                }
                lvUser.stopRefresh();
                lvUser.stopLoadMore();
            }
        });
        networkService.configContext(context);
        // PersonListParser turns the response into the ArrayList<User> passed to onReceiveResult.
        networkService.configAnalyze(new PersonListParser());
        networkService.getSubmit(url);
    }

}
