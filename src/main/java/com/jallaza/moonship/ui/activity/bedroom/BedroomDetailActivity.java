/*
 * Shows one dormitory's detail screen. The Bedroom passed in the launching intent supplies the id
 * and a provisional title, then six independent network requests fill the header and the lists
 * newList, sheyuanList, speakList, liulanList and reviewList. Each list callback replaces its list
 * and adapter, so the lists fill in whatever order the responses arrive. The header waits for the
 * detail response, which replaces result and calls setView. Click handlers read result to build
 * bundles for follow-up screens; siXinClick, attenClick, speakComment and the popup items first
 * check for a stored token and send the user to login when it is empty.
 */
package com.jallaza.moonship.ui.activity.bedroom;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.BedroomReviewListAdapter;
import com.jallaza.moonship.adapter.BedroomSpeakListAdapter;
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.adapter.PersonGridAdapter;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.BedroomReview;
import com.jallaza.moonship.model.BedroomSpeak;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.BedroomDetailParser;
import com.jallaza.moonship.model.parser.BedroomReviewListParser;
import com.jallaza.moonship.model.parser.BedroomSpeakListParser;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.jallaza.moonship.ui.activity.common.ExerciseListActivity;
import com.jallaza.moonship.ui.activity.common.FaBedroomSpeakActivity;
import com.jallaza.moonship.ui.activity.common.FaSiMessageActivity;
import com.jallaza.moonship.ui.activity.common.JoinActivity;
import com.jallaza.moonship.ui.activity.mass.RenqiUserListActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍详情页面
 */
public class BedroomDetailActivity extends BaseActivity {

	/**
	 * Holds this activity so the anonymous listeners and network callbacks can pass it wherever a
	 * Context is needed.
	 */
	private Context context;

	private Bedroom oldResult;//上个页面传递过来的对象
	/**
	 * Set once in onCreate and never changed afterwards. It is empty when no model was passed, and
	 * it is used in every load request and in speakComment.
	 */
	private String id;

	/**
	 * Built once in initPopupWindow; rightClick shows or hides it, and each popup item dismisses
	 * it before acting.
	 */
	private PopupWindow pop;
	private TextView tvOne, tvTwo, tvThree;

	@Bind(R.id.sv)
	MyScrollView sv;

