/*
 * Builds a home screen with an auto-scrolling image banner, a one-line notice and three item
 * sections, each filled by its own network request. onViewCreated runs initView, which sizes the
 * banner and sets item-click listeners, and then initData, which starts five independent requests.
 * Each request's listener replaces its section's data and builds a fresh adapter, and a null or
 * empty result leaves that section as it was. The banner's dots, page listener and auto-scroll
 * share the pics list, and onPause and onResume stop and restart the scrolling. Item clicks open a
 * detail screen with the tapped adapter item stored under "model".
 */
package com.jallaza.moonship.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.adapter.HomeMassGridAdapter;
import com.jallaza.moonship.adapter.ImagePagerAdapter;
import com.jallaza.moonship.adapter.MassSpeakListAdapter;
import com.jallaza.moonship.model.Advertisement;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.parser.AdvertisementListParser;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.model.parser.MassListParser;
import com.jallaza.moonship.model.parser.MassSpeakListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.NoticeDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassListActivity;
import com.jallaza.moonship.ui.activity.mass.MassSpeakDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassSpeakListActivity;
import com.jallaza.moonship.widget.AutoScrollViewPager;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友会首页
 * @ClassName:MassFragment
 */
public class MassFragment extends BaseFragment {
    /**
     * 车友会
     */
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.rllyViewPager)
    public RelativeLayout rllyViewPager;
    @Bind(R.id.viewPager)
    public AutoScrollViewPager viewPager;
    @Bind(R.id.viewGroup)
    public LinearLayout viewGroup;
    /**
     * One dot per banner picture, rebuilt by initAdView; dot i stands for picture i, and the page
     * listener recolors them.
     */
    private List<ImageView> dotList;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.lvMassNew)
    MyListView lvMassNew;//最新
    /**
     * Replaced as a whole by a non-empty ad response; its size decides the dot count, whether the
     * banner loops, the modulo in the page listener and what onResume does.
     */
    private List<Advertisement> pics = new ArrayList<Advertisement>();
    private int currentItem = 1;
    /**
     * Stays null until the exercise response arrives; the list gets its adapter at the same
     * moment, so its click listener only runs once this is set.
     */
    private ExerciseListAdapter<Exercise> adapterMassNew;
    private List<Exercise> massNewList = new ArrayList<Exercise>();
    @Bind(R.id.gvMassShetuan)
    MyGridView gvMassShetuan;//车友会社团
    private List<Mass> massShetuanList = new ArrayList<Mass>();
    private HomeMassGridAdapter<Mass> adapterMassSheyuan;
    @Bind(R.id.lvMassSpeak)
    MyListView lvMassSpeak;//精彩发言
    private List<MassSpeak> massSpeakList = new ArrayList<MassSpeak>();
    private MassSpeakListAdapter<MassSpeak> adapterMassSpeak;
    public MassFragment() {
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
        return R.layout.fragment_mass;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so the listeners and banner height are in place before any
        // response fills the views.
        initView(view);
        initData();
    }

    private void initView(View view) {
        // OVER_SCROLL_NEVER turns off the overscroll glow and bounce on the outer scroll view.
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int screenWidth = ZhudiScreenUtil.getScreenWidth(getActivity());
        // The banner's height is 7/16 of the screen width, and multiplying first keeps the
        // fraction from truncating to zero: a 1080 px wide screen gives 7560 / 16 = 472 px.
        ZhudiScreenUtil.setHeightNumber(rllyViewPager, screenWidth * 7 / 16);
        lvMassNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
                Bundle mBundle = new Bundle();
                // Each detail screen receives its item under the "model" key, which needs the
                // model classes to be Serializable.
                mBundle.putSerializable("model", adapterMassNew.getItem(position));
                intent.putExtras(mBundle);
                startActivity(intent);

            }
        });
        gvMassShetuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MassDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("model", adapterMassSheyuan.getItem(position));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        lvMassSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MassSpeakDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("model", adapterMassSpeak.getItem(position));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    /**
     * The five requests run independently and may answer in any order; each callback touches only
     * its own section and field.
     */
    public void initData() {
        //广告、通知、最新活动、车友会社团、精彩发言热门帖子
        getAdData();
        getNoticeData();
        getExerciseData();
        initDataShetuan();
        initDataSpeak();
    }

    /**
     * Bound by the view binder to the tvMassNew view; opens the full list screen.
     */
    @OnClick(R.id.tvMassNew)
    public void newMoreClick() {
        Intent intent = new Intent(getActivity(), ExerciseListActivity.class);
        // The "type" extra carries the same value as the Activity_Type filter used by the exercise
        // request, so the full list matches the preview.
        intent.putExtra("type", "League");
        startActivity(intent);
    }

    @OnClick(R.id.tvMassRenqi)
    public void renqiMoreClick() {
        Intent intent = new Intent(getActivity(), MassListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvMassSpeak)
    public void speakMoreClick() {
        Intent intent = new Intent(getActivity(), MassSpeakListActivity.class);
        startActivity(intent);
    }

    private void getAdData() {
        String url = "https://api.service.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&Type=5&AreaType=System&ShowArea=0&AboutID=0";
        // Each request follows the same sequence: build the service with a listener, set the
        // context and the parser, then submit the URL.
        NetworkService<ArrayList<Advertisement>> service = new NetworkService<ArrayList<Advertisement>>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(ArrayList<Advertisement> result) {
                // A null or empty answer keeps the previous pictures and banner unchanged, so
                // initAdView is never reached with an empty list.
                if (result != null && result.size() != 0) {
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
        // Submitting comes last so the context and parser are already set when the response is
        // parsed.
        service.getSubmit(url);
    }


    private void getNoticeData() {
        String url = "https://api.service.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=3&AreaType=System&ShowArea=0&AboutID=0&Type=1";
        NetworkService<ArrayList<Advertisement>> service = new NetworkService<ArrayList<Advertisement>>("", new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
            @Override
            public void onReceiveResult(final ArrayList<Advertisement> result) {
                if (result != null && result.size() > 0) {
                    // Only the first notice is shown; its id goes to the detail screen, read from
                    // the final result captured by the click listener.
                    tvNotice.setText(result.get(0).getSystem_AdsTitle());
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("id", result.get(0).getSystem_AdsID());
                            ((BaseActivity) getActivity()).startSelfActivity(getActivity(), NoticeDetailActivity.class, mBundle);
                        }
                    });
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

    private void getExerciseData() {
        NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
            @Override
            public void onReceiveResult(ArrayList<Exercise> result) {
                if (result != null && result.size() != 0) {
                    // The list field is replaced, not filled, and a new adapter is built each
                    // time, so a repeat response fully replaces the rows.
                    massNewList = result;
                    adapterMassNew = new ExerciseListAdapter<Exercise>(getActivity(), massNewList);
                    lvMassNew.setAdapter(adapterMassNew);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(getActivity());
        service.configAnalyze(new ExerciseListParser());
        service.getSubmit("https://api.service.example/Activity/Activity.ashx?action=gettoplist&TopNum=3&status=1&Activity_Type=League&orderBy=new");
    }

    private void initDataShetuan() {
        NetworkService<ArrayList<Mass>> service = new NetworkService<ArrayList<Mass>>("", new NetworkService.NetworkListener<ArrayList<Mass>>() {
            @Override
            public void onReceiveResult(ArrayList<Mass> result) {
                if (result != null && result.size() != 0) {
                    // The grid is filled the same way as the exercise list: the list is replaced,
                    // a new adapter is built, and the item click listener reads that adapter.
                    massShetuanList = result;
                    adapterMassSheyuan = new HomeMassGridAdapter<Mass>(getActivity(), massShetuanList);
                    gvMassShetuan.setAdapter(adapterMassSheyuan);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(getActivity());
        service.configAnalyze(new MassListParser());
        service.getSubmit("https://api.service.example/League/League.ashx?action=gettopList&TopNum=4&status=1&orderBy=rec");
    }

    private void initDataSpeak() {
        NetworkService<ArrayList<MassSpeak>> service = new NetworkService<ArrayList<MassSpeak>>("", new NetworkService.NetworkListener<ArrayList<MassSpeak>>() {
            @Override
            public void onReceiveResult(ArrayList<MassSpeak> result) {
                if (result != null && result.size() != 0) {
                    // The section list is replaced and a new adapter built, as in the other two
                    // item sections.
                    massSpeakList = result;
                    adapterMassSpeak = new MassSpeakListAdapter<MassSpeak>(getActivity(), massSpeakList);
                    lvMassSpeak.setAdapter(adapterMassSpeak);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiDebugLog.d("onFailure---->" + msg);
            }
        });
        service.configContext(getActivity());
        service.configAnalyze(new MassSpeakListParser());
        service.getSubmit("https://api.service.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=10&Type=0&AreaType=League");
    }

    //广告栏
    private void initAdView() {
        // The dots are rebuilt from scratch, and clearing the container stops old dots from piling
        // up when new ads arrive.
        dotList = new ArrayList<ImageView>();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        for (int i = 0; i < pics.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 10 px between neighboring dots.
            params.setMargins(5, 0, 5, 0);
            ImageView dotView = new ImageView(getActivity());
            // The first dot starts red because the pager starts on picture 0.
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.dot_red);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_white);
            }
            dotView.setLayoutParams(params);
            viewGroup.addView(dotView);
            dotList.add(dotView);
        }
        // A single picture gets no loop and no auto-scroll; with two or more, the pager loops and
        // advances every 5000 ms.
        if (pics.size() == 1) {
            viewPager.setAdapter(new ImagePagerAdapter(getActivity(),
                    pics).setInfiniteLoop(false));
        } else {
            viewPager.setAdapter(new ImagePagerAdapter(getActivity(),
                    pics).setInfiniteLoop(true));
            viewPager.setInterval(5000);
            viewPager.startAutoScroll();
            viewPager.setCurrentItem(0);
        }
        // The page listener is set after the adapter and dots exist, because it indexes both pics
        // and dotList.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The modulo maps looping pager positions back onto picture indices: with 3 pictures,
            // position 7 gives index 1, so only dot 1 stays red.
            int index = position % pics.size();
            // Each dot is set red and then turned back to white unless it matches the index, so
            // exactly one dot ends up red.
            for (int i = 0; i < dotList.size(); i++) {
                dotList.get(i).setBackgroundResource(R.drawable.dot_red);
                if (index != i) {
                    dotList.get(i).setBackgroundResource(R.drawable.dot_white);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner from advancing while the fragment is not visible.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single picture stays still. In every other case scrolling restarts, including when no
        // ads have arrived yet and pics is still empty.
        if (pics.size() == 1) {
            viewPager.stopAutoScroll();
        } else {
            viewPager.startAutoScroll();
        }
    }

}
