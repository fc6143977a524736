/*
 * Builds the home screen. Once the view exists, it wires list item clicks and then starts seven
 * independent network requests whose callbacks fill an ad carousel, a rotating notice strip and
 * five short lists. The carousel is an auto-scrolling pager with a row of indicator dots, kept in
 * step by a page listener. The notice strip is advanced by a single-thread scheduled task that
 * increments currentItem every three seconds and hands the actual page switch to mHandler. Several
 * entry points check for a stored user token, sending the user to login when it is empty and
 * otherwise appending it to a URL opened in WebViewActivity.
 */
package com.jallaza.moonship.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.BaseFragment;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.adapter.ImagePagerAdapter;
import com.jallaza.moonship.adapter.SportListAdapter;
import com.jallaza.moonship.model.Advertisement;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.Sport;
import com.jallaza.moonship.model.parser.AdvertisementListParser;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.model.parser.SportListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.NoticeDetailActivity;
import com.jallaza.moonship.ui.activity.common.WebViewActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.widget.AutoScrollViewPager;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.jallaza.moonship.widget.VerticalPagerAdapter;
import com.jallaza.moonship.widget.VerticalViewPager;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiScreenUtil;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment {
    /**
     * View fields are filled by the generated binder's bind and set back to null by its unbind, so
     * code touching them must run while the view is bound.
     */
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.rllyViewPager)
    public RelativeLayout rllyViewPager;
    @Bind(R.id.viewPager)
    public AutoScrollViewPager viewPager;
    @Bind(R.id.viewGroup)
    public LinearLayout viewGroup;

    @Bind(R.id.horizontalViewPager)
    VerticalViewPager horizontalViewPager;

    @Bind(R.id.lvOne)
    MyListView lvOne;
    @Bind(R.id.lvTwo)
    MyListView lvTwo;
    @Bind(R.id.lvThree)
    MyListView lvThree;
    @Bind(R.id.lvFour)
    MyListView lvFour;
    @Bind(R.id.lvFive)
    MyListView lvFive;

    /**
     * Both lists start empty and are replaced wholesale by network callbacks. The size of pics
     * decides the dot count and whether the carousel loops, and the size of notices is the modulus
     * for the notice strip.
     */
    private List<Advertisement> pics = new ArrayList<Advertisement>();
    private List<Advertisement> notices = new ArrayList<Advertisement>();

    /**
     * Backing data for the five lists, each swapped for the latest non-null result and handed to a
     * freshly built adapter.
     */
    private List<Sport> oneList = new ArrayList<Sport>();
    private List<Exercise> twoList = new ArrayList<Exercise>();
    private List<Sport> threeList = new ArrayList<Sport>();
    private List<Exercise> fourList = new ArrayList<Exercise>();
    private List<Exercise> fiveList = new ArrayList<Exercise>();

    private List<ImageView> dotList; // 轮播指示点
    /**
     * Holds one inflated row per notice at the same index as notices. VerticalAdapter reads both
     * lists by position, so they must stay the same length.
     */
    private List<View> views;

    /**
     * Created in startTask and shut down in stopTask. It stays null until the first non-empty
     * notice result arrives.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Adapters stay null until their request returns. The item click listeners read rows back
     * through them, which works because a list has no rows to click before its adapter is set.
     */
    private SportListAdapter<Sport> oneAdapter;
    private ExerciseListAdapter<Exercise> twoAdapter;
    private SportListAdapter<Sport> threeAdapter;
    private ExerciseListAdapter<Exercise> fourAdapter;
    private ExerciseListAdapter<Exercise> fiveAdapter;
    /**
     * Prevents a second executor from being started if notices load again, and tells onDestroyView
     * whether there is a task to stop.
     */
    boolean isTaskRun; // 定时任务是否运行

    /**
     * Index of the notice being shown. ScrollTask increments it on the executor thread, and
     * setCurrentItem wraps it back into range on the handler's thread.
     */
    private int currentItem = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment. Each empty message makes it
     * apply currentItem to the notice pager, so the executor thread never touches the view
     * directly.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCurrentItem(currentItem);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first so the list click listeners exist before any data arrives
        // through the request callbacks.
        initView(view);
        initData();
    }

    private void initView(View view) {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The banner height is 7/16 of the screen width; for example, a 1080 px wide screen gives
        // 1080*7/16 = 472 px, with integer division dropping the .5.
        int width = ZhudiScreenUtil.getScreenWidth(getActivity());
        // 设置ViewPager高度
        ZhudiScreenUtil.setHeightNumber(rllyViewPager, width * 7 / 16);

        // Sport rows need a login. The row position indexes oneAdapter directly because the list
        // displays that adapter's items.
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty stored token means no user is logged in, so the login screen opens
                // instead of the race page.
                if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "比赛详情");

                    // 拼接url
                    String url = "https://race.campus-sports.example/RaceInfo.aspx?ID=" + oneAdapter.getItem(position).getSports_ID() + "&Token=" +
                            ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

                    bundle.putString("url", url);
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });

        // Activity rows need no login and pass the whole Exercise object as the serializable
        // "model" extra.
        lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", twoAdapter.getItem(position));
                ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseDetailActivity.class, bundle);
            }
        });

        // Behaves the same as the first sport list but reads the sport ID from threeAdapter.
        lvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "比赛详情");

                    // 拼接url
                    String url = "https://race.campus-sports.example/RaceInfo.aspx?ID=" + threeAdapter.getItem(position).getSports_ID() + "&Token=" +
                            ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

                    bundle.putString("url", url);
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });

        lvFour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", fourAdapter.getItem(position));
                ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseDetailActivity.class, bundle);
            }
        });

        lvFive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", fiveAdapter.getItem(position));
                ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseDetailActivity.class, bundle);
            }
        });
    }

    /**
     * One handler serves all eight tiles and chooses the destination by the clicked view's ID.
     */
    @OnClick({R.id.lilyOne, R.id.lilyTwo, R.id.lilyThree, R.id.lilyFour,
            R.id.lilyFive, R.id.lilySix, R.id.lilySeven, R.id.lilyEight})
    public void homeClick(View v){
        switch (v.getId()){
            // This tile and lilyThree need a token. Unlike the other entry points, they build an
            // Intent directly and call startActivity instead of going through startSelfActivity.
            case R.id.lilyOne:
                if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("type", "官方比赛");

                    // 拼接url
                    String url = "https://race.campus-sports.example/default.aspx?Token=" +
                            ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            // lilyTwo, lilyFive and lilySix open the activity list with type League, System or
            // Dormitory, the same values fourListClick, twoListClick and fiveListClick pass.
            case R.id.lilyTwo:
                Intent intent = new Intent(getActivity(), ExerciseListActivity.class);
                intent.putExtra("type", "League");
                startActivity(intent);
                break;
            case R.id.lilyThree:
                if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
                    ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("type", "社团比赛");

                    // 拼接url
                    String url = "https://race.campus-sports.example/SeTuan.aspx?Token=" +
                            ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

                    intent1.putExtra("url", url);
                    startActivity(intent1);
                }
                break;
            // lilyFour, lilySeven and lilyEight only show a short toast and open nothing.
            case R.id.lilyFour:
                ZhudiToastSingle.showToast(getActivity(), "该功能即将上线", Toast.LENGTH_SHORT, -1);
                break;
            case R.id.lilyFive:
                Intent intent2 = new Intent(getActivity(), ExerciseListActivity.class);
                intent2.putExtra("type", "System");
                startActivity(intent2);
                break;
            case R.id.lilySix:
                Intent intent3 = new Intent(getActivity(), ExerciseListActivity.class);
                intent3.putExtra("type", "Dormitory");
                startActivity(intent3);
                break;
            case R.id.lilySeven:
                ZhudiToastSingle.showToast(getActivity(), "该功能即将上线", Toast.LENGTH_SHORT, -1);
                break;
            case R.id.lilyEight:
                ZhudiToastSingle.showToast(getActivity(), "该功能即将上线", Toast.LENGTH_SHORT, -1);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvOneMore)
    public void oneListClick(){
        // Same login gate as the sport rows. The bundle here carries only "url", with no "type"
        // entry.
        if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();

            // 拼接url
            String url = "https://race.campus-sports.example/Official.aspx?Token=" +
                    ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

            bundle.putString("url", url);
            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), WebViewActivity.class, bundle);
        }
    }

    @OnClick(R.id.tvTwoMore)
    public void twoListClick(){
        Bundle bundle = new Bundle();
        // Every "more" link for activities opens the same list screen and differs only in the type
        // string.
        bundle.putString("type", "System");
        ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseListActivity.class, bundle);
    }

    @OnClick(R.id.tvThreeMore)
    public void threeListClick(){
        if(ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(getActivity(), "user", "token")) {
            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();

            // 拼接url
            String url = "https://race.campus-sports.example/SeTuan.aspx?Token=" +
                    ZhudiSharedPreferenceUtil.getSharedPreferences(getActivity(), "user", "token");

            bundle.putString("url", url);
            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), WebViewActivity.class, bundle);
        }
    }

    @OnClick(R.id.tvFourMore)
    public void fourListClick(){
        Bundle bundle = new Bundle();
        bundle.putString("type", "League");
        ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseListActivity.class, bundle);
    }

    @OnClick(R.id.tvFiveMore)
    public void fiveListClick(){
        Bundle bundle = new Bundle();
        bundle.putString("type", "Dormitory");
        ((BaseActivity) getActivity()).startSelfActivity(getActivity(), ExerciseListActivity.class, bundle);
    }

    /**
     * Runs each time a non-empty ad result arrives. It rebuilds the dot row from scratch and gives
     * the pager a new adapter over pics.
     */
    private void initAdView(){
        dotList = new ArrayList<ImageView>();
        // Clearing first keeps dots from an earlier result from piling up next to the new ones.
        if (viewGroup != null) { // 重新创建前先清空已有的指示点
            viewGroup.removeAllViews();
        }

        for(int i=0; i<pics.size(); i++){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ImageView dot = new ImageView(getActivity());

            // The first dot starts red because the pager starts on the first ad.
            if(i == 0){
                dot.setBackgroundResource(R.drawable.dot_red);
            }else{
                dot.setBackgroundResource(R.drawable.dot_white);
            }

            dot.setLayoutParams(params);
            viewGroup.addView(dot);
            dotList.add(dot);
        }


        // A single ad neither loops nor auto-scrolls. Two or more loop endlessly and advance every
        // 5000 ms starting from position 0.
        if(pics.size() == 1){
            viewPager.setAdapter(new ImagePagerAdapter(
                    getActivity(), pics).setInfiniteLoop(false));
        }else{
            viewPager.setAdapter(new ImagePagerAdapter(
                    getActivity(), pics).setInfiniteLoop(true));
            viewPager.setInterval(5000);
            viewPager.startAutoScroll();
            viewPager.setCurrentItem(0);
        }
        // Set in both branches so the dots follow manual swipes even when only one ad exists.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initTextView(){
        // Inflates one fresh row per notice and a new adapter, which replaces whatever the strip
        // showed before.
        views = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());

        for(int i=0, length = notices.size(); i<length; i++) {
            views.add(mInflater.inflate(R.layout.view_textview, null));
        }
        horizontalViewPager.setAdapter(new VerticalAdapter());
    }

    // 轮播切换
    private void startTask(){
        // Fixed-rate scheduling runs the first tick after 3 s and then every 3 s on one background
        // thread.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
        isTaskRun = true;
    }

    // 切换公告
    private void setCurrentItem(int item){
        // Example with 3 notices: currentItem reaches 3, becomes 3 % 3 = 0 and is stored back, so
        // the counter never grows past the list. notices is non-empty here because the task only
        // starts after a non-empty result.
        currentItem = item % notices.size();
        // Passing false jumps straight to the page without animation.
        horizontalViewPager.setCurrentItem(currentItem, false);
    }

    // 停止轮播切换
    private void stopTask(){
        isTaskRun = false;
        // shutdownNow cancels the periodic task and interrupts a run in progress. This executor
        // cannot be reused, so restarting needs startTask.
        scheduledExecutorService.shutdownNow();
    }

    /**
     * Each request has its own callback and does not wait for the others, so this code does not
     * fix the order in which sections fill.
     */
    public void initData() {
        getAdData();
        getNoticeData();
        getOneData();
        getTwoData();
        getThreeData();
        getFourData();
        getFiveData();
    }

    // 获取公告信息
    private void getNoticeData() {
        String url = "https://api.campus-sports.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&AreaType=System&ShowArea=0&AboutID=0&Type=0";

        NetworkService<ArrayList<Advertisement>> service = new NetworkService<ArrayList<Advertisement>>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(ArrayList<Advertisement> result) {
                // A null or empty result keeps the previous notices and strip. Only the first
                // non-empty result starts the timer.
                if(null != result && result.size() > 0) {
                    notices = result;
                    initTextView();
                    if (!isTaskRun) {
                        startTask();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        // Context and parser are configured before getSubmit sends the request, and the parser
        // turns the response into the list the callback receives.
        service.configContext(getActivity());
        service.configAnalyze(new AdvertisementListParser());
        service.getSubmit(url);
    }

    // 获取轮播广告
    private void getAdData() {

        String url = "https://api.campus-sports.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&Type=4&AreaType=System&ShowArea=0&AboutID=0";

        NetworkService<ArrayList<Advertisement>> service = new NetworkService<ArrayList<Advertisement>>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(ArrayList<Advertisement> result) {
                // An empty or null result leaves the current carousel untouched, so the ad list is
                // only ever replaced by one with at least one entry.
                if(null != result && result.size() != 0) {
                    pics.clear();
                    pics = result;
                    initAdView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new AdvertisementListParser());
        service.getSubmit(url);
    }

    // 官方比赛数据
    private void getOneData() {
        String url = "https://api.campus-sports.example/Sports/Sports.ashx?action=gettoplist&TopNum=3&Sports_Type=System&orderBy=new";

        NetworkService<ArrayList<Sport>> service = new NetworkService<ArrayList<Sport>>("", new NetworkService.NetworkListener<ArrayList<Sport>>() {
            @Override
            public void onReceiveResult(ArrayList<Sport> result) {
                // The list callbacks accept an empty result, which clears the rows. Only null is
                // ignored.
                if(result != null) {
                    oneList = result;
                    // This list passes 0 as the adapter's third argument, and the lvThree list
                    // passes 1.
                    oneAdapter = new SportListAdapter<Sport>(getActivity(), oneList, 0);
                    lvOne.setAdapter(oneAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new SportListParser());
        service.getSubmit(url);
    }

    // 官方活动数据
    private void getTwoData() {
        String url = "https://api.campus-sports.example/Activity/Activity.ashx?action=gettoplist&TopNum=4&status=1&Activity_Type=System&orderBy=new";

        NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
            @Override
            public void onReceiveResult(ArrayList<Exercise> result) {
                if(result != null) {
                    twoList = result;
                    twoAdapter = new ExerciseListAdapter<Exercise>(getActivity(), twoList);
                    lvTwo.setAdapter(twoAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new ExerciseListParser());
        service.getSubmit(url);
    }

    // 社团比赛数据
    private void getThreeData() {
        String url = "https://api.campus-sports.example/Sports/Sports.ashx?action=gettoplist&TopNum=3&Sports_Type=League&orderBy=new";

        NetworkService<ArrayList<Sport>> service = new NetworkService<ArrayList<Sport>>("", new NetworkService.NetworkListener<ArrayList<Sport>>() {
            @Override
            public void onReceiveResult(ArrayList<Sport> result) {
                if(result != null) {
                    threeList = result;
                    threeAdapter = new SportListAdapter<Sport>(getActivity(), threeList, 1);
                    lvThree.setAdapter(threeAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new SportListParser());
        service.getSubmit(url);
    }

    // 社团活动
    private void getFourData() {
        String url = "https://api.campus-sports.example/Activity/Activity.ashx?action=gettoplist&TopNum=4&status=1&Activity_Type=League&orderBy=new";

        NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
            @Override
            public void onReceiveResult(ArrayList<Exercise> result) {
                if(result != null) {
                    fourList = result;
                    fourAdapter = new ExerciseListAdapter<Exercise>(getActivity(), fourList);
                    lvFour.setAdapter(fourAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new ExerciseListParser());
        service.getSubmit(url);
    }

    // 舍友活动
    private void getFiveData() {
        String url = "https://api.campus-sports.example/Activity/Activity.ashx?action=gettoplist&TopNum=4&status=1&Activity_Type=Dormitory&orderBy=new";

        NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
            @Override
            public void onReceiveResult(ArrayList<Exercise> result) {
                if(result != null) {
                    fiveList = result;
                    fiveAdapter = new ExerciseListAdapter<Exercise>(getActivity(), fiveList);
                    lvFive.setAdapter(fiveAdapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });

        service.configContext(getActivity());
        service.configAnalyze(new ExerciseListParser());
        service.getSubmit(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carousel scrolling stops while the fragment is paused. The notice task keeps running
        // until the view is destroyed.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        // isTaskRun guards this because scheduledExecutorService is still null when no notices
        // ever arrived.
        if (isTaskRun) {
            stopTask();
        }
        // Passing null removes every pending switch message, so none queued by ScrollTask reaches
        // the pager after it is torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming with exactly one ad keeps the carousel still. Any other count, including zero
        // before ads arrive, starts auto-scroll.
        if(pics.size() == 1){
            viewPager.stopAutoScroll();
        }else{
            viewPager.startAutoScroll();
        }
    }

    // 页卡改变监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Folds the pager position into the ad range; for example, with 3 ads, position 7
            // becomes 7 % 3 = 1.
            position = position % pics.size();
            // Each dot is set red and then turned white unless it matches, so exactly the selected
            // dot ends up red.
            for (int i = 0; i < dotList.size(); i++) {
                dotList.get(i).setBackgroundResource(R.drawable.dot_red);
                if (position != i) {
                    dotList.get(i).setBackgroundResource(R.drawable.dot_white);
                }
            }
        }
    }

    /**
     * Serves the notice rows that initTextView inflated, one page per notice, with positions
     * indexing views and notices alike.
     */
    public class VerticalAdapter extends VerticalPagerAdapter{

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((VerticalViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            final int newPosition = position;

            ((VerticalViewPager) container).addView(views.get(newPosition), 0);
            // Fills the row's text view with the notice title, and tapping it opens the notice
            // detail by that notice's ID.
            if (views.get(newPosition) != null) {
                TextView tv = (TextView) views.get(newPosition).findViewById(R.id.tv);
                tv.setText(notices.get(newPosition).getSystem_AdsTitle());

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", notices.get(newPosition).getSystem_AdsID());
                        ((BaseActivity) getActivity()).startSelfActivity(getActivity(), NoticeDetailActivity.class, bundle);
                    }
                });
            }

            // The row view itself is the page's key object, which is why isViewFromObject can
            // compare by identity.
            return views.get(newPosition);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Each tick advances the notice index and asks mHandler to show it. The view is not changed on
     * this thread.
     */
    private class ScrollTask implements Runnable{
        @Override
        public void run() {
            // The lock is the pager object, and within this file only this task takes it.
            synchronized (horizontalViewPager) {
                currentItem ++;
                ZhudiDebugLog.d(currentItem + "");
                // Sends an empty message to mHandler, whose handleMessage then calls
                // setCurrentItem on its own thread.
                mHandler.obtainMessage().sendToTarget(); // 通过Handler切换公告
            }
        }
    }
}
