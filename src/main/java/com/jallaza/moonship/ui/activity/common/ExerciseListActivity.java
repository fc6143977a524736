/*
 * Shows a paged, pull-to-refresh list of exercises loaded from a remote endpoint. The title comes
 * from the list type or from the name passed in. onCreate reads the id, name and type extras,
 * builds the views and loads page one. Pull gestures then reset or advance pageNumber before
 * calling getData, whose callback replaces or extends newList, the list shared with the adapter.
 * Tapping a row opens ExerciseDetailActivity with that exercise.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.ExerciseListAdapter;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.model.parser.ExerciseListParser;
import com.jallaza.moonship.network.NetworkService;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListActivity extends BaseActivity {
	@Bind(R.id.ivBack) ImageView ivBack;
	@Bind(R.id.lvNews) ZhudiPullListView lvNews;
	@Bind(R.id.tvTitle) TextView tvTitle;

	private ExerciseListAdapter<Exercise> adapterNew = null;
	private List<Exercise> newList = new ArrayList<Exercise>();
	private Context context = null;
	private int pageNumber = 1;
	private int pageSize = 10;
	private String aboutId,type;
	private String massName;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_exercise_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		aboutId=getIntent().getStringExtra("id");
		massName=getIntent().getStringExtra("name");
		type=getIntent().getStringExtra("type");
		// A missing type falls back to System, so neither the title checks nor the request URL
		// ever use a null type.
		type = type!=null?type:"System";
		initView();
		getData(true);
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		if (ZhudiStrUtil.isEmpty(aboutId)) {
			if (type.equals("System"))
			{
				tvTitle.setText("官方活动");
			} else if (type.equals("League"))
			{
				tvTitle.setText("社团活动");
			} else if (type.equals("Dormitory"))
			{
				tvTitle.setText("寝室活动");
			}

			// The id is set to an empty string so that the URL's AboutID parameter is sent blank
			// rather than as the text null when no id was passed.
			aboutId="";
		}else {
			tvTitle.setText(massName+"活动列表");
		}

		tvTitle.setVisibility(View.VISIBLE);

		lvNews.setOverScrollMode(View.OVER_SCROLL_NEVER);// 去除边框
		adapterNew = new ExerciseListAdapter<Exercise>(this, newList);
		lvNews.setAdapter(adapterNew);
		// 设置可以下拉上拉
		lvNews.setPullRefreshEnable(true);
		lvNews.setPullLoadEnable(true);

		lvNews.setZhudiOnListViewListener(new ZhudiOnListViewListener() { // 下拉刷新或上拉加载更多
					@Override
					public void onRefresh() {
						pageNumber = 1;
						getData(true);
					}

					@Override
					public void onLoadMore() {
						// The page number is advanced before the request is sent, and onFailure
						// undoes this so a failed load-more retries the same page.
						pageNumber++;
						getData(false);
					}
				});
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Bundle bundle=new Bundle();
				// The position is shifted down by one to skip the list's leading row, so a tap at
				// position 1 reads adapter item 0.
				bundle.putSerializable("model", adapterNew.getItem(position-1));
				startSelfActivity(context, ExerciseDetailActivity.class, bundle);
			}
		});
	}

	@OnClick({R.id.rllyLeft})
	public void backClick(){
		finish();
	}
	/**
	 * @param flag
	 *            true表示刷新数据，false表示加载更多
	 */
	private void getData( final boolean flag) {
		// The URL is built from the current pageNumber, pageSize, type and aboutId. For example,
		// after three load-mores on a System list it asks for PageIndex=4&PageSize=10.
		String url = "https://api.app-service.example/Activity/Activity.ashx?action=getpagelist"
				+ "&orderBy=new&PageIndex="+ pageNumber + "&PageSize="+pageSize+"&st=1&Type="+type+"&AboutID="+aboutId;

		NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("", new NetworkService.NetworkListener<ArrayList<Exercise>>() {
			@Override
			public void onReceiveResult(ArrayList<Exercise> result) {
				if (result != null){
					if (flag){
						newList.clear();
						newList.addAll(result);
					}else {
						newList.addAll(result);
					}
					// A page shorter than pageSize is treated as the last one and turns load-more
					// off. A full page of 10 leaves it on, even if no more data follows.
					if (result.size() < pageSize) {
						lvNews.setPullLoadEnable(false);

					} else {
						lvNews.setPullLoadEnable(true);
					}
					adapterNew.notifyDataSetChanged();
					// Both indicators are stopped here only when a result arrives; a null result
					// leaves them as they are.
					lvNews.stopRefresh();
					lvNews.stopLoadMore();
				}
			}

			@Override
			public void onFailure(int errorCode, String error) {
				ZhudiToastSingle.showToast(context, error, Toast.LENGTH_SHORT, -1);
				if (!flag) {
					// Only load-more rolls the counter back, because a refresh or the first load
					// has already set pageNumber to 1.
					pageNumber--;
				}
				lvNews.stopRefresh();
				lvNews.stopLoadMore();
			}
		});
		service.configContext(context);
		service.configAnalyze(new ExerciseListParser());
		service.getSubmit(url);
	}
}
