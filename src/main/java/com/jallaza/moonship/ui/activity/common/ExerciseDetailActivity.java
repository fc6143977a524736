/*
 * Shows the detail screen for one activity. It takes the model passed in the intent under "model"
 * and uses only its ID to send four separate requests: the activity info, the top five sign-up
 * users (sent twice) and the three newest comments. Each callback fills its own views, so the
 * order in which sections appear is not fixed. The fetched result is shared state: setView fills
 * the header from it, and most click handlers do nothing until it arrives. Actions that need an
 * account first check for a stored token and otherwise open the login screen.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.ActivityReviewListAdapter;
import com.jallaza.moonship.adapter.PersonGridAdapter;
import com.jallaza.moonship.model.ActivityReview;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.ActivityReviewListParser;
import com.jallaza.moonship.model.parser.ExerciseParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.MyImageDownLoader;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.RequestParams;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.jallaza.moonship.utils.Variables;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.google.gson.Gson;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiScreenUtil;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.util.ZhudiViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.tvSignNumber)
    TextView tvSignNumber;
    @Bind(R.id.tvAttenNumber)
    TextView tvAttenNumber;
    @Bind(R.id.tvExerciseName)
    TextView tvExerciseName;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvActivityTime)
    TextView tvActivityTime;
    @Bind(R.id.tvStartEndTime)
    TextView tvStartEndTime;
    @Bind(R.id.tvActivityAddress)
    TextView tvActivityAddress;
    @Bind(R.id.tvCompany)
    TextView tvCompany;
    @Bind(R.id.btnSign)
    Button btnSign;
    @Bind(R.id.btnAtten)
    Button btnAtten;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvContentMore)
    TextView tvContentMore;
    @Bind(R.id.tvAllComment)
    TextView tvAllComment;
    @Bind(R.id.gvSign)
    MyGridView gvSign;
    @Bind(R.id.lvPinglun)
    MyListView lvPinglun;

    public Dialog dialog;
    public View viewDialog;
    private Context context;
    private final String PATH = Variables.APP_PIC_SDPATH;
    /**
     * Read once in onCreate; only its activity ID is used, and every ID-based request falls back
     * to an empty ID when it is null.
     */
    private Exercise oldResult;//上一个Activity传过来的模型
    /**
     * Null until the info request succeeds; report, sign-up list, sign-up, more comments and
     * follow all return early while it is null.
     */
    private Exercise result;//从服务器拿到的数据
    private PersonGridAdapter<User> adapter;
    private List<User> userList = new ArrayList<>();
    /**
     * Starts false, so the first tap on the expand/collapse text truncates the content rather than
     * expanding it.
     */
    private boolean contentFlag;
    /**
     * Seeded from the server's attention value in setView (1 means followed) and flipped only
     * after a follow or unfollow request returns "True".
     */
    private boolean attenFlag;
    /**
     * Kept so the image getter can re-render the same HTML once a downloaded image is on disk.
     */
    private String about;
    private MyImageDownLoader mMyImageDownLoader;
    private List<ActivityReview> reviewList = new ArrayList<ActivityReview>();
    private ActivityReviewListAdapter<ActivityReview> adapterReview;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous listeners and callbacks below can use this activity as their
        // context.
        context = this;
        oldResult = (Exercise) getIntent().getSerializableExtra("model");
        // initView must run before the requests, because it creates the image downloader that the
        // image getter uses when setView renders HTML from a later callback.
        initView();
        initData();
        initDataUser();
        initDataUserList();
        initDataComment();
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_exercise_title));
        tvTitle.setVisibility(View.VISIBLE);
        // The poster keeps a 4:3 ratio at screen width minus 40dp; for example, a width of 960px
        // gives a height of 720px.
        int width = ZhudiScreenUtil.getScreenWidth(context) - ZhudiViewUtil.dip2px(context, 40);
        ZhudiScreenUtil.setHeightNumber(ivPic, width * 3 / 4);
        // The adapter field is only assigned when the sign-up user request succeeds, so these taps
        // work only after that list has loaded.
        gvSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getItem(position).getUserId());
                bundle.putString("alias", adapter.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
        // 跳入个人页面传参
        lvPinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapterReview.getItem(position).getUserID());
                bundle.putString("alias", adapterReview.getItem(position).getAlias());
                startSelfActivity(context, PersonActivity.class, bundle);
            }
        });
        mMyImageDownLoader = new MyImageDownLoader();
    }

    private void setView() {
        // Called only from the info callback with a non-null result; the null check guards any
        // other caller.
        if (result != null) {
            tvExerciseName.setText(result.getActivity_Name());
            // An empty poster URL hides the image entirely; otherwise Glide loads a 10% thumbnail
            // first and shows the placeholder drawable while loading or on error.
            if (ZhudiStrUtil.isEmpty(result.getActivity_PosterURL())) {
                ivPic.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(""+result.getActivity_PosterURL()).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_nopic_banner).error(R.drawable.ic_nopic_banner).into(ivPic);
            }
            // The sign-up window and the activity window are both formatted with
            // StringUtils.changeTime and joined by the same separator.
            tvActivityTime.setText(getString(R.string.mass_exercise_start_end_time) + StringUtils.changeTime(result.getActivity_SignStart()) + "至" + StringUtils.changeTime(result.getActivity_SignFinish()));
            tvStartEndTime.setText(getString(R.string.mass_exercise_activity_time) + StringUtils.changeTime(result.getActivity_Start()) + "至" + StringUtils.changeTime(result.getActivity_Finish()));
            tvActivityAddress.setText(getString(R.string.mass_exercise_activity_address) + result.getActivity_Address());
            tvCompany.setText(getString(R.string.mass_exercise_company) + result.getActivity_Organizer());
            tvSignNumber.setText(getString(R.string.mass_exercise_signed) + String.valueOf(result.getActivity_SignNum()));
            tvAttenNumber.setText(String.valueOf(result.getActivity_FollowNum()));
            about = result.getActivity_About();
            // Empty descriptions show fixed placeholder text; otherwise the HTML is rendered
            // through imageGetter, which may start downloads and render again later.
            if (ZhudiStrUtil.isEmpty(about)) {
                tvContent.setText("暂时木有介绍内容...");
            } else {
                tvContent.setText(Html.fromHtml(about, imageGetter, null));
            }
            // Any attention value other than 1 counts as not followed.
            attenFlag = result.getIsAttention() == 1;
            tvAllComment.setText("所有评论(" + result.getReviewNum() + ")"); // number of reply
        }
    }


    /**
     * get the screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * The token is read from the "user" preferences and added to the query; a failed request is
     * only logged, which leaves the header empty.
     */
    private void initData() {
        String url = "https://api.sample-host.example/Activity/Activity.ashx?action=getactivityinfo&ID="+(oldResult==null?"":oldResult.getActivity_ID())+"&Token="+ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<Exercise> service = new NetworkService<>("", new NetworkService.NetworkListener<Exercise>() {
                    @Override
                    public void onReceiveResult(Exercise resultData) {
                        if (resultData != null) {
                            result = resultData;
                            setView();
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        ZhudiDebugLog.d("onFailure---->" + msg);
                    }
                }
        );
        service.configContext(context);
        service.configAnalyze(new ExerciseParser());
        service.getSubmit(url);
    }

    /**
     * Requests the top five sign-up users and replaces both the list and a new grid adapter on
     * each success; a null result keeps the previous grid.
     */
    private void initDataUser() {
        String url = "https://api.sample-host.example/Activity/Activity.ashx?action=gettopsignuser&TopNum=5&ID=" + (oldResult==null ? "" : oldResult.getActivity_ID());
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
                    @Override
                    public void onReceiveResult(ArrayList<User> result) {
                        if (result != null) {
                            userList = result;
                            adapter = new PersonGridAdapter<>(context, userList);
                            gvSign.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ZhudiDebugLog.d("onFailure---->" + msg);
                    }
                }
        );
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    /**
     * Sends the same top-five request as initDataUser; this method is the one called again after a
     * successful sign-up.
     */
    private void initDataUserList() {
        String url = "https://api.sample-host.example/Activity/Activity.ashx?action=gettopsignuser&TopNum=5&ID=" + (oldResult==null ? "" : oldResult.getActivity_ID());
        NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
                    @Override
                    public void onReceiveResult(ArrayList<User> result) {
                        if (result != null) {
                            userList = result;
                            adapter = new PersonGridAdapter<>(context, userList);
                            gvSign.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ZhudiDebugLog.d("onFailure---->" + msg);
                    }
                }
        );
        service.configContext(context);
        service.configAnalyze(new PersonListParser());
        service.getSubmit(url);
    }

    /**
     * Chooses the push or delete attention action from attenFlag, so one button toggles between
     * follow and unfollow.
     */
    private void attenData() {
        if (result != null) {
            String id = result.getActivity_ID();
            // A null activity ID is sent as an empty AboutID.
            if (id == null) id = "";
            String url;
            if (!attenFlag) {
                url = "https://api.sample-host.example/Attention/Attention.ashx?action=pushattention&AreaType=Activity&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + id;
            } else {
                url = "https://api.sample-host.example/Attention/Attention.ashx?action=deleteattention&AreaType=Activity&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + id;
            }
            NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
                        @Override
                        public void onReceiveResult(String resultData) {
                            // Only the exact response "True" changes state; any other response
                            // leaves the flag and count unchanged.
                            if (resultData != null && resultData.equals("True")) {
                                // The follower count is read back from the label instead of the
                                // model; for example, "7" becomes "8" after a follow and "6" after
                                // an unfollow.
                                String str = tvAttenNumber.getText().toString().trim();
                                int number = 0;
                                if (ZhudiStrUtil.isEmpty(str)) {
                                    number = 0;
                                } else {
                                    number = Integer.parseInt(str);
                                }
                                if (!attenFlag) {
                                    ZhudiToastSingle.showToast(context, "关注成功", Toast.LENGTH_SHORT, -1);
                                    attenFlag = true;
                                    tvAttenNumber.setText(String.valueOf(number + 1));
                                } else {
                                    ZhudiToastSingle.showToast(context, "取消关注", Toast.LENGTH_SHORT, -1);
                                    attenFlag = false;
                                    tvAttenNumber.setText(String.valueOf(number - 1));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Failures show the service's message as a toast, unlike the load
                            // requests, which only log.
                            ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                        }
                    }
            );
            service.configContext(context);
            service.configAnalyze(new StringParser());
            service.getSubmit(url);
        }
    }

    //评论......
    private void initDataComment() {
        // Loads page 1 with page size 3, newest first, and installs a new adapter each time so a
        // reload replaces the list; failures are ignored.
        String activityId = oldResult != null ? oldResult.getActivity_ID() : "";
        String url = "https://api.sample-host.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID="+activityId+"&AreaType=Activity&PageIndex=1&PageSize=3";
        NetworkService<ArrayList<ActivityReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<ActivityReview>>() {
                    @Override
                    public void onReceiveResult(ArrayList<ActivityReview> resultData) {
                        if (resultData != null) {
                            reviewList = resultData;
                            adapterReview = new ActivityReviewListAdapter<>(context, reviewList);
                            lvPinglun.setAdapter(adapterReview);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }
        );
        service.configContext(context);
        service.configAnalyze(new ActivityReviewListParser());
        service.getSubmit(url);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tvReport)
    public void reportClick() {
        // Sends the activity ID under both "id" and "AdsID", with type 4.
        if (result == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(result.getActivity_ID()));
        bundle.putString("AdsID", String.valueOf(result.getActivity_ID()));
        bundle.putInt("type", 4);
        startSelfActivity(this, ReportActivity.class, bundle);
    }

    @OnClick(R.id.tvSignMore)
    public void signMoreClick() {
        if (result == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(result.getActivity_ID()));
        startSelfActivity(this, ExerciseSignListActivity.class, bundle);
    }

    @OnClick(R.id.btnAtten)
    public void AttenClick() {
        // judgeEmptySharedPreferences returns true when no token is stored, so the value is
        // negated to mean logged in.
        boolean loginFlag = !ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token");// 是否登录过
        if (loginFlag) {
            attenData();
        } else {
            startSelfActivity(this, LoginActivity.class);
        }
    }

    /**
     * 内容后面的收起展开
     */
    @OnClick(R.id.tvContentMore)
    public void contentMoreClick() {
        // Expanding clears the ellipsis and turns off single-line mode; collapsing limits the text
        // to two lines with an ellipsis at the end.
        if (contentFlag) {
            contentFlag = false;
            tvContent.setEllipsize(null);
            tvContent.setSingleLine(contentFlag);
            tvContentMore.setText("收起");
        } else {
            contentFlag = true;
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setMaxLines(2);
            tvContentMore.setText("展开");
        }
    }

    @OnClick(R.id.btnMore)
    public void pinglunClick() {
        if (result == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id",result.getActivity_ID());
        startSelfActivity(context, ExerciseSpeakCommentListActivity.class, bundle);
    }

    @OnClick(R.id.tvSpeakComment)
    public void speakComment() {
        // Without a token the user goes to login; otherwise the comment screen opens with request
        // code 2, which onActivityResult uses to refresh comments.
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", oldResult != null ? oldResult.getActivity_ID() : "");
            startSelfActivityForResult(context, ExerciseFaSpeakActivity.class,bundle,2);
        }
    }

    /**
     * Posts the review as JSON in the form field "Review", using the stored uid and the passed-in
     * activity ID.
     */
    private void commentSubmit(String content) {
        ActivityReview activityReview = new ActivityReview();
        activityReview.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid"));
        activityReview.setActivity_ID((oldResult != null ? oldResult.getActivity_ID() : ""));
        activityReview.setActivity_ReviewContent(content);

        String url = "https://api.sample-host.example/Review/Review.ashx?action=pushreview&AreaType=Activity&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        RequestParams params = new RequestParams();
        params.add("Review", new Gson().toJson(activityReview));
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
                    @Override
                    public void onReceiveResult(String resultData) {
                        // On "True", bumps the local review count and reloads the comment preview,
                        // the same as returning with request code 2.
                        if (resultData != null && resultData.equals("True")) {
                            if (result != null) {
                                result.setReviewNum(result.getReviewNum() + 1);
                                tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
                            }
                            initDataComment();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
                    }
                }
        );
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, params);
    }

    /**
     * 报名
     */
    @OnClick(R.id.btnSign)
    public void btnSignClick() {

        // A logged-in user can open registration only once the activity has loaded; request code 1
        // makes onActivityResult reload the sign-up users.
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(this, LoginActivity.class);
        } else if (result != null) {
            Intent intent = new Intent(this, ExerciseRegistrationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(result.getActivity_ID()));
            bundle.putString("name", result.getActivity_Name());
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling sign-up or commenting does not
        // refresh anything.
        if (resultCode==RESULT_OK) {
            if (requestCode==1){
                initDataUserList();
            } else if (requestCode==2){
               // The count is raised locally instead of being fetched again, and the label is
               // rewritten with the new value.
               if (result != null) {
                    result.setReviewNum(result.getReviewNum() + 1);
                    tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
                }
                initDataComment();
            }
        }
    }

    // ImageSpan img
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            // Each image source is cached under the app picture path, named by the decimal hash
            // code of its source string.
            String filePath = PATH + String.valueOf(source.hashCode());
            File file = new File(filePath);
            // 如果文件已经存在
            if (file.exists()) {
                Log.i("DEBUG", filePath + "  eixts");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the bounds, which give the width and height used for
                // the drawable's bounds below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                Log.e("Test", "Bitmap Height == " + options.outHeight);

                drawable = Drawable.createFromPath(filePath);
                if (drawable != null) {
                    drawable.setBounds(0, 0, options.outWidth, options.outHeight);
                }
            } else {
                // 文件不存在，下载图片并保存
                Log.i("DEBUG", filePath + " Do not eixts");
                // When the file is missing, this returns null for now and starts a download to the
                // same path; on result 0 the whole description is rendered again, which calls this
                // getter again and now finds the file.
                mMyImageDownLoader.downloadImage(source, PATH + String.valueOf(source.hashCode()), new MyImageDownLoader.DownLoaderListener() {
                    @Override
                    public void onResult(int res, String message) {
                        if (res == 0) {
                            tvContent.setText(Html.fromHtml(about, imageGetter, null));
                        }
                    }
                });
            }
            return drawable;
        }
    };
}
