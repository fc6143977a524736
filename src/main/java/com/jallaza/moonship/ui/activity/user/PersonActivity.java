/*
 * Shows one user's profile page: header details, two grids of up to five users each, up to five
 * newest posts, and buttons to follow, message or post. The profile id and display alias come from
 * the launching intent, and every request sends that id as AboutID. The requests start from
 * onCreate, onResume and the refresh button. Each request is a NetworkService configured with a
 * parser; on success its listener stores the result in a field and rebuilds the matching adapter,
 * and on failure it only logs or toasts. Comparing the stored uid with the id decides whether the
 * page is the viewer's own, which enables posting and long-press deletion.
 */
package com.jallaza.moonship.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.HomeSpeakListAdapter;
import com.jallaza.moonship.adapter.PersonGridAdapter;
import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.SpeakListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.FaSiMessageActivity;
import com.jallaza.moonship.ui.activity.common.FaSpeakActivity;
import com.jallaza.moonship.ui.activity.person.PersonAttenListActivity;
import com.jallaza.moonship.ui.activity.person.PersonLiulanListActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakDetailActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakListActivity;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.ArrayList;
import java.util.List;

public class PersonActivity extends BaseActivity
{
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.ivMassHead)
    ZhudiCircularImage ivMassHead;
    @Bind(R.id.tvSexAndZhuanye)
    TextView tvSexAndZhuanye;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvFans)
    TextView tvFans;
    @Bind(R.id.tvPersonSelf)
    TextView tvPersonSelf;
    @Bind(R.id.ivAtten)
    ImageView ivAtten;
    @Bind(R.id.tvPersonFaSpeak)
    TextView tvPersonFaSpeak;
    @Bind(R.id.tvContentMore)
    TextView tvContentMore;
    @Bind(R.id.tvPersonSelfTitle)
    TextView tvPersonSelfTitle;
    @Bind(R.id.tvAttenTitle)
    TextView tvAttenTitle;
    @Bind(R.id.tvSpeakTitle)
    TextView tvSpeakTitle;
    @Bind(R.id.ivRefresh)
    ImageView ivRefresh;
    @Bind(R.id.gvPersonAtten)
    MyGridView gvPersonAtten;
    @Bind(R.id.gvPersonLiulan)
    MyGridView gvPersonLiulan;
    @Bind(R.id.lvPersonSpeak)
    MyListView lvPersonSpeak;

    /**
     * Holds this activity. It is the context for preference reads, adapters, dialogs and requests,
     * including those made from the anonymous listeners.
     */
    private Context context;

    /**
     * Profile user id from the intent extra "id". attenData and the two more-buttons replace a
     * null value with an empty string.
     */
    private String id;

    /**
     * Title text. When the extra is empty it falls back to the menu_person string.
     */
    private String alias;

    /**
     * Last profile returned by initDataUser. It stays null until that request succeeds, which
     * setView and sixinClick both check.
     */
    private User userData;

    /**
     * These lists are replaced wholesale by each successful response rather than appended to, and
     * the matching adapter is rebuilt around the new list each time.
     */
    private List<User> personAttenList = new ArrayList<>();

    private List<User> personLiulanList = new ArrayList<>();

    private List<AllSpeak> personSpeakList = new ArrayList<>();

    /**
     * These adapters are created only when a response arrives. A grid has no rows to tap before
     * then, so the item listeners can read them safely at tap time.
     */
    private PersonGridAdapter<User> adapterPersonAtten;

    private PersonGridAdapter<User> adapterPersonLiulan;

    private HomeSpeakListAdapter<AllSpeak> adapterPersonSpeak;

    /**
     * False means the description is in its expanded state; contentMoreClick flips it. It starts
     * false, so the first tap takes the collapse branch.
     */
    private boolean contentFlag;

    /**
     * Whether the viewer follows this user. setView sets it from getIsAttention, and attenData
     * flips it only after the server answers "True". It decides whether the next follow tap adds
     * or removes.
     */
    private boolean attenFlag;

    @Override
    protected int getLayoutView()
    {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both extras are read before initView, which needs alias for the title and id for the
        // own-profile check.
        id = getIntent().getStringExtra("id");
        alias = getIntent().getStringExtra("alias");
        alias = ZhudiStrUtil.isEmpty(alias) ? getString(R.string.menu_person) : alias;
        // Must be assigned before initView and initData, since both pass it to preference reads
        // and network services.
        context = this;
        initView();
        initData();
    }

    /**
     * Sets fixed view state and installs the list listeners before any data arrives. Each listener
     * looks up the tapped row through its adapter field at tap time.
     */
    private void initView()
    {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.VISIBLE);
        tvTitle.setText(alias);
        tvTitle.setVisibility(View.VISIBLE);
        // If the stored uid equals the profile id, the viewer is on their own page and the post
        // button shows. Otherwise the button is hidden and the three section titles are replaced
        // with third-person wording.
        if (ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid").
                equals(id))
        {
            tvPersonFaSpeak.setVisibility(View.VISIBLE);
        } else
        {
            tvPersonFaSpeak.setVisibility(View.GONE);
            tvPersonSelfTitle.setText("个人介绍");
            tvAttenTitle.setText("关注TA的");
            tvSpeakTitle.setText("TA的说说");
        }
        gvPersonAtten.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterPersonAtten.getItem(position).getUserId());
                bundle.putString("alias", adapterPersonAtten.getItem(position).getAlias());
                // Opens another PersonActivity for the tapped user, so pages stack one per profile
                // visited. The listener's own id parameter is the row id and goes unused; the user
                // id comes from the adapter item.
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
        gvPersonLiulan.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterPersonLiulan.getItem(position).getUserId());
                bundle.putString("alias", adapterPersonLiulan.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
        lvPersonSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                // Passes the post's talk id, not the author's id, to the detail screen.
                bundle.putString("id", adapterPersonSpeak.getItem(position).getTalkMain().getTalk_ID());
                startSelfActivity(context, SpeakDetailActivity.class, bundle);
            }
        });
        // Long-press deletion is installed only on one's own page, so on other profiles a long
        // press does nothing.
        if (ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid").
                equals(id))
        {
            lvPersonSpeak.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id)
                {
                    // Shows the menu_detele items. Only index 0 is handled: it calls deleteData
                    // for the pressed post. Any other choice just closes the dialog.
                    new AlertDialogWrapper.Builder(context).setItems(R.array.menu_detele, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case 0:
                                    deleteData(adapterPersonSpeak.getItem(position).getTalkMain().getTalk_ID());
                                    break;
                            }
                        }
                    }).show();
                    // Returning true consumes the long press, so it is not also handled as an item
                    // click.
                    return true;
                }
            });
        }
    }

    /**
     * Loads the header and both grids. Posts are left out here because onResume, which follows
     * onCreate, loads them.
     */
    private void initData()
    {
        initDataUser();
        initDataAtten();
        initDataLiulan();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the page, so posts made or deleted elsewhere appear. On first
        // start this is the initial post load.
        initDataSpeak();
    }

    @OnClick(R.id.rllyRefresh)
    public void refreshClick()
    {
        // Refresh repeats every request, adding the post load that initData alone leaves out.
        initData();
        initDataSpeak();
    }

    @OnClick(R.id.tvPersonFaSpeak)
    public void faSpeakClick()
    {
        // onActivityResult matches request code 1 to reload posts after a successful post.
        startActivityForResult(new Intent(this, FaSpeakActivity.class), 1);
    }

    /**
     * Toggles the description between collapsed and full. From the initial false, the first tap
     * takes the else branch: it sets true, cuts the text to two lines ending in an ellipsis and
     * relabels the button to expand. The second tap sets false, clears the ellipsis and calls
     * setSingleLine(false), which lifts the line limit, and relabels the button to collapse.
     */
    @OnClick(R.id.tvContentMore)
    public void contentMoreClick()
    {
        if (contentFlag)
        {
            contentFlag = false;
            tvPersonSelf.setEllipsize(null);
            tvPersonSelf.setSingleLine(contentFlag);
            tvContentMore.setText("收起");
        } else
        {
            contentFlag = true;
            tvPersonSelf.setEllipsize(TextUtils.TruncateAt.END);
            tvPersonSelf.setMaxLines(2);
            tvContentMore.setText("展开");
        }
    }

    @OnClick(R.id.btnMore)
    public void speakMoreClick()
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // Unlike attenMore and liulanMore, this passes the id field without a null fallback.
        startSelfActivity(context, SpeakListActivity.class, bundle);
    }

    /**
     * Fetches profile details, sending the viewer's stored token. UserLoginParser turns the
     * response into a User. A null result leaves the old userData and the views unchanged, and
     * failures are only logged.
     */
    private void initDataUser()
    {
        String url = "https://api.app.example/User/UserInfo.ashx" + "?action=getuserinfo&AboutID=" + id +
                "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<User> service = new NetworkService<>("", new NetworkService.NetworkListener<User>()
        {
            @Override
            public void onReceiveResult(User result)
            {
                if (result != null)
                {
                    userData = result;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new UserLoginParser());
        service.getSubmit(url);
    }

    private void setView()
    {
        if (userData != null)
        {
            String picUrl = userData.getLogo();
            // An empty logo loads the ic_person drawable instead of a URL. The same drawable
            // covers loading and errors, and thumbnail(0.1f) shows a tenth-size copy first.
            Glide.with(this)
                    .load(ZhudiStrUtil.isEmpty(picUrl) ? R.drawable.ic_person : "" + picUrl)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .into(ivMassHead);
            tvSexAndZhuanye.setText(userData.getGender() + " "
                    + (ZhudiStrUtil.returnString(userData.getSpecialtyName())));
            tvAddress.setText(userData.getSchoolName() + ZhudiStrUtil.returnString(userData.getSchoolArea()));
            tvRank.setText(userData.getCharisma());
            // Fans are shown as text exactly as received. attenData later parses this text back to
            // an int to adjust the count locally.
            tvFans.setText(userData.getFans());
            String content = userData.getDescription();
            tvPersonSelf.setText(ZhudiStrUtil.isEmpty(content) ? "这家伙很有才，但什么都木有留下！" : content);
            // Only a value of exactly 1 counts as followed, and ivAtten's selected state mirrors
            // the flag.
            attenFlag = userData.getIsAttention() == 1;
            ivAtten.setSelected(attenFlag);
        }
    }

    /**
     * Requests the top 5 users for this profile with AreaType=Person and Type=0, sending the
     * token. A non-null result replaces the grid's list and adapter.
     */
    private void initDataAtten()
    {
        String url = "https://api.app.example/Attention/Attention.ashx" + "?action=gettoplist&TopNum=5&AreaType=Person&Type=0" +
                "&AboutID=" + id + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>()
        {
            @Override
            public void onReceiveResult(ArrayList<User> result)
            {
                if (result != null)
                {
                    personAttenList = result;
                    adapterPersonAtten = new PersonGridAdapter<>(context, personAttenList);
                    gvPersonAtten.setAdapter(adapterPersonAtten);
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    private void initDataLiulan()
    {
        // This browse-list request sends no token, unlike the other reads on this page.
        String url = "https://api.app.example/User/UserInfo.ashx" + "?action=getTopBrowseLog&TopNum=5&AboutID=" + id;
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>()
        {
            @Override
            public void onReceiveResult(ArrayList<User> result)
            {
                if (result != null)
                {
                    personLiulanList = result;
                    adapterPersonLiulan = new PersonGridAdapter<>(context, personLiulanList);
                    gvPersonLiulan.setAdapter(adapterPersonLiulan);
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    /**
     * Loads page 1 with five posts per page, newest first, for this profile.
     */
    private void initDataSpeak()
    {
        String url = "https://api.app.example/User/UserInfo.ashx" + "?action=getpagetalk" +
                "&PageIndex=1&PageSize=5&status=-1&orderBy=new&AboutID=" + id;
        NetworkService<ArrayList<AllSpeak>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<AllSpeak>>()
        {
            @Override
            public void onReceiveResult(ArrayList<AllSpeak> result)
            {
                // A null or empty result installs an adapter over a fresh empty list. A page whose
                // last post was just deleted therefore shows no rows instead of keeping the old
                // ones.
                if (result != null && result.size() != 0)
                {
                    personSpeakList = result;
                    adapterPersonSpeak = new HomeSpeakListAdapter<>(context, personSpeakList);
                    lvPersonSpeak.setAdapter(adapterPersonSpeak);
                } else
                {
                    adapterPersonSpeak = new HomeSpeakListAdapter<>(context, new ArrayList<AllSpeak>());
                    lvPersonSpeak.setAdapter(adapterPersonSpeak);
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configShowLoading(false);
        service.configAnalyze(new SpeakListParser());
        service.getSubmit(url);
    }

    /**
     * Sends a follow request when attenFlag is false and an unfollow request when it is true. On a
     * "True" reply it flips the flag and changes the shown fan count by one locally instead of
     * refetching. Example: fans shows 12 and attenFlag is false; pushattention returns "True",
     * attenFlag becomes true and tvFans shows 13. A second tap sends deleteattention and brings it
     * back to 12.
     */
    private void attenData()
    {
        String personId = id == null ? "" : id;
        final String url;
        if (!attenFlag)
        {
            url = "https://api.app.example/Attention/Attention.ashx" + "?action=pushattention&AreaType=Person&Type=0" +
                    "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                    "&AboutID=" + personId;
        } else
        {
            url = "https://api.app.example/Attention/Attention.ashx" + "?action=deleteattention&AreaType=Person&Type=0" +
                    "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                    "&AboutID=" + personId;
        }
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>()
        {
            @Override
            public void onReceiveResult(String resultData)
            {
                // Any reply other than the exact string True leaves the flag, count and icon
                // untouched. Request failures are toasted with the server message.
                if (resultData != null && resultData.equals("True"))
                {
                    String fansString = tvFans.getText().toString().trim();
                    // An empty fan text counts as 0, so the first follow shows 1.
                    int fans = ZhudiStrUtil.isEmpty(fansString) ? 0 : Integer.parseInt(fansString);
                    if (!attenFlag)
                    {
                        ZhudiToastSingle.showToast(context, "关注成功", Toast.LENGTH_SHORT, -1);
                        attenFlag = true;
                        tvFans.setText(String.valueOf(fans + 1));
                    } else
                    {
                        ZhudiToastSingle.showToast(context, "取消关注", Toast.LENGTH_SHORT, -1);
                        attenFlag = false;
                        tvFans.setText(String.valueOf(fans - 1));
                    }
                    ivAtten.setSelected(attenFlag);
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit(url);
    }

    /**
     * The parameter is the post's talk id and hides the id field, so AboutID here names the post,
     * not the profile. After a "True" reply the whole post list is reloaded rather than the row
     * being removed locally.
     */
    private void deleteData(String id)
    {
        String url = "https://api.app.example/User/UserInfo.ashx" + "?action=deletetalk&AboutID=" + id
                + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token");
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>()
        {
            @Override
            public void onReceiveResult(String result)
            {
                if (result != null && result.equals("True"))
                {
                    initDataSpeak();
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit(url);
    }

    @OnClick(R.id.lilySixin)
    public void sixinClick()
    {
        // A non-empty stored token counts as logged in.
        boolean loginFlag = !ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
        // Logged in with the profile loaded: opens the message screen for that user. Logged in
        // before initDataUser has answered: does nothing. Logged out: goes to login.
        if (loginFlag && userData != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("id", userData.getUserId());
            bundle.putString("alias", userData.getAlias());
            startSelfActivity(PersonActivity.this, FaSiMessageActivity.class, bundle);
        } else if (!loginFlag)
        {
            startSelfActivity(PersonActivity.this, LoginActivity.class);
        }
    }

    @OnClick(R.id.lilyAtten)
    public void attenClick()
    {
        boolean loginFlag = !ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
        // Following needs a token. Without one the login screen opens and no request is sent.
        if (loginFlag)
        {
            attenData();
        } else
        {
            startSelfActivity(PersonActivity.this, LoginActivity.class);
        }
    }

    @OnClick(R.id.tvPersonAtten)
    public void attenMore()
    {
        Bundle bundle = new Bundle();
        // The full attention list receives an empty string when id is missing.
        bundle.putString("id", id == null ? "" : id);
        startSelfActivity(PersonActivity.this, PersonAttenListActivity.class, bundle);
    }

    @OnClick(R.id.tvPersonLiulan)
    public void liulanMore()
    {
        Bundle bundle = new Bundle();
        // Same null fallback as attenMore, for the full browse list.
        bundle.putString("id", id == null ? "" : id);
        startSelfActivity(PersonActivity.this, PersonLiulanListActivity.class, bundle);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick()
    {
        finish();
    }

    /**
     * Only request code 1, the post screen from faSpeakClick, together with RESULT_OK, reloads
     * posts here. onResume, which runs right after this callback, reloads them as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1)
            {
                initDataSpeak();
            }
        }
    }
}
