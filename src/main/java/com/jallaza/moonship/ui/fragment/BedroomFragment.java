/*
 * Builds a screen from five independent network requests that start once the view exists, each
 * filling one section only when it returns a non-empty list: a banner pager with indicator dots,
 * one notice line, and three short lists whose items open detail screens. Header clicks open the
 * full list screens. pics and dotList hold the banner state shared by initAdView, the page
 * listener and onPause/onResume, and the size of pics decides whether the pager loops and scrolls.
 * Failures are only logged, so a failed section keeps its layout default.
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
import com.jallaza.moonship.adapter.BedroomSpeakListAdapter;
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.adapter.HomeBedroomGridAdapter;
import com.jallaza.moonship.adapter.ImagePagerAdapter;
import com.jallaza.moonship.model.Advertisement;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.BedroomSpeak;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.parser.AdvertisementListParser;
import com.jallaza.moonship.model.parser.BedroomListParser;
import com.jallaza.moonship.model.parser.BedroomSpeakListParser;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.bedroom.BedroomDetailActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomListActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomSpeakDetailActivity;
import com.jallaza.moonship.ui.activity.bedroom.BedroomSpeakListActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.NoticeDetailActivity;
import com.jallaza.moonship.widget.AutoScrollViewPager;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BedroomFragment extends BaseFragment  {
	@Bind(R.id.sv)          MyScrollView sv;
	@Bind(R.id.rllyViewPager) public RelativeLayout      rllyViewPager;
	@Bind(R.id.viewPager)   public AutoScrollViewPager       viewPager;
	@Bind(R.id.viewGroup)   public LinearLayout          viewGroup;
	@Bind(R.id.tvNotice)    TextView                     tvNotice;
	@Bind(R.id.lvBedroomNew)         MyListView              lvBedroomNew;
	@Bind(R.id.gvBedroomRenqi)         MyGridView              gvBedroomRenqi;
	@Bind(R.id.lvBedroomSpeak)         MyListView              lvBedroomSpeak;

	/**
	 * Starts empty and is only ever replaced by a non-empty result, so once the banner is built it
	 * holds at least one item.
	 */
	private List<Advertisement> pics     = new ArrayList<>();
	/**
	 * One dot per banner item, in the same order as pics; stays null until the first banner result
	 * arrives.
	 */
	private   List<ImageView>           dotList;
	/**
	 * Each adapter stays null until its request returns data; the matching item click listener
	 * reads the clicked model from it.
	 */
	private ExerciseListAdapter<Exercise> adapterNew;
	private List<Exercise> newList  = new ArrayList<>();
	private HomeBedroomGridAdapter<Bedroom> adapterRenqi;
	private List<Bedroom> renqiList  = new ArrayList<>();
	private BedroomSpeakListAdapter<BedroomSpeak> adapterSpeak;
	private List<BedroomSpeak> speakList  = new ArrayList<>();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected  int getLayoutView(){
		return R.layout.fragment_bedroom;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners and sizing are set up before any request is submitted.
		initView(view);
		initData();
	}

	
	private void initView(View view){
		sv.setOverScrollMode(View.OVER_SCROLL_NEVER);//屏蔽上下滑动阴影
		//设置ViewPager的属性
		int width = ZhudiScreenUtil.getScreenWidth(getActivity());
		// Banner height is 7/16 of the screen width; for a width of 1080 this gives 7560 / 16 =
		// 472 after integer division. Multiplying first matters, since 7/16 alone would be 0.
		ZhudiScreenUtil.setHeightNumber(rllyViewPager, width*7/16);

		
		lvBedroomNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(),ExerciseDetailActivity.class);
				Bundle bundle = new Bundle();
				// arg2 is the clicked position; the model at that position is passed as a
				// Serializable extra under "model".
				bundle.putSerializable("model",adapterNew.getItem(arg2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		gvBedroomRenqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(),BedroomDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model",adapterRenqi.getItem(arg2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		lvBedroomSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(),BedroomSpeakDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model",adapterSpeak.getItem(arg2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}
	
	/**
	 * Each request updates only its own section, so none depends on another's result.
	 */
	public void initData(){
		getAdData();
		getNoticeData();
		getNewsData();
		initDataRenqi();
		initDataSpeak();
	}
	
	
	@OnClick(R.id.tvBedroomNew)
	public void newMoreClick(){
		Intent intent = new Intent(getActivity(), ExerciseListActivity.class);
		// The "type" value matches the Activity_Type filter in getNewsData, so the full list uses
		// the same category as the short preview.
		intent.putExtra("type", "Dormitory");
		startActivity(intent);
	}
	
	@OnClick(R.id.tvBedroomRenqi)
	public void renqiMoreClick(){
		Intent intent = new Intent(getActivity(), BedroomListActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.tvBedroomSpeak)
	public void speakMoreClick(){
		Intent intent = new Intent(getActivity(), BedroomSpeakListActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 获取刷新广告图片
	 */
	private void getAdData(){
		String httpUrl = "https://api.campus-portal.example/Announcement/Announcement.ashx?action=gettoplist" +
                "&TopNum=3" +
                "&Type=6"+
                "&AreaType=System";
		NetworkService<ArrayList<Advertisement>> networkService =
				new NetworkService<ArrayList<Advertisement>>("",new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
					@Override
					public void onReceiveResult(ArrayList<Advertisement> result) {
						// A null or empty result leaves the current banner as it is.
						if (result != null && result.size() != 0) {
							pics.clear();
							// pics now refers to the result list itself, which initAdView and the
							// page listener then read.
							pics = result;
							initAdView();
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ZhudiDebugLog.d("onFailure---->"+errMsg);
					}
				});
		// Every request follows the same steps: context, then parser, then submit; the parser
		// turns the response into the listener's list type.
		networkService.configContext(getActivity());
		networkService.configAnalyze(new AdvertisementListParser());
		networkService.getSubmit(httpUrl);
	}
	
	/**
	 * 获取系统公告
	 */
	private void getNoticeData(){
		String httpUrl = "https://api.campus-portal.example/Announcement/Announcement.ashx?action=gettoplist" +
                "&TopNum=3" +
                "&AreaType=System"+
                "&ShowArea=0"+
                "&AboutID=0"+
                "&Type=2";
		NetworkService<ArrayList<Advertisement>> networkService =
				new NetworkService<ArrayList<Advertisement>>("",new NetworkService.NetworkListener<ArrayList<Advertisement>>() {
					@Override
					public void onReceiveResult(final ArrayList<Advertisement> result) {
						if (result != null && result.size() > 0) {
							// Only the first of up to three notices is shown; result is final
							// because the click listener below captures it.
							tvNotice.setText(result.get(0).getSystem_AdsTitle());
							tvNotice.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("id", result.get(0).getSystem_AdsID());
									((BaseActivity)getActivity()).startSelfActivity(getActivity(), NoticeDetailActivity.class, bundle);
								}
							});
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ZhudiDebugLog.d("onFailure---->"+errMsg);
					}
				});
		networkService.configContext(getActivity());
		networkService.configAnalyze(new AdvertisementListParser());
		networkService.getSubmit(httpUrl);
	}
	
	/**
	 * 获取动态信息
	 */
	private void getNewsData(){
		String httpUrl = "https://api.campus-portal.example/Activity/Activity.ashx?action=gettoplist" +
                "&TopNum=3" +
                "&status=1" +
                "&Activity_Type=Dormitory" +
                "&orderBy=new";

		NetworkService<ArrayList<Exercise>> networkService =
				new NetworkService<ArrayList<Exercise>>("",new NetworkService.NetworkListener<ArrayList<Exercise>>() {
					@Override
					public void onReceiveResult(ArrayList<Exercise> result) {
						if (result != null && result.size() != 0) {
							// Each result replaces the list and builds a new adapter instead of
							// updating the existing one.
							newList = result;
							adapterNew = new ExerciseListAdapter<Exercise>(getActivity(), newList);
							lvBedroomNew.setAdapter(adapterNew);
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ZhudiDebugLog.d("onFailure---->"+errMsg);
					}
				});
		networkService.configContext(getActivity());
		networkService.configAnalyze(new ExerciseListParser());
		networkService.getSubmit(httpUrl);
	}
	
	/**
	 * 获取人气寝室
	 */
	private void initDataRenqi(){
		String httpUrl = "https://api.campus-portal.example/Dormitory/Dormitory.ashx?action=gettopList" +
                "&TopNum=4" +
                "&status=1" +
                "&orderBy=rec";

		NetworkService<ArrayList<Bedroom>> networkService =
				new NetworkService<ArrayList<Bedroom>>("",new NetworkService.NetworkListener<ArrayList<Bedroom>>() {
					@Override
					public void onReceiveResult(ArrayList<Bedroom> result) {
						if (result != null && result.size() != 0) {
							renqiList = result;
							adapterRenqi = new HomeBedroomGridAdapter<Bedroom>(getActivity(), renqiList);
							gvBedroomRenqi.setAdapter(adapterRenqi);
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ZhudiDebugLog.d("onFailure---->"+errMsg);
					}
				});
		networkService.configContext(getActivity());
		networkService.configAnalyze(new BedroomListParser());
		networkService.getSubmit(httpUrl);
	}

	/**
	 * 获取谈天说地
	 */
	private void initDataSpeak(){
		String httpUrl = "https://api.campus-portal.example/Announcement/Announcement.ashx?action=gettoplist" +
                "&TopNum=5" +
                "&Type=0" +
                "&AreaType=Dormitory";

		NetworkService<ArrayList<BedroomSpeak>> networkService =
				new NetworkService<ArrayList<BedroomSpeak>>("",new NetworkService.NetworkListener<ArrayList<BedroomSpeak>>() {
					@Override
					public void onReceiveResult(ArrayList<BedroomSpeak> result) {
						if (result != null && result.size() != 0) {
							speakList = result;
							adapterSpeak = new BedroomSpeakListAdapter<BedroomSpeak>(getActivity(), speakList);
							lvBedroomSpeak.setAdapter(adapterSpeak);
						}
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						ZhudiDebugLog.d("onFailure---->"+errMsg);
					}
				});
		networkService.configContext(getActivity());
		networkService.configAnalyze(new BedroomSpeakListParser());
		networkService.getSubmit(httpUrl);
	}

	/**
	 * 加载轮播广告图片
	 */
	private void initAdView(){
		// dotList is rebuilt from scratch, and the old dots are removed from viewGroup, so a
		// repeated result does not stack extra dots.
		dotList = new ArrayList<>();
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		}
		//viewGroup 均匀分布圆点
		for (int i = 0; i < pics.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 0, 5, 0);

			ImageView dotView = new ImageView(getActivity());
			// The first dot is marked as current, matching page 0.
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_red);
			}else {
				dotView.setBackgroundResource(R.drawable.dot_white);
			}
			dotView.setLayoutParams(params);
			viewGroup.addView(dotView);
			dotList.add(dotView);
		}
		// A single picture gets no loop and no auto-scroll; onResume repeats the same size check.
		if (pics.size() == 1) {
			viewPager.setAdapter(new ImagePagerAdapter(getActivity(), pics).setInfiniteLoop(false));
		}else {
			viewPager.setAdapter(new ImagePagerAdapter(getActivity(), pics).setInfiniteLoop(true));
			// Pages advance every 5000 ms, that is every five seconds.
			viewPager.setInterval(5000L);
			viewPager.startAutoScroll();
			viewPager.setCurrentItem(0);
		}

		// The listener is installed only after pics is known to be non-empty, so the modulo in
		// onPageSelected never divides by zero.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}


	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			// Looping pager positions can run past the picture count, and the modulo maps them
			// back; for example position 7 with 3 pictures selects dot 1.
			int newPosition =  arg0 % pics.size();

			for (int i = 0;i<dotList.size();i++){
				// Every dot is first set red, then every dot except the selected one is set white,
				// which leaves exactly one red dot.
				dotList.get(i).setBackgroundResource(R.drawable.dot_red);

				if(newPosition != i){
					dotList.get(i).setBackgroundResource(R.drawable.dot_white);
				}
			}

		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scroll stops while the fragment is paused and resumes in onResume.
		viewPager.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		// With zero pictures, before any banner result has arrived, the size is not 1, so the else
		// branch runs and starts auto-scroll.
		if (pics.size() == 1) {//如果只有1张，则取消轮播
			viewPager.stopAutoScroll();
		}else {
			viewPager.startAutoScroll();
		}
	}
}
