/*
 * Builds a screen with a rotating ad banner and page dots, a one-line notice, a grid of users and
 * a list of talks. Once the view exists, initView sizes the banner and wires item clicks, and then
 * initData fires four separate network requests whose callbacks fill their own views in whatever
 * order results arrive. The ad list pics is the shared state: initAdView builds one dot per entry,
 * the page listener maps pages onto those dots, and onResume uses its size to decide whether the
 * banner auto-scrolls. Item clicks read from adapters that exist only after their request returns
 * data.
 */
package com.jallaza.moonship.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.BaseFragment;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.HomeSpeakListAdapter;
import com.jallaza.moonship.adapter.ImagePagerAdapter;
import com.jallaza.moonship.adapter.PersonGridAdapter;
import com.jallaza.moonship.model.Advertisement;
import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.AdvertisementListParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.SpeakListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.NoticeDetailActivity;
import com.jallaza.moonship.ui.activity.person.PersonListActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakDetailActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakListActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.widget.AutoScrollViewPager;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseFragment {
    /**
     * 广告位
     */
    @Bind(R.id.sv)
    MyScrollView sv;
    /**
     * Banner container whose height initView sets to 7/16 of the screen width.
     */
    @Bind(R.id.rllyViewPager)
    public RelativeLayout rllyViewPager;
    @Bind(R.id.viewPager)
    public AutoScrollViewPager viewPager;
    /**
     * Holds the page dots; initAdView empties it and adds one ImageView per ad.
     */
    @Bind(R.id.viewGroup)
    public LinearLayout viewGroup;
    /**
     * Dot views in ad order, so index i is the dot for pics entry i; a new list is made on every
     * initAdView call and read by MyOnPageChangeListener.
     */
    private List<ImageView> dotList;
    /**
     * 公告栏
     */
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    /**
     * 优秀人员
     */
    @Bind(R.id.gvPerson)
    MyGridView gvPerson;
    /**
     * Null until the user request returns a non-null list; the grid's item click handler reads
     * users from it by position.
     */
    private PersonGridAdapter<User> personListAdapter;
    /**
     * 热门发言
     */
    @Bind(R.id.lvSpeak)
    MyListView lvSpeak;
    /**
     * Null until the talk request returns a non-empty list; the list's item click handler reads
     * talks from it by position.
     */
    private HomeSpeakListAdapter<AllSpeak> speakListAdapter;

    /**
     * Starts empty and is replaced by the ad request's result list; its size selects single-page
     * or looping behaviour in initAdView and onResume.
     */
    private List<Advertisement> pics = new ArrayList<>();
    private List<User> personMessageList = new ArrayList<>();
    private List<AllSpeak> speakMessageList = new ArrayList<>();

    public PersonFragment() {
        // Required empty public constructor
    }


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
        return R.layout.fragment_person;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the banner height and item click listeners are in place before
        // any request result can fill the views.
        initView(view);
        initData();
    }

    private void initView(View view) {
        //关闭scrollview的滑动到顶部的虚光视图
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //配置广告图片大小比例
        int width = ZhudiScreenUtil.getScreenWidth(getActivity());
        // Integer math, left to right: a 1080-pixel-wide screen gives 1080 * 7 = 7560, then 7560 /
        // 16 = 472 pixels of banner height.
        ZhudiScreenUtil.setHeightNumber(rllyViewPager,width * 7/16);
        //优秀人员grid
        gvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the user page, passing the id and alias of the user at the tapped position
                // in the adapter.
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", personListAdapter.getItem(position).getUserId());
                bundle.putString("alias", personListAdapter.getItem(position).getAlias());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //热门发言list
        lvSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SpeakDetailActivity.class);
                Bundle bundle = new Bundle();
                // The talk id is nested under getTalkMain and is passed as a Serializable extra
                // under "id".
                bundle.putSerializable("id", speakListAdapter.getItem(position).getTalkMain().getTalk_ID());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * The generated binder calls this through a debounced click listener on tvPersonMore.
     */
    @OnClick(R.id.tvPersonMore)
    public void personListClick() {
        startActivity(new Intent(getActivity(), PersonListActivity.class));
    }

    @OnClick(R.id.tvSpeakMore)
    public void speakListClick() {
        startActivity(new Intent(getActivity(), SpeakListActivity.class));
    }


    /**
     * Fires all four requests back to back without waiting; each callback updates only its own
     * section, so one failure just logs and leaves the other sections to load.
     */
    public void initData() {
        getAdData();
        getNoticeData();
        getPersonData();
        getSpeakData();
    }


    @SuppressWarnings("deprecation")
    private void initAdView() {
        // 定义一个布局并设置参数
        dotList = new ArrayList<ImageView>();
        if (viewGroup != null) {
            // Old dots are removed so that a repeated call does not stack dots from an earlier
            // result.
            viewGroup.removeAllViews();
        }
        for (int i = 0; i < pics.size(); i++) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Five pixels of space on each side of every dot.
            mParams.setMargins(5, 0, 5, 0);
            // 新建一个点，代表一页
            ImageView mImageView = new ImageView(getActivity());
            // The first dot starts highlighted because the pager is set to show page 0.
            if (i == 0) {
                mImageView.setBackgroundResource(R.drawable.dot_red);
            } else {
                mImageView.setBackgroundResource(R.drawable.dot_white);
            }

            mImageView.setLayoutParams(mParams);
            viewGroup.addView(mImageView);
            dotList.add(mImageView);
        }

        // With one ad the adapter does not loop and auto-scroll is never started; with two or more
        // it loops, auto-scrolls with an interval of 5000 and starts at item 0.
        if (pics.size() == 1) {
            viewPager.setAdapter(new ImagePagerAdapter(getActivity(), pics).setInfiniteLoop(false));
        } else {
            viewPager.setAdapter(new ImagePagerAdapter(getActivity(), pics).setInfiniteLoop(true));
            viewPager.setInterval(5000);
            viewPager.startAutoScroll();
            viewPager.setCurrentItem(0);
        }
        // The listener is replaced on every call and reads whatever pics and dotList hold when a
        // page is selected.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void getAdData() {
        NetworkService<ArrayList<Advertisement>> networkService = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(ArrayList<Advertisement> result) {
                // A null or empty result keeps the previous banner as it is.
                if (result == null || result.size() == 0) {
                    return;
                }
                // Empties the old list object before the field is pointed at the result, so the
                // adapter built next receives this same result list.
                pics.clear();
                pics = result;

                initAdView();
            }

            @Override
            public void onFailure(int code, String errorStr) {
                ZhudiDebugLog.d("onFailure---->" + errorStr);
            }
        });
        networkService.configContext(getActivity());
        networkService.configAnalyze(new AdvertisementListParser());
        networkService.getSubmit("https://api.app-backend.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&Type=7&AreaType=System&ShowArea=0&AboutID=0");
    }

    private void getNoticeData() {
        String url = "https://api.app-backend.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&AreaType=System&ShowArea=0&AboutID=0&Type=3";
        NetworkService<ArrayList<Advertisement>> networkService = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(final ArrayList<Advertisement> result) {
                if (result != null && result.size() > 0) {
                    // Only the first notice is shown; the click listener captures the same result
                    // list to pass that notice's id.
                    tvNotice.setText(result.get(0).getSystem_AdsTitle());
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The host activity must be a BaseActivity, or the cast on the next
                            // line throws when the notice is tapped.
                            bundle.putString("id", result.get(0).getSystem_AdsID());
                            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), NoticeDetailActivity.class, bundle);
                        }
                    });

                }
            }

            @Override
            public void onFailure(int code, String errorStr) {
                ZhudiDebugLog.d("onFailure---->" + errorStr);
            }
        });
        networkService.configContext(getActivity());
        networkService.configAnalyze(new AdvertisementListParser());
        networkService.getSubmit(url);
    }

    private void getPersonData() {
        NetworkService<ArrayList<User>> networkService = new NetworkService("", new NetworkService.NetworkListener<ArrayList<User>>() {
            @Override
            public void onReceiveResult(ArrayList<User> result) {
                // Only null is rejected, so an empty list still installs an empty adapter and
                // clears the grid.
                if (result == null) {
                    return;
                }
                personMessageList = result;
                personListAdapter = new PersonGridAdapter(getActivity(), personMessageList);
                gvPerson.setAdapter(personListAdapter);
            }

            @Override
            public void onFailure(int code, String errorStr) {
                ZhudiDebugLog.d("onFailure---->" + errorStr);
            }
        });
        networkService.configContext(getActivity());
        networkService.configAnalyze(new PersonListParser());
        networkService.getSubmit("https://api.app-backend.example/User/UserInfo.ashx?action=gettopList&TopNum=10&status=1&orderBy=rec");
    }

    private void getSpeakData() {
        NetworkService<ArrayList<AllSpeak>> networkService = new NetworkService("", new NetworkService.NetworkListener<ArrayList<AllSpeak>>() {
            @Override
            public void onReceiveResult(ArrayList<AllSpeak> result) {
                // Unlike the user request, an empty list here keeps whatever talks were shown
                // before.
                if (result == null || result.size() == 0) {
                    return;
                }
                speakMessageList = result;
                speakListAdapter = new HomeSpeakListAdapter<AllSpeak>(getActivity(), speakMessageList);
                lvSpeak.setAdapter(speakListAdapter);
            }

            @Override
            public void onFailure(int code, String errorStr) {
                ZhudiDebugLog.d("onFailure---->" + errorStr);
            }
        });
        networkService.configContext(getActivity());
        // Of the four requests, only this one turns on configShowLoading.
        networkService.configShowLoading(true);
        networkService.configAnalyze(new SpeakListParser());
        networkService.getSubmit("https://api.app-backend.example/User/UserInfo.ashx?action=gettoptalk&TopNum=10&st=1&orderBy=new");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner scrolling while the fragment is paused; onResume starts it again.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single ad never auto-scrolls; with zero ads or with several, startAutoScroll is
        // called.
        if (pics.size() == 1){
            viewPager.stopAutoScroll();
        }else{
            viewPager.startAutoScroll();
        }
    }

    /**
     * Keeps the dots in step with the pager; only onPageSelected does any work.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageSelected(int arg0) {
            // The page position is reduced modulo the ad count, so with 3 ads page 7 maps to dot
            // 1.
            int newPosition = arg0 % pics.size();
            // 设置图片滚动时的对应的小圆点的变化
            for (int i = 0; i < dotList.size(); i++) {
                // Every dot is painted red and then turned white unless it is the selected one,
                // leaving one red dot when the position falls within the dot list.
                dotList.get(i).setBackgroundResource(R.drawable.dot_red);
                if (newPosition != i) {
                    dotList.get(i).setBackgroundResource(R.drawable.dot_white);
                }
            }

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    }


}