	/**
	 * 头部控件
	 */
	@Bind(R.id.rllyHead)
	RelativeLayout rllyHead;
	@Bind(R.id.ivBack)
	ImageView ivBack;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.ivShare)
	ImageView ivShare;
	@Bind(R.id.lilyHeadBg)
	LinearLayout lilyHeadBg;
	//关注状态ture为已关注
	private boolean attenFlag;
	@Bind(R.id.ivAtten)
	ImageView ivAtten;

	//头部内容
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
	/**
	 * Starts false; contentMoreClick flips it on each tap, and the current value decides which
	 * layout tvContent gets next.
	 */
	private boolean contentFlag;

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

	//数据对象
	private Bedroom result;    //基本信息
	/**
	 * Each list below is replaced, not appended to, by its request's callback, and a new adapter
	 * is built around the new list at the same time.
	 */
	private List<Exercise> newList = new ArrayList<>();
	private List<User> sheyuanList = new ArrayList<>(); //人气
	private List<BedroomSpeak> speakList = new ArrayList<>(); //宿舍说
	private List<User> liulanList = new ArrayList<>(); //浏览
	private List<BedroomReview> reviewList = new ArrayList<>(); //评论
	//适配器
	private ExerciseListAdapter<Exercise> adapterNew;
	private PersonGridAdapter<User> adapterSheyuan;
	private BedroomSpeakListAdapter<BedroomSpeak> adapterSpeak;
	private PersonGridAdapter<User> adapterLiulan;
	private BedroomReviewListAdapter<BedroomReview> adapterReview;

	public Dialog dialog;
	public View viewDialog;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_bedroom_detail;
	}

	/**
	 * initView uses the bound view fields directly, so they must already be bound when it runs,
	 * which is why it comes after super.onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		oldResult = (Bedroom) getIntent().getSerializableExtra("model");
		// Starting result as the intent model gives the click handlers data to read before the
		// detail response arrives. setView later swaps in the server copy.
		result = oldResult;
		id = oldResult != null ? oldResult.getDormitory_ID() : "";
		initView();
		initPopupWindow();
		initData();
	}

	private void initView() {
		sv.setOverScrollMode(View.OVER_SCROLL_NEVER);//不设置阴影
		ivBack.setVisibility(View.VISIBLE);
		// This title is provisional; setView overwrites it with the name from the detail response.
		tvTitle.setText(oldResult != null ? oldResult.getDormitory_Name() : "");
		tvTitle.setVisibility(View.VISIBLE);
		ivShare.setImageResource(R.drawable.ic_pop);
		ivShare.setVisibility(View.VISIBLE);

		//头部背景
		lilyHeadBg.setBackgroundResource(R.drawable.ic_bedroom_bg);

		//listView点击事件(最新活动)
		lvMassNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", (Serializable) adapterNew.getItem(i));
				startSelfActivity(context, ExerciseDetailActivity.class, bundle);
			}
		});
		// The user grids pass only the user id and alias to PersonActivity, not the whole User
		// object.
		gvMassSheyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				bundle.putString("id", ((User) adapterSheyuan.getItem(i)).getUserId());
				bundle.putString("alias", ((User) adapterSheyuan.getItem(i)).getAlias());
				startSelfActivity(context, PersonActivity.class, bundle);
			}
		});
		lvMassSpeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", (Serializable) adapterSpeak.getItem(i));
				startSelfActivity(context, BedroomSpeakDetailActivity.class, bundle);
			}
		});
		gvMassLiulan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				bundle.putString("id", ((User) adapterLiulan.getItem(i)).getUserId());
				bundle.putString("alias", ((User) adapterLiulan.getItem(i)).getAlias());
				startSelfActivity(context, PersonActivity.class, bundle);
			}
		});
		lvPinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Bundle bundle = new Bundle();
				// A review row opens the profile of the review's author, using getUserID and
				// getAlias from the BedroomReview.
				bundle.putString("id", ((BedroomReview) adapterReview.getItem(i)).getUserID());
				bundle.putString("alias", ((BedroomReview) adapterReview.getItem(i)).getAlias());
				startSelfActivity(context, PersonActivity.class, bundle);
			}
		});
	}

	/**
	 * All six requests are started back to back without waiting on each other. Each depends only
	 * on id, so their callbacks can run in any order.
	 */
	private void initData() {
		initDataDetail();
		initDataExercise();
		initDataRenqi();
		initDataSpeak();
		initDataLiulan();
		initDataComment();
	}

	/**
	 * Needs a non-null result. The only caller in this class is the detail callback, which has
	 * already checked its response for null. Appending "" turns a null logo into the text "null",
	 * so Glide is always handed a String.
	 */
	private void setView() {
		//头部
		Glide.with(context).load(result.getDormitory_Logo() + "").centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_nopic_mass).error(R.drawable.ic_nopic_mass).into(ivMassHead);
		tvMassShezhang.setText(getString(R.string.bedroom_detail_zhang) + result.getDormitory_PIC());
		tvMassUserNumber.setText(getString(R.string.bedroom_detail_user_number) + result.getDormitory_Members());
		tvMassMobile.setText(getString(R.string.mass_detail_moble) + result.getDormitory_PICTel());
		tvSchool.setText(getString(R.string.mass_detail_school) + result.getSchoolName() + ZhudiStrUtil.returnString(result.getDormitory_SchoolArea()));
		tvRank.setText(String.valueOf(result.getDormitory_Race()));
		tvFans.setText(String.valueOf(result.getDormitory_Fans()));
		// An empty about text is replaced with a fixed placeholder message, so tvContent never
		// ends up blank.
		tvContent.setText(ZhudiStrUtil.isEmpty(result.getDormitory_About()) ? "暂时木有介绍内容..." : result.getDormitory_About());
		// Only a value of exactly 1 counts as set; 0, 2 or any other value leaves attenFlag false
		// and the icon unselected.
		attenFlag = result.getIsAttention() == 1;
		ivAtten.setSelected(attenFlag);
		//底部
		tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
		tvTitle.setText(result.getDormitory_Name());

	}

	/**
	 * 最新活动更多
	 */
	@OnClick(R.id.tvMassNew)
	public void exerciseMoreClick() {
		// The "more" handlers read result, which is still the intent model until the detail
		// response replaces it.
		Bundle bundle = new Bundle();
		bundle.putString("id", result.getDormitory_ID());
		bundle.putString("name", result.getDormitory_Name());
		bundle.putString("type", "Dormitory");
		startSelfActivity(this, ExerciseListActivity.class, bundle);
	}

	/**
	 * 社员更多
	 */
	@OnClick(R.id.tvMassRenqi)
	public void sheyuanMoreClick() {
		Bundle bundle = new Bundle();
		bundle.putString("id", result.getDormitory_ID());
		bundle.putString("type", "Dormitory");
		startSelfActivity(this, RenqiUserListActivity.class, bundle);
	}

	/**
	 * 宿舍说更多
	 */
	@OnClick(R.id.tvMassSpeak)
	public void speakMoreClick(){
		Bundle bundle = new Bundle();
		bundle.putString("id", result.getDormitory_ID());
		startSelfActivity(this, BedroomSpeakListActivity.class, bundle);
	}

	/**
	 * 浏览更多
	 */
	@OnClick(R.id.tvMassLiulan)
	public void liulanMoreClick(){
		Bundle bundle = new Bundle();
		bundle.putString("id", result.getDormitory_ID());
		startSelfActivity(this,BedroomLiuLanUserListActivity.class,bundle);
	}

	/**
	 * 初始化的时候请求数据，头部信息
	 */
	private void initDataDetail() {
		// Runs from onCreate and again from onRestart, so the header refreshes whenever the user
		// comes back to this screen. The stored token is appended to the request. A null response
		// leaves the previous result and views untouched, and failures are ignored.
		String url = "https://api.dorm-portal.example/Dormitory/Dormitory.ashx?action=getDormitoryInfo&ID=" + id + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token");
		NetworkService<Bedroom> service = new NetworkService<Bedroom>("", new NetworkService.NetworkListener<Bedroom>() {
			@Override
			public void onReceiveResult(Bedroom resultData) {
				if (resultData != null) {
					result = resultData;
					setView();
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
			}
		});
		// Only this request turns off the loading indicator; the other five keep the service's
		// default setting.
		service.configShowLoading(false);
		service.configContext(context);
		service.configAnalyze(new BedroomDetailParser());
		service.getSubmit(url);
	}

	private void initDataExercise() {
		//最新活动
		String url = "https://api.dorm-portal.example/Activity/Activity.ashx?action=gettoplist&TopNum=3&status=1&Activity_Type=Dormitory&orderBy=new&AboutID=" + id;
		NetworkService<ArrayList<Exercise>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
			@Override
			public void onReceiveResult(ArrayList<Exercise> result) {
				if (result != null) {
					// A new adapter is set on each success rather than notifying the old one, so
					// the adapter always wraps the list that is currently stored in the field.
					newList = result;
					adapterNew = new ExerciseListAdapter<Exercise>(context, newList);
					lvMassNew.setAdapter(adapterNew);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiDebugLog.d("onFailure---->"+message);
			}
		});
		service.configContext(context);
		service.configAnalyze(new ExerciseListParser());
		service.getSubmit(url);
	}


	//社员
	private void initDataRenqi() {
		String url = "https://api.dorm-portal.example/Dormitory/Dormitory.ashx?action=gettopDormitoryuser&TopNum=5&orderBy=rec&ID=" + id;
		NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
			@Override
			public void onReceiveResult(ArrayList<User> result) {
				if (result != null) {
					sheyuanList = result;
					adapterSheyuan = new PersonGridAdapter<User>(context, sheyuanList);
					gvMassSheyuan.setAdapter(adapterSheyuan);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiDebugLog.d("onFailure---->"+message);
			}
		});
		service.configContext(context);
		service.configAnalyze(new PersonListParser());
		service.getSubmit(url);
	}


	//宿舍说
	private void initDataSpeak() {
		String url = "https://api.dorm-portal.example/Announcement/Announcement.ashx?action=gettoplist&TopNum=10&Type=0&AreaType=Dormitory&ShowArea=0&AboutID=" + id;
		NetworkService<ArrayList<BedroomSpeak>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<BedroomSpeak>>() {
			@Override
			public void onReceiveResult(ArrayList<BedroomSpeak> result) {
				if (result != null) {
					speakList = result;
					adapterSpeak = new BedroomSpeakListAdapter<BedroomSpeak>(context, speakList);
					lvMassSpeak.setAdapter(adapterSpeak);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiDebugLog.d("onFailure---->"+message);
			}
		});
		service.configContext(context);
		service.configAnalyze(new BedroomSpeakListParser());
		service.getSubmit(url);
	}


	//浏览
	private void initDataLiulan() {
		String url = "https://api.dorm-portal.example/Dormitory/Dormitory.ashx?action=getTopBrowseLog&TopNum=5&ID=" + id;
		NetworkService<ArrayList<User>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<User>>() {
			@Override
			public void onReceiveResult(ArrayList<User> result) {
				if (result != null) {
					liulanList = result;
					adapterLiulan = new PersonGridAdapter<>(context, liulanList);
					gvMassLiulan.setAdapter(adapterLiulan);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiDebugLog.d("onFailure---->"+message);
			}
		});
		service.configContext(context);
		service.configAnalyze(new PersonListParser());
		service.getSubmit(url);
	}


	//评论
	private void initDataComment() {
		String url = "https://api.dorm-portal.example/Review/Review.ashx?action=getpagelist&orderBy=new&AboutID=" + id + "&AreaType=Dormitory&PageIndex=1&PageSize=3";
		NetworkService<ArrayList<BedroomReview>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<BedroomReview>>() {
			@Override
			public void onReceiveResult(ArrayList<BedroomReview> resultData) {
				if (resultData != null) {
					reviewList = resultData;
					adapterReview = new BedroomReviewListAdapter<>(context, reviewList,1);
					lvPinglun.setAdapter(adapterReview);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
			}
		});
		service.configContext(context);
		service.configAnalyze(new BedroomReviewListParser());
		service.getSubmit(url);
	}

	/**
	 * 关注或取消关注
	 */
	private void attenData() {
		String dormitoryId = result.getDormitory_ID();
		// A null id becomes an empty string, so the request text never contains the literal
		// "null".
		dormitoryId = dormitoryId == null ? "" : dormitoryId;
		String url;
		if (!attenFlag) {
			url = "https://api.dorm-portal.example/Attention/Attention.ashx?action=pushattention&AreaType=Dormitory&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + dormitoryId;
		} else {
			url = "https://api.dorm-portal.example/Attention/Attention.ashx?action=deleteattention&AreaType=Dormitory&Type=0&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") + "&AboutID=" + dormitoryId;
		}
		NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
			@Override
			public void onReceiveResult(String resultData) {
				if (resultData != null && resultData.equals("True")) {
					// The new count is derived from the text currently shown, not from result. For
					// example, "12" becomes 13 when attenFlag was false, or 11 when it was true.
					// Empty text counts as 0.
					String fansString = tvFans.getText().toString().trim();
					int fans;
					if (ZhudiStrUtil.isEmpty(fansString)) {
						fans = 0;
					} else {
						fans = Integer.parseInt(fansString);
					}
					if (!attenFlag) {
						ZhudiToastSingle.showToast(context, "关注成功", Toast.LENGTH_SHORT, -1);
						attenFlag = true;
						tvFans.setText(String.valueOf(fans + 1));
					} else {
						ZhudiToastSingle.showToast(context, "取消关注", Toast.LENGTH_SHORT, -1);
						attenFlag = false;
						tvFans.setText(String.valueOf(fans - 1));
					}
					// The icon's selected state is re-synced with the flipped flag, so it matches
					// what setView would show for the new state.
					ivAtten.setSelected(attenFlag);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiToastSingle.showToast(context, message, Toast.LENGTH_SHORT, -1);
			}
		});
		service.configContext(context);
		service.configAnalyze(new StringParser());
		service.getSubmit(url);
	}


	//按钮下拉窗口
	private void initPopupWindow() {
		// Inflating with a null parent means the width and height come only from the PopupWindow
		// constructor: full width, and height that wraps the content.
		View popView = LayoutInflater.from(this).inflate(R.layout.popview_main, null);
		pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// With a background drawable set and outside touches enabled, touching anywhere outside
		// the popup dismisses it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		tvOne = (TextView) popView.findViewById(R.id.tvOne);
		tvTwo = (TextView) popView.findViewById(R.id.tvTwo);
		tvThree = (TextView) popView.findViewById(R.id.tvThree);
		// tvThree is made visible explicitly, while tvOne and tvTwo keep the visibility set in the
		// layout.
		tvThree.setVisibility(View.VISIBLE);
		tvOne.setText(getString(R.string.mass_detail_take));
		tvTwo.setText(getString(R.string.bedroom_detail_add));
		tvThree.setText("寝室资料");

		// Each item gets its own listener instance; onClick tells them apart by view id.
		tvOne.setOnClickListener(new PopupWindowClickListener());
		tvTwo.setOnClickListener(new PopupWindowClickListener());
		tvThree.setOnClickListener(new PopupWindowClickListener());
	}

	/**
	 * A non-static inner class, so it can read the activity's context, pop and result at the
	 * moment of the click rather than when the listener was created.
	 */
	class PopupWindowClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// A stored token counts as logged in; an empty token leaves loginFlag false, and every
			// branch then routes to LoginActivity.
			boolean loginFlag = false;
			if (!ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
				loginFlag = true;
			}
			// The popup closes before any branch runs, including the login redirect and the toast
			// case.
			pop.dismiss();
			switch (view.getId()) {
				case R.id.tvOne:
					if (loginFlag) {
						// Posting requires a loaded result whose getIsJoin() is exactly 1; any
						// other value shows a toast and opens nothing.
						if (result != null && result.getIsJoin() == 1) {
							Bundle bundle = new Bundle();
							bundle.putString("id", result != null ? result.getDormitory_ID() : "");
							startSelfActivity(context, FaBedroomSpeakActivity.class, bundle);
						} else {
                            ZhudiToastSingle.showToast(context, "您不属于该寝室", Toast.LENGTH_SHORT, -1);
						}
					} else {
						startSelfActivity(context, LoginActivity.class);
					}
					break;
				case R.id.tvTwo:
					if (loginFlag) {
						Bundle bundle = new Bundle();
						bundle.putString("id", result.getDormitory_ID());
						bundle.putString("name", result.getDormitory_Name());
						bundle.putString("type", "Dormitory");
						startSelfActivity(context, JoinActivity.class, bundle);
					} else {
						startSelfActivity(context, LoginActivity.class);
					}
					break;
				case R.id.tvThree:
					if (loginFlag) {
						Bundle bundle = new Bundle();
						// Unlike the other items, this one passes the whole current result object,
						// so the editor receives whatever copy the detail request last stored.
						bundle.putSerializable("model", result);
						startSelfActivity(context, EditBedroomActivity.class, bundle);
					} else {
						startSelfActivity(context, LoginActivity.class);
					}
					break;
			}
		}
	}


	/**
	 * 点击返回
	 */
	@OnClick(R.id.rllyLeft)
	public void backClick() {
		finish();
	}

	/**
	 * 点击私信
	 */
	@OnClick(R.id.lilySiXin)
	public void siXinClick() {
		if (!ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
			Bundle bundle = new Bundle();
			// The message is addressed to the dormitory's creator id, with the PIC name used as
			// the alias.
			bundle.putString("id", result.getCreateUserId());
			bundle.putString("alias", result.getDormitory_PIC());
			startSelfActivity(this, FaSiMessageActivity.class, bundle);
		} else {
			startSelfActivity(this, LoginActivity.class);
		}
	}

	/**
	 * 点击关注/取消关注
	 */
	@OnClick(R.id.lilyAtten)
	public void attenClick() {
		if (!ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
			attenData();
		} else {
			startSelfActivity(this, LoginActivity.class);
		}
	}

	/**
	 * 展开收缩
	 */
	@OnClick(R.id.tvContentMore)
	public void contentMoreClick() {
		// The first tap takes the else branch, because contentFlag starts false: the text is
		// capped at two lines with an ellipsis at the end. The next tap removes the ellipsis, and
		// setSingleLine(false) also lifts the two-line cap, so the full text shows.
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

	/**
	 * 点击更多评论
	 */
	@OnClick(R.id.btnMore)
	public void pinglunClick() {
		Bundle bundle = new Bundle();
		bundle.putString("id", result.getDormitory_ID());
		bundle.putString("IsNews", "0");
		bundle.putInt("flag", 1);
		startSelfActivity(context, BedroomSpeakCommentListActivity.class, bundle);
	}

	/**
	 * 点击右边的发布下拉
	 */
	@OnClick(R.id.rllyRight)
	public void rightClick() {
		// Tapping the right header area toggles the popup, which opens anchored just below
		// rllyHead.
		if (pop.isShowing()) {
			pop.dismiss();
		} else {
			pop.showAsDropDown(rllyHead);
		}
	}

	/**
	 * 点击评论图标
	 */
	@OnClick(R.id.tvSpeakComment)
	public void speakComment() {
		// An empty token sends the user to log in. Otherwise the comment screen opens with request
		// code 2, which onActivityResult matches when it returns.
		if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
			startSelfActivity(context, LoginActivity.class);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("type", "model");
			startSelfActivityForResult(context, BedroomFaSpeakActivity.class, bundle, 2);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		initDataDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//发表评论后返回
		if (resultCode == RESULT_OK && requestCode == 2) {
			if (result != null) {
				result.setReviewNum(result.getReviewNum() + 1);
				tvAllComment.setText("所有评论(" + result.getReviewNum() + ")");
			}
			initDataComment();
		}
	}

}
