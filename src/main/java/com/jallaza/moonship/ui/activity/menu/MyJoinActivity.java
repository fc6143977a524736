/*
 * Shows a paged, pull-to-refresh list of exercises fetched with the stored token, and opens a
 * detail screen when a row is tapped. Pull-down resets pageNumber to 1 and replaces newList, while
 * pull-up increments it and appends. Both paths go through getData, whose callback updates
 * pageNumber, newList, the pull-up switch and the list's spinners.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.jallaza.moonship.ui.activity.common.ExerciseDetailActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MyJoinActivity extends BaseActivity {
	@Bind(R.id.ivBack) ImageView ivBack;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.lvNews) ZhudiPullListView lvNews;
	/**
	 * Set in onCreate before initView and getData, because the row listener, the toast and the
	 * request setup all read it.
	 */
	private Context context;
	private ExerciseListAdapter<Exercise> adapterNew;
	private List<Exercise> newList = new ArrayList<Exercise>();
	private int pageNumber = 1, pageSize = 10;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_my_join;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		// Runs after initView, since the reply callback uses adapterNew and lvNews.
		getData(true);
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.menu_take));
		tvTitle.setVisibility(View.VISIBLE);
		lvNews.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapterNew = new ExerciseListAdapter<Exercise>(this, newList);
		lvNews.setAdapter(adapterNew);
		lvNews.setPullRefreshEnable(true);
		lvNews.setPullLoadEnable(true);
		lvNews.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
			@Override
			public void onRefresh() {
				pageNumber = 1;
				getData(true);
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request; the callback undoes it on failure or a null
				// reply, so the next pull-up asks for the same page again.
				pageNumber++;
				getData(false);
			}
		});
		lvNews.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// list positions are offset by the pull-to-refresh header
				bundle.putSerializable("model", adapterNew.getItem(position - 1));
				startSelfActivity(context, ExerciseDetailActivity.class, bundle);
			}
		});
	}

	@OnClick(R.id.rllyLeft)
	public void backClick() {
		finish();
	}

	private void getData(final boolean flag) {
		// The query carries pageNumber, pageSize and the token stored in the "user" preferences.
		String url = "https://api.service.example/Activity/Activity.ashx?action=getpagelist&orderBy=new&PageIndex=" + pageNumber +
				"&PageSize=" + pageSize + "&IsMine=1&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token");
		NetworkService<ArrayList<Exercise>> service = new NetworkService<ArrayList<Exercise>>("",
				new NetworkService.NetworkListener<ArrayList<Exercise>>() {
					@Override
					public void onReceiveResult(ArrayList<Exercise> result) {
						if (result != null) {
							// true means a refresh, which replaces the rows; false means a
							// load-more, which appends.
							if (flag) {
								newList.clear();
								newList.addAll(result);
							} else {
								newList.addAll(result);
							}
							// A short page means no more data: with pageSize 10, a reply of 7
							// turns pull-up off, while a reply of 10 keeps it on.
							if (result.size() < pageSize) {
								lvNews.setPullLoadEnable(false);
							} else {
								lvNews.setPullLoadEnable(true);
							}
							adapterNew.notifyDataSetChanged();
						} else if (!flag) {
							// For example, pulling up from page 3 requests page 4, and a null
							// reply restores 3. A refresh stays at 1.
							pageNumber--;
						}
						// Both spinners are stopped whichever one started the request, since the
						// callback does not track that.
						lvNews.stopRefresh();
						lvNews.stopLoadMore();
					}

					@Override
					public void onFailure(int code, String msg) {
						ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
						if (!flag) {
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
