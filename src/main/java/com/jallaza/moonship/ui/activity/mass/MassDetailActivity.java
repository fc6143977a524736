/*
 * Shows one league's detail page. The Mass model passed in the intent under "model" seeds the
 * title and the league id. initData then starts six network requests for the detail, the three
 * newest activities, the top five members, ten announcements, the five latest browsers and the
 * three newest reviews. Each callback fills one section, mostly by replacing its list and
 * installing a fresh adapter. The detail response replaces result, and setView copies it into the
 * header views, including the attention flag that attenData later toggles. Most actions check the
 * stored user token first and send the user to LoginActivity when it is empty.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.adapter.MassReviewListAdapter;
import com.jallaza.moonship.adapter.MassSpeakListAdapter;
import com.jallaza.moonship.adapter.PersonGridAdapter;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.MassReview;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.model.parser.MassDetailParser;
import com.jallaza.moonship.model.parser.MassReviewListParser;
import com.jallaza.moonship.model.parser.MassSpeakListParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.FaMassSpeakActivity;
import com.jallaza.moonship.ui.activity.common.FaSiMessageActivity;
import com.jallaza.moonship.ui.activity.common.JoinActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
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

public class MassDetailActivity extends BaseActivity {
    //head
    @Bind(R.id.rllyHead)
    RelativeLayout rllyHead;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.sv)
    MyScrollView sv;

    //content
    @Bind(R.id.ivAtten)
    ImageView ivAtten;
    @Bind(R.id.ivMassHead)
    ZhudiCircularImage ivMassHead;
    @Bind(R.id.tvMassShezhang)
    TextView tvMassShezhang;
    @Bind(R.id.tvMassUserNumber)
    TextView tvMassUserNumber;
    @Bind(R.id.tvMassMobile)
    TextView tvMassMobile;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvFans)
    TextView tvFans;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvContentMore)
    TextView tvContentMore;
    @Bind(R.id.tvAllComment)
    TextView tvAllComment;
    @Bind(R.id.lvMassNew)
    MyListView lvMassNew;
    @Bind(R.id.gvMassSheyuan)
    MyGridView gvMassSheyuan;
    @Bind(R.id.lvMassSpeak)
    MyListView lvMassSpeak;
    @Bind(R.id.gvMassLiulan)
    MyGridView gvMassLiulan;
    @Bind(R.id.lvPinglun)
    MyListView lvPinglun;

    //other
    private ExerciseListAdapter<Exercise> adapterMassNew;
    private PersonGridAdapter<User> adapterMassSheyuan;
    private MassSpeakListAdapter<MassSpeak> adapterMassSpeak;
    private PersonGridAdapter<User> adapterMassLiulan;
    private MassReviewListAdapter<MassReview> adapterReview;
    /**
     * Each list is replaced wholesale by the matching response and handed to a new adapter. These
     * initial empty lists are never given to any adapter.
     */
    private List<Exercise> massNewList = new ArrayList<>();
    private List<User> massSheyuanList = new ArrayList<>();
    private List<MassSpeak> massSpeakList = new ArrayList<>();
    private List<User> massLiulanList = new ArrayList<>();
    private List<MassReview> reviewList = new ArrayList<>();
    private Context context;
    /**
     * Starts as the intent's model, which may be null, and is replaced by each non-null detail
     * response. Handlers read it at click time, and several call its getters without a null check,
     * so they need a model to be present.
     */
    private Mass result;
    private PopupWindow pop;
    private TextView tvOne, tvTwo, tvThree, tvFour, tvFive;
    public Dialog dialog;
    public View viewDialog;

    /**
     * Mirrors whether the current user follows this league. setView seeds it from IsAttention ==
     * 1, and attenData's callback flips it only after the server confirms, so it decides which
     * request the next tap sends.
     */
    private boolean attenFlag = false;

    /**
     * Toggle state for the description. When false, the next click collapses it to two ellipsized
     * lines; when true, the next click expands it. It starts false, so the first click collapses.
     */
    private boolean contentFlag = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mass_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and result must be set before initView and initData, which use them for the
        // title and the request URLs. initPopupWindow has to run before any rightClick, because
        // rightClick dereferences pop.
        context = this;
        result = (Mass) getIntent().getSerializableExtra("model");
        initView();
        initPopupWindow();
        initData();
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        // Falls back to an empty title when no model was passed. setView overwrites the title with
        // the server's name once the detail arrives.
        tvTitle.setText(result != null ? result.getLeague_Name() : "");
        tvTitle.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.drawable.ic_pop);
        ivShare.setVisibility(View.VISIBLE);

        // An item can only be clicked after a callback below has installed an adapter, so
        // adapterMassNew is set by the time this runs. The tapped Exercise itself is forwarded
        // under "model".
        lvMassNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", adapterMassNew.getItem(position));
                startSelfActivity(context, ExerciseDetailActivity.class, bundle);
            }
        });

        // The member grid and the browser grid open the same profile screen, each passing the
        // user's id and alias.
        gvMassSheyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterMassSheyuan.getItem(position).getUserId());
                bundle.putString("alias", adapterMassSheyuan.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });

        lvMassSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", adapterMassSpeak.getItem(position));
                startSelfActivity(context, MassSpeakDetailActivity.class, bundle);
            }
        });

        gvMassLiulan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterMassLiulan.getItem(position).getUserId());
                bundle.putString("alias", adapterMassLiulan.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });

        // Review rows open the reviewer's profile. The getter here is getUserID on MassReview, not
        // getUserId as on User.
        lvPinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterReview.getItem(position).getUserID());
                bundle.putString("alias", adapterReview.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
    }

    /**
     * The six requests are started one after another without waiting on each other. Each URL reads
     * result's League_ID at the moment it is built. Only the detail and announcement requests are
     * told to show a loading indicator; the other four keep NetworkService's default.
     */
    private void initData() {
        initDataDetail(true);
        initDataExercise();
        initDataRenqi();
        initDataSpeak(true);
        initDataLiulan();
        initDataComment();
    }

    @OnClick(R.id.lilySiXin)
    public void siXinClick() {
        // A true result, stored as notLoggedIn, means the token under "user"/"token" is empty, and
        // the user is routed to LoginActivity instead.
        boolean notLoggedIn = ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
        if (!notLoggedIn) {
            Bundle bundle = new Bundle();
            // The private message is addressed to the league's creator, identified by
            // CreateUserId.
            bundle.putString("id", result.getCreateUserId());
            bundle.putString("alias", result.getLeague_PIC());
            startSelfActivity(this, FaSiMessageActivity.class, bundle);
        } else {
            startSelfActivity(this, LoginActivity.class);
        }
    }

    @OnClick(R.id.lilyAtten)
    public void attenClick() {
        boolean notLoggedIn = ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
        if (!notLoggedIn) {
            // Only users with a stored token reach attenData, which sends that token with its
            // request.
            attenData();
        } else {
            startSelfActivity(this, LoginActivity.class);
        }
    }

    @OnClick(R.id.tvMassNew)
    public void exerciseMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getLeague_ID());
        bundle.putString("name", result.getLeague_Name());
        // "League" scopes the list screen the same way this screen's own activity request uses
        // Activity_Type=League.
        bundle.putString("type", "League");
        startSelfActivity(this, ExerciseListActivity.class, bundle);
    }

    @OnClick(R.id.tvMassRenqi)
    public void sheyuanMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getLeague_ID());
        bundle.putString("type", "League");
        startSelfActivity(this, RenqiUserListActivity.class, bundle);
    }

    @OnClick(R.id.tvMassSpeak)
    public void speakMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getLeague_ID());
        startSelfActivity(this, MassSpeakListActivity.class, bundle);
    }

    @OnClick(R.id.tvMassLiulan)
    public void liulanMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getLeague_ID());
        startSelfActivity(this, MassLiuLanUserListActivity.class, bundle);
    }

    @OnClick(R.id.btnMore)
    public void pinglunClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getLeague_ID());
        bundle.putString("IsNews", "0");
        bundle.putInt("flag", 1);
        startSelfActivity(context, MassSpeakCommentListActivity.class, bundle);
    }

    @OnClick(R.id.tvContentMore)
    public void contentMoreClick() {
        // When contentFlag is true the description expands: ellipsizing is removed, single-line
        // mode is turned off and the label becomes the collapse text. Otherwise the description is
        // cut to two lines ending in an ellipsis and the label becomes the expand text. Each
        // branch flips contentFlag, so clicks alternate.
        if (contentFlag) {
            contentFlag = false;
            tvContent.setEllipsize(null);
            // contentFlag was just set to false, so this call is setSingleLine(false).
            tvContent.setSingleLine(contentFlag);
            tvContentMore.setText("收起");
        } else {
            contentFlag = true;
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setMaxLines(2);
            tvContentMore.setText("展开");
        }
    }

    private void initDataDetail(boolean showLoading) {
        // The stored token is sent with the league id, and the IsAttention value in the response
        // then drives the follow icon.
        String url = "https://api.moon-ship.cn/League/League.ashx?action=getLeagueInfo&ID=" + (result != null ? result.getLeague_ID() : "") + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token");
        NetworkService<Mass> service = new NetworkService<>("", new NetworkService.NetworkListener<Mass>() {
            @Override
            public void onReceiveResult(Mass resultData) {
                // A null response leaves result and the views as they were, and failures are
                // ignored, so the page keeps showing the intent's title.
                if (resultData != null) {
                    result = resultData;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        // showLoading is true on the first load and false from onRestart, so a refresh on return
        // runs without a loading indicator.
        service.configShowLoading(showLoading);
        service.configContext(context);
        service.configAnalyze(new MassDetailParser());
        service.getSubmit(url);
    }

    /**
     * Needs a non-null result, which its only caller guarantees by checking the response first.
     */
    private void setView() {
        // Glide shows a one-tenth-size thumbnail first and uses the same drawable as placeholder
        // and error image. Concatenating with "" makes the argument a String, so a null logo
        // becomes the text "null".
        Glide.with(context)
                .load("" + result.getLeague_Logo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_mass)
                .error(R.drawable.ic_nopic_mass)
                .into(ivMassHead);
        tvMassShezhang.setText(getString(R.string.mass_detail_shezhang) + result.getLeague_PIC());
        tvMassUserNumber.setText(getString(R.string.mass_detail_user_number) + result.getLeague_Members());
        tvMassMobile.setText(getString(R.string.mass_detail_moble) + result.getLeague_PICTel());
        tvSchool.setText(getString(R.string.mass_detail_school) + result.getSchoolName() + ZhudiStrUtil.returnString(result.getSchoolArea()));
        tvRank.setText(String.valueOf(result.getLeague_Race()));
        tvFans.setText(String.valueOf(result.getLeague_Fans()));
        // An empty About text is replaced by a fixed placeholder sentence.
        tvContent.setText(ZhudiStrUtil.isEmpty(result.getLeague_About())?"暂时木有介绍内容...":result.getLeague_About());
        // Reset from the server on every detail load, including the quiet reload in onRestart, so
        // a follow change made on another screen is picked up on return.
        attenFlag = result.getIsAttention() == 1;
        ivAtten.setSelected(attenFlag);
        // The same label is bumped locally in onActivityResult after a review is posted, without
        // waiting for a detail reload.
        tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
        tvTitle.setText(result.getLeague_Name());
    }

    private void initDataExercise() {
        // Requests the three newest League activities tied to this id (TopNum=3, orderBy=new,
        // status=1).
        String url = "https://api.moon-ship.cn/Activity/Activity.ashx?action=gettoplist&TopNum=3&status=1&Activity_Type=League&orderBy=new&AboutID=" + (result != null ? result.getLeague_ID() : "");
        NetworkService<ArrayList<Exercise>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
            @Override
            public void onReceiveResult(ArrayList<Exercise> result) {
                if (result != null) {
                    massNewList = result;
                    adapterMassNew = new ExerciseListAdapter<>(context, massNewList);
                    lvMassNew.setAdapter(adapterMassNew);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new ExerciseListParser());
        service.getSubmit(url);
    }

    private void initDataRenqi() {
        // Requests the top five members of the league, ordered by rec.
        String url = "https://api.moon-ship.cn/League/League.ashx?action=gettopleagueuser&TopNum=5&orderBy=rec&ID=" + (result != null ? result.getLeague_ID() : "");
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if (result != null) {
                    massSheyuanList = result;
                    adapterMassSheyuan = new PersonGridAdapter<>(context, massSheyuanList);
                    gvMassSheyuan.setAdapter(adapterMassSheyuan);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    private void initDataSpeak(boolean showLoading) {
        // Requests up to ten announcements for the league. showLoading is false when this
        // refreshes after a new post.
        String url = "https://api.moon-ship.cn/Announcement/Announcement.ashx?action=gettoplist&TopNum=10&Type=0&AreaType=League&ShowArea=0&AboutID=" + (result != null ? result.getLeague_ID() : "");
        NetworkService<ArrayList<MassSpeak>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<MassSpeak>>() {
            @Override
            public void onReceiveResult(ArrayList<MassSpeak> result) {
                if (result != null) {
                    massSpeakList = result;
                    adapterMassSpeak = new MassSpeakListAdapter<>(context, massSpeakList);
                    lvMassSpeak.setAdapter(adapterMassSpeak);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configShowLoading(showLoading);
        service.configAnalyze(new MassSpeakListParser());
        service.getSubmit(url);
    }

    private void initDataLiulan() {
        // Requests the five latest entries of the league's browse log.
        String url = "https://api.moon-ship.cn/League/League.ashx?action=getTopBrowseLog&TopNum=5&ID=" + (result != null ? result.getLeague_ID() : "");
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                if (result != null) {
                    massLiulanList = result;
                    adapterMassLiulan = new PersonGridAdapter<>(context, massLiulanList);
                    gvMassLiulan.setAdapter(adapterMassLiulan);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    private void initDataComment() {
        // Requests page 1 of the reviews, newest first, with a page size of 3.
        String url = "https://api.moon-ship.cn/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID=" + (result != null ? result.getLeague_ID() : "") + "&AreaType=League&PageIndex=1&PageSize=3";
        NetworkService<ArrayList<MassReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<MassReview>>() {
            @Override
            public void onReceiveResult(ArrayList<MassReview> resultData) {
                if (resultData != null) {
                    reviewList = resultData;
                    adapterReview = new MassReviewListAdapter<>(context, reviewList, 1);
                    lvPinglun.setAdapter(adapterReview);
                }
            }

            // Failures here are silent, unlike the three list requests above, which log the
            // message.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
        service.configContext(context);
        service.configAnalyze(new MassReviewListParser());
        service.getSubmit(url);
    }

    private void attenData() {
        // An absent League_ID becomes an empty AboutID rather than the text "null".
        String leagueId = result.getLeague_ID() == null ? "" : result.getLeague_ID();
        String url;
        // Sends a follow request when attenFlag is false and an unfollow request when it is true.
        // The flag itself changes only in the callback, after the server replies.
        if (!attenFlag) {
            url = "https://api.moon-ship.cn/Attention/Attention.ashx?action=pushattention&AreaType=League&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + leagueId;
        } else {
            url = "https://api.moon-ship.cn/Attention/Attention.ashx?action=deleteattention&AreaType=League&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + leagueId;
        }
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
                if (resultData != null) {
                    // Only the exact reply "True" counts as success. Any other text changes
                    // nothing and shows nothing.
                    if (resultData.equals("True")) {
                        // The fan count is adjusted from what tvFans currently shows rather than
                        // fetched again. With "12" shown, a follow writes 13 and an unfollow
                        // writes 11. An empty label counts as 0, so an unfollow would show -1. The
                        // text must be a plain integer, which setView ensures by writing it with
                        // String.valueOf.
                        String fansString = tvFans.getText().toString().trim();
                        int fans = ZhudiStrUtil.isEmpty(fansString) ? 0 : Integer.parseInt(fansString);
                        // attenFlag still holds the state from before the request, so it tells
                        // which action just succeeded. It is flipped only after that.
                        if (!attenFlag) {
                            ZhudiToastSingle.showToast(context, "关注成功", Toast.LENGTH_SHORT, -1);
                            attenFlag = true;
                            tvFans.setText(String.valueOf(fans + 1));
                        } else {
                            ZhudiToastSingle.showToast(context, "取消关注", Toast.LENGTH_SHORT, -1);
                            attenFlag = false;
                            tvFans.setText(String.valueOf(fans - 1));
                        }
                        ivAtten.setSelected(attenFlag);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the failure message from NetworkService as a toast; attenFlag and the icon
                // stay unchanged.
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit(url);
    }

    private void initPopupWindow() {
        // Builds the overflow menu once. rightClick then only shows or dismisses it.
        View popView = LayoutInflater.from(this).inflate(R.layout.popview_main, null);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Setting a background drawable together with outside-touchable lets taps outside the
        // popup dismiss it. Focusable lets the popup take key events such as Back.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        tvOne = (TextView) popView.findViewById(R.id.tvOne);
        tvTwo = (TextView) popView.findViewById(R.id.tvTwo);
        tvThree = (TextView) popView.findViewById(R.id.tvThree);
        // tvThree to tvFive are made visible here, so this menu shows all five entries.
        tvThree.setVisibility(View.VISIBLE);
        tvFour = (TextView) popView.findViewById(R.id.tvFour);
        tvFour.setVisibility(View.VISIBLE);
        tvFive = (TextView) popView.findViewById(R.id.tvFive);
        tvFive.setVisibility(View.VISIBLE);
        tvOne.setText(getString(R.string.mass_detail_take));
        tvTwo.setText(getString(R.string.mass_detail_add));
        tvThree.setText(getString(R.string.mass_detail_people));
        tvFour.setText(getString(R.string.mass_detail_money));
        tvFive.setText("社团资料");
        // Each entry gets its own listener instance, but they all use PopupWindowClickListener,
        // which branches on the clicked view's id.
        tvOne.setOnClickListener(new PopupWindowClickListener());
        tvTwo.setOnClickListener(new PopupWindowClickListener());
        tvThree.setOnClickListener(new PopupWindowClickListener());
        tvFour.setOnClickListener(new PopupWindowClickListener());
        tvFive.setOnClickListener(new PopupWindowClickListener());
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.rllyRight)
    public void rightClick() {
        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            // Anchors the popup just below the header layout, at the full width set in
            // initPopupWindow.
            pop.showAsDropDown(rllyHead);
        }
    }

    @OnClick(R.id.tvSpeakComment)
    public void speakComment() {
        boolean notLoggedIn = ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
        if (notLoggedIn) {
            startSelfActivity(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", result != null ? result.getLeague_ID() : "");
            bundle.putString("type", "model");
            // Request code 2 ties this screen's OK result to the review-count update in
            // onActivityResult.
            startSelfActivityForResult(context, MassFaSpeakActivity.class, bundle, 2);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back after this screen was stopped. Only the detail section is
        // refreshed, quietly; the five lists keep their old contents.
        initDataDetail(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 means a review was posted: the count is incremented locally, so 4 becomes 5, and
        // the three newest reviews are fetched again. Code 1 comes from the popup's announcement
        // screen and refetches the announcements without a loading indicator. Any other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (result != null) {
                result.setReviewNum(result.getReviewNum() + 1);
                tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
            }
            initDataComment();
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            initDataSpeak(false);
        }
    }

    /**
     * Handles all five popup entries. The popup is dismissed before the id is checked, so it
     * closes even when the action only redirects to login or shows a toast.
     */
    class PopupWindowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean notLoggedIn = ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");
            pop.dismiss();
            switch (v.getId()) {
                case R.id.tvOne://public speak
                    if (!notLoggedIn) {
                        // Posting an announcement here, like viewing the money records below, also
                        // requires IsJoin == 1. Other users get a "not a member" toast instead.
                        if (result != null && result.getIsJoin() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", result != null ? result.getLeague_ID() : "");
                            startSelfActivityForResult(context, FaMassSpeakActivity.class, bundle, 1);
                        } else {
                            ZhudiToastSingle.showToast(context, "您不属于该社团", Toast.LENGTH_SHORT, -1);
                        }
                    } else {
                        startSelfActivity(context, LoginActivity.class);
                    }
                    break;
                case R.id.tvTwo://apply to join
                    if (!notLoggedIn) {
                        Bundle bundle2 = new Bundle();
                        // Joining, viewing people and editing need only a stored token, with no
                        // IsJoin check.
                        bundle2.putString("id", result.getLeague_ID());
                        bundle2.putString("name", result.getLeague_Name());
                        bundle2.putString("type", "League");
                        startSelfActivity(context, JoinActivity.class, bundle2);
                    } else {
                        startSelfActivity(context, LoginActivity.class);
                    }
                    break;
                case R.id.tvThree://people
                    if (!notLoggedIn) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("id", result.getLeague_ID());
                        startSelfActivity(context, MassDetailPeopleActivity.class, bundle3);
                    } else {
                        startSelfActivity(context, LoginActivity.class);
                    }
                    break;
                case R.id.tvFour://jilu money
                    if (!notLoggedIn) {
                        if (result != null && result.getIsJoin() == 1) {
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("id", result.getLeague_ID());
                            startSelfActivity(context, MassDetailMoneyActivity.class, bundle4);
                        } else {
                            ZhudiToastSingle.showToast(context, "您不属于该社团", Toast.LENGTH_SHORT, -1);
                        }
                    } else {
                        startSelfActivity(context, LoginActivity.class);
                    }
                    break;
                case R.id.tvFive://edit
                    if (!notLoggedIn) {
                        Bundle bundle5 = new Bundle();
                        bundle5.putSerializable("model", result);
                        // The editor receives the whole current model, including any fields
                        // updated by the last detail load.
                        startSelfActivity(context, EditMassActivity.class, bundle5);
                    } else {
                        startSelfActivity(context, LoginActivity.class);
                    }
                    break;
            }
        }
    }
}
