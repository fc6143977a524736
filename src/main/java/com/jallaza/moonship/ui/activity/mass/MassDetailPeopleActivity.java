/*
 * Shows the members of one league in a paged pull-to-refresh list and lets a permitted user change
 * a member's role. onCreate reads the league id, builds the list and issues two requests: initData
 * fetches the assignable roles and the permission flag, and getData fetches the first page of
 * members. changeUserPosition, given a row index, offers the fetched roles in an action sheet;
 * selectRole passes the chosen role to changePeople, which posts it and patches the local row on
 * success. The fields postion, RoleID and RoleName carry that choice between those calls, and
 * userList holds the rows the adapter displays.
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
import com.jallaza.moonship.adapter.PersonZhuzhiListAdapter;
import com.jallaza.moonship.model.Organize;
import com.jallaza.moonship.model.OrganizeHasPower;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.OrganizeParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.widget.ActionSheetDialog;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同盟成员列表
 */

public class MassDetailPeopleActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    @Bind(R.id.lvUser)
    ZhudiPullListView lvUser;
    /**
     * Rows shown by the adapter. The list is handed over in initView and afterwards only changed
     * in place, each change followed by notifyDataSetChanged.
     */
    private List<User> userList = new ArrayList<User>();

    public PersonZhuzhiListAdapter<User> adapter;
    /**
     * Page index sent as PageIndex, starting at 1. Refresh resets it to 1 and load-more advances
     * it before each request.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String id;
    private List<Organize> organizeList = new ArrayList<>();
    /**
     * Set from the getleagueroles reply when HasPower is the string True. It stays false until
     * that reply arrives, so earlier role taps only show the no-permission toast.
     */
    private boolean caozuo = false;
    /**
     * Role picked in the action sheet, kept until changePeople's success reply copies it onto the
     * member row.
     */
    private String RoleID;
    private String RoleName;
    /**
     * Index into userList of the member whose role is being changed. It is stored before the sheet
     * is shown and read later by changePeople.
     */
    private int postion;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_detail_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = getIntent().getStringExtra("id");
        // An id that ZhudiStrUtil.isEmpty rejects is replaced by an empty string; a null would
        // otherwise be concatenated into the request URLs as the text null.
        if (ZhudiStrUtil.isEmpty(id)) {
            id = "";
        }
        initView();
        initData();
        // true makes the reply replace the rows instead of appending to them.
        getData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_detail_people));
        tvTitle.setVisibility(View.VISIBLE);

        lvUser.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PersonZhuzhiListAdapter<>(this, userList);
        lvUser.setAdapter(adapter);
        lvUser.setPullRefreshEnable(true);
        lvUser.setPullLoadEnable(true);
        lvUser.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageNumber =1 ;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and getData's failure path steps it
                // back so a later load-more asks for the same page again.
                pageNumber++;
                getData(false);
            }
        });
    }

    public void changeUserPosition(int position) {
        if (caozuo) {
            // With permission but no roles loaded, nothing happens: no sheet is shown and no toast
            // appears.
            if (organizeList != null && organizeList.size() > 0) {
                postion = position;
                //角色
                ActionSheetDialog dialog = new ActionSheetDialog(context);
                //创建items集合
                List<ActionSheetDialog.SheetItem> list = new ArrayList<>();
                // The first dialog instance only serves as the outer object for the inner
                // SheetItem class; the items are shown by the separately built dialog below. Each
                // item forwards its click index to selectRole.
                for (Organize result : organizeList) {
                    list.add(dialog.new SheetItem(result.getFullName(), null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            selectRole(which);
                        }
                    }));
                }
                new ActionSheetDialog(context)
                        .builder()
                        .setTitle("请选择角色")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetAllItem(list)
                        .show();
            }
        } else {
            ZhudiToastSingle.showToast(context, "您没有权限设置角色", Toast.LENGTH_SHORT, -1);
        }

    }

    public void lookUserMessage(int position) {
        Bundle bundle = new Bundle();
        // Reads the tapped row from the adapter and passes its user id and alias to PersonActivity
        // under the keys id and alias.
        bundle.putString("id", adapter.getItem(position).getUserId());
        bundle.putString("alias", adapter.getItem(position).getAlias());
        startSelfActivity(context, PersonActivity.class, bundle);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    private void initData() {

        // Asks for the league's roles and whether the current user may assign them, using the
        // token stored in the user preferences.
        String url = "https://api.service-host.example/League/League.ashx?action=getleagueroles&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token") + "&ID=" + id;
        NetworkService<OrganizeHasPower> userNetworkService = new NetworkService<OrganizeHasPower>("", new NetworkService.NetworkListener<OrganizeHasPower>() {
            @Override
            public void onReceiveResult(OrganizeHasPower result) {
                if (result != null) {
                    // Only the exact string True grants permission; any other value clears the
                    // flag.
                    if (result.getHasPower().equals("True")) {
                        caozuo = true;
                    } else {
                        caozuo = false;
                    }
                    List<Organize> roles = result.getInfos();
                    // A null role list keeps whatever organizeList already held, which starts as
                    // an empty list.
                    if (roles != null) {
                        organizeList = roles;
                    }
                    ZhudiDebugLog.d(result.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);

            }
        });
        userNetworkService.configContext(context);
        userNetworkService.configAnalyze(new OrganizeParser());
        userNetworkService.getSubmit(url);
    }

    private void getData(final boolean flag) {
        // Requests one page of the league's members. PageIndex and PageSize come from the fields,
        // and AboutID is the league id.
        String url = "https://api.service-host.example/USer/UserInfo.ashx?action=getpagelist&orderby=rec&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&Type=League&AboutID=" + id + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");

        NetworkService<ArrayList<User>> userNetworkService = new NetworkService<ArrayList<User>>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if (result != null) {
                    // flag true (first load or refresh) replaces the rows; false appends the next
                    // page.
                    if (flag) {
                        userList.clear();
                        userList.addAll(result);
                    } else {
                        userList.addAll(result);
                    }
                    // A short page marks the end. With pageSize 10, a reply of 7 rows disables
                    // load-more, while a reply of exactly 10 keeps it enabled.
                    if (result.size() < pageSize) {
                        //已经到底啦
                        lvUser.setPullLoadEnable(false);
                    } else {
                        lvUser.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                    lvUser.stopRefresh();
                    lvUser.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                // Only a failed load-more undoes the increment; a failed refresh leaves pageNumber
                // at 1.
                if (!flag) {
                    pageNumber--;
                }
                lvUser.stopRefresh();
                lvUser.stopLoadMore();
            }
        });
        userNetworkService.configContext(context);
        userNetworkService.configAnalyze(new PersonListParser());
        userNetworkService.getSubmit(url);
    }

    private void changePeople() {
        // Sends RoleID for the member at postion, so changeUserPosition and selectRole must have
        // set both fields first.
        String url = "https://api.service-host.example/League/League.ashx?action=setleagueuserrole&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token") + "&ID=" + id + "&UserID=" + userList.get(postion).getUserId() + "&RoleID=" + RoleID;
        NetworkService<String> userNetworkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // Only the reply True updates the row locally, which shows the new role name
                // without reloading the page.
                if (result != null && result.equals("True")) {
                    userList.get(postion).setAboutRoleName(RoleName);
                    userList.get(postion).setAboutRoleID(RoleID);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        userNetworkService.configContext(context);
        userNetworkService.configAnalyze(new StringParser());
        userNetworkService.getSubmit(url);
    }

    private void selectRole(int which) {
        // which is treated as 1-based: which 1 selects organizeList[0].
        RoleID = organizeList.get(which - 1).getRoleId();
        RoleName = organizeList.get(which - 1).getFullName();
        changePeople();
    }

}
