/*
 * Lists the user's masses page by page with pull-to-refresh and pull-up loading, opens a mass's
 * detail screen on tap, and offers buttons to browse or create masses. Pull-down resets pageNumber
 * to 1 and replaces massList, while pull-up increments it and appends. getData builds the request
 * from pageNumber, pageSize and the stored token. Its callback updates the list, the pull-up
 * switch and the spinners, and rolls pageNumber back when a load-more fails.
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
import com.jallaza.moonship.adapter.MyMassListAdapter;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.parser.MassListParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.mass.MassDetailActivity;
import com.jallaza.moonship.ui.activity.mass.MassListActivity;
import com.jallaza.moonship.ui.activity.mass.SetupMassActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

public class MyMassActivity extends BaseActivity {
	@Bind(R.id.ivBack) ImageView ivBack;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.lvMass) ZhudiPullListView lvMass;
	/**
	 * Assigned in onCreate before anything else, because getData reads it for the token lookup as
	 * well as for the toast and the request setup.
	 */
	private Context context;
	private MyMassListAdapter<Mass> adapterMass;
	private List<Mass> massList = new ArrayList<Mass>();
	private int pageNumber = 1, pageSize = 10;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_my_mass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		// The adapter and list must exist before a reply arrives, hence initView runs before
		// getData.
		getData(true);
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.menu_mass));
		tvTitle.setVisibility(View.VISIBLE);
		lvMass.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapterMass = new MyMassListAdapter<Mass>(this, massList);
		lvMass.setAdapter(adapterMass);
		lvMass.setPullRefreshEnable(true);
		lvMass.setPullLoadEnable(true);
		lvMass.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
			@Override
			public void onRefresh() {
				pageNumber = 1;
				getData(true);
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request; on failure or a null reply the callback
				// decrements it, so the next pull-up retries the same page.
				pageNumber++;
				getData(false);
			}
		});
		lvMass.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// list positions are offset by the pull-to-refresh header
				bundle.putSerializable("model", adapterMass.getItem(position - 1));
				startSelfActivity(context, MassDetailActivity.class, bundle);
			}
		});
	}

	@OnClick(R.id.rllyLeft)
	public void backClick() {
		finish();
	}

	/**
	 * Opens MassListActivity without extras. Coming back here does not reload the list, since
	 * loading happens only in onCreate and the pull listeners.
	 */
	@OnClick(R.id.btnAdd)
	public void addMassClick() {
		startSelfActivity(this, MassListActivity.class);
	}

	@OnClick(R.id.btnNew)
	public void newMassClick() {
		startSelfActivity(this, SetupMassActivity.class);
	}

	private void getData(final boolean flag) {
		String url = "https://api.service.example/League/League.ashx?action=getpageList&orderBy=rec&PageIndex=" + pageNumber +
				"&PageSize=" + pageSize + "&IsMine=1&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
		NetworkService<ArrayList<Mass>> service = new NetworkService<ArrayList<Mass>>("",
				new NetworkService.NetworkListener<ArrayList<Mass>>() {
					@Override
					public void onReceiveResult(ArrayList<Mass> result) {
						if (result != null) {
							// flag true replaces the list (refresh), and false appends to it
							// (load-more).
							if (flag) {
								massList.clear();
								massList.addAll(result);
							} else {
								massList.addAll(result);
							}
							// For example, with pageSize 10 a reply of 4 items turns pull-up off,
							// while a full 10 keeps it on.
							if (result.size() < pageSize) {
								lvMass.setPullLoadEnable(false);
							} else {
								lvMass.setPullLoadEnable(true);
							}
							adapterMass.notifyDataSetChanged();
						} else if (!flag) {
							pageNumber--;
						}
						lvMass.stopRefresh();
						lvMass.stopLoadMore();
					}

					@Override
					public void onFailure(int code, String msg) {
						ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
						if (!flag) {
							pageNumber--;
						}
						lvMass.stopRefresh();
						lvMass.stopLoadMore();
					}
				});
		service.configContext(context);
		service.configAnalyze(new MassListParser());
		service.getSubmit(url);
	}
}
