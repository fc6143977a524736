/*
 * Shows a paged list of talks for the user ID passed in the "id" extra, loading more as the user
 * pulls up. initData either replaces the list (first page) or appends to it (later pages), and
 * rolls pageNumber back when a later page fails. Tapping a row opens its detail screen. Long-press
 * delete is offered only when the stored uid equals the listed ID. The list's positions are offset
 * by one from adapter indexes, which both click handlers subtract.
 */
package com.jallaza.moonship.ui.activity.speak;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.HomeSpeakListAdapter;
import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.parser.SpeakListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

//言论列表
public class SpeakListActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lvSpeaks)
    ZhudiPullListView lvSpeaks;

    private Context context;

    private String id = null;

    /**
     * One-based page index sent as PageIndex. It is advanced before a load-more request and rolled
     * back if that request fails or returns null.
     */
    private int pageNumber = 1;

    private int pageSize = 10;

    /**
     * Adapter index of the row being long-pressed, read later by deleteData's callback to remove
     * that row.
     */
    private int deletePosition;

    private List<AllSpeak> speakMessageList = new ArrayList<>();
    private HomeSpeakListAdapter<AllSpeak> speakListAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speak_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = this.getIntent().getStringExtra("id");
        // Defaulting to "" keeps the literal "null" out of the AboutID query, and gives the owner
        // check in initView a non-null value to compare.
        id = (id != null ? id : "");
        initView();
        initData(true);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.speak_list_title));
        tvTitle.setVisibility(View.VISIBLE);
        lvSpeaks.setOverScrollMode(View.OVER_SCROLL_NEVER);
        speakListAdapter = new HomeSpeakListAdapter<>(this, speakMessageList);
        lvSpeaks.setAdapter(speakListAdapter);
        // Only loading more is enabled. onRefresh still resets to page one if the list ever calls
        // it.
        lvSpeaks.setPullRefreshEnable(false);
        lvSpeaks.setPullLoadEnable(true);
        lvSpeaks.setZhudiOnListViewListener(new ZhudiOnListViewListener() {

            @Override
            public void onRefresh() {
                pageNumber = 1;
                initData(true);
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1, the page number becomes 2. If that request then fails,
                // onFailure sets it back to 1, so the next attempt asks for page 2 again.
                pageNumber++;
                initData(false);
            }
        });
        lvSpeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // List position 1 maps to adapter item 0, hence the subtraction.
                bundle.putString("id", speakListAdapter.getItem(position - 1).getTalkMain().getTalk_ID());
                startSelfActivity(context, SpeakDetailActivity.class, bundle);
            }
        });
        // Delete is offered only when the logged-in user's stored uid equals the listed ID.
        if (ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid").equals(id)) {
            lvSpeaks.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The same offset is used here: the talk ID is read from position - 1, and
                    // that index is kept for removing the row after the server confirms.
                    deletePosition = position - 1;
                    new AlertDialogWrapper.Builder(context)
                            .setItems(R.array.menu_detele, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            // Only the first menu item acts. Any other choice just
                                            // closes the menu.
                                            deleteData(speakListAdapter.getItem(position - 1).getTalkMain().getTalk_ID());
                                            break;
                                    }
                                }
                            }).show();
                    return true;
                }
            });
        }
    }


    /**
     * flag true fetches a fresh first page and replaces the list; flag false appends the page at
     * pageNumber.
     */
    private void initData(final boolean flag) {
        String url = "https://api.app-server.example/User/UserInfo.ashx?action=getpagetalk&status=-1&orderBy=new&PageIndex=" + pageNumber + "&PageSize=" + pageSize + "&AboutID=" + id;
        NetworkService<ArrayList<AllSpeak>> networkService = new NetworkService<ArrayList<AllSpeak>>("", new NetworkService.NetworkListener<ArrayList<AllSpeak>>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ZhudiToastSingle.showToast(context, strMsg, Toast.LENGTH_SHORT, -1);
                // Only a load-more failure rolls the page back, since a first-page load did not
                // advance it.
                if (!flag) {
                    pageNumber--;
                }
                lvSpeaks.stopRefresh();
                lvSpeaks.stopLoadMore();
            }

            @Override
            public void onReceiveResult(ArrayList<AllSpeak> result) {
                if (result != null) {
                    if (flag) {
                        speakMessageList.clear();
                        speakMessageList.addAll(result);
                    } else {
                        speakMessageList.addAll(result);
                    }
                    // A short page ends paging. For example, 7 results with pageSize 10 disables
                    // load-more, while exactly 10 keeps it on even if no more exist.
                    if (result.size() < pageSize) {
                        lvSpeaks.setPullLoadEnable(false);
                    } else {
                        lvSpeaks.setPullLoadEnable(true);
                    }
                    speakListAdapter.notifyDataSetChanged();
                } else if (!flag) {
                    pageNumber--;
                }
                lvSpeaks.stopRefresh();
                lvSpeaks.stopLoadMore();
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new SpeakListParser());
        networkService.getSubmit(url);
    }

    /**
     * Sends the delete as a GET with the user token. The row is removed locally only when the
     * reply is exactly "True".
     */
    private void deleteData(String id) {
        String url = "https://api.app-server.example/User/UserInfo.ashx?action=deletetalk&AboutID=" + id + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token");
        NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ZhudiToastSingle.showToast(context, strMsg, Toast.LENGTH_SHORT, -1);
            }

            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    if (result.equals("True")) {
                        // The bounds check keeps a stale index from throwing if the list changed
                        // before the reply arrived.
                        if (deletePosition >= 0 && speakMessageList.size() > deletePosition) {
                            speakMessageList.remove(deletePosition);
                            if (speakListAdapter != null) {
                                speakListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        networkService.getSubmit(url);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
}
