/*
 * Shows league review messages, each with an author avatar, name, time, text, up to three attached
 * pictures and a report link. Several row views have their id overwritten with the row position,
 * and the click listeners read that id back to find which MassReview to act on. A picture tap
 * opens PicsActivity with the split picture list and the tapped slot index. A report tap opens
 * ReportActivity with the league and ad ids and a type chosen by flag. Both casts require the
 * context to be a BaseActivity.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.MassReview;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 社团留言列表适配器
 */
public class MassReviewListAdapter<T> extends CommonAdapter<T> {

	/**
	 * Chooses the report type sent to ReportActivity: 1 gives type 111, and any other value gives
	 * 11.
	 */
	private int flag;
	/**
	 * Layout ids of the three picture slots, indexed 0 to 2; both the load loop and the visibility
	 * loop index into it, which is why no more than three pictures are shown.
	 */
	private int[] ivPic = { R.id.ivPicOne, R.id.ivPicTwo, R.id.ivPicThree };
	/**
	 * Used by picClick, which casts it to BaseActivity to start PicsActivity.
	 */
	private Context context;

	public MassReviewListAdapter(Context context, List<T> mDatas, int flag) {
		super(context, mDatas);
		this.flag = flag;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_review_item, position);
		MassReview result = (MassReview) getItem(position);
		ZhudiCircularImage circularPic = viewHolder
				.getView(R.id.iv);
		circularPic.setId(position);
		viewHolder.setText(R.id.tvUserName, result.getCreateUserName());
		viewHolder
				.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
		viewHolder.setText(R.id.tvName, result.getLeague_ReviewContent());
		final TextView tvReport = viewHolder.getView(R.id.tvReport);
		// The row position is stored as the view id so the report listener can recover which item
		// it belongs to.
		tvReport.setId(position);
		ImageView ivPicOne = viewHolder.getView(R.id.ivPicOne);
		ImageView ivPicTwo = viewHolder.getView(R.id.ivPicTwo);
		ImageView ivPicThree = viewHolder.getView(R.id.ivPicThree);
		// Each picture view carries the row position as its id; picClick reads v.getId() to fetch
		// the item, while the slot index comes from its constructor argument.
		ivPicOne.setId(position);
		ivPicTwo.setId(position);
		ivPicThree.setId(position);
		ivPicOne.setOnClickListener(new picClick(0));
		ivPicTwo.setOnClickListener(new picClick(1));
		ivPicThree.setOnClickListener(new picClick(2));
		Glide.with(mContext).load("" + result.getLogo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_person)
				.error(R.drawable.ic_nopic_person).into(circularPic);
		String pic = result.getFilePath();
		if (!ZhudiStrUtil.isEmpty(pic)) {
			getPicArray(pic);
			String[] picArray1 = null;
			// FilePath holds picture URLs joined by '|', and the bar is escaped because split
			// takes a regex; "a|b|c|d" gives four entries, of which only the first three are
			// loaded.
			if (pic.contains("|")) {
				picArray1 = pic.split("\\|");
			} else {
				picArray1 = new String[] { pic };
			}
			for (int i = 0; i < picArray1.length && i < 3; i++) {
				Glide.with(mContext).load(picArray1[i]).thumbnail(0.1f)
						.placeholder(R.drawable.ic_no_select_pic)
						.error(R.drawable.ic_no_select_pic)
						.into((ImageView) viewHolder.getView(ivPic[i]));
			}
			int length = picArray1.length;
			// Slots beyond the picture count are made invisible rather than gone, so the row keeps
			// its three-slot spacing; with two pictures only slot 2 is hidden. This runs on every
			// call because a reused row may still show the previous item's pictures.
			for (int i = 0; i < 3; i++) {
				if (i < length) {
					viewHolder.visible(ivPic[i]);
				} else {
					viewHolder.invisible(ivPic[i]);
				}
			}
			viewHolder.visible(R.id.lilyPic);
		} else {
			// With no pictures, the whole picture strip is removed from the layout.
			viewHolder.gone(R.id.lilyPic);
		}
		tvReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the position from the view id set earlier rather than the captured
				// position, then looks the item up in mDatas directly.
				int i = tvReport.getId();
				MassReview result = (MassReview) mDatas.get(i);
				Bundle bundle = new Bundle();
				bundle.putString("id", result.getLeague_ID());
				bundle.putString("AdsID", result.getLeague_AdsID());
				if (flag == 1) {
					bundle.putInt("type", 111);
				} else {
					bundle.putInt("type", 11);
				}
				((BaseActivity) mContext).startSelfActivity(mContext,
						ReportActivity.class, bundle);
			}
		});
		return viewHolder.getConvertView();
	}

	/**
	 * Splits on '|' in the same way as the inline code in getView; a string without a bar yields a
	 * one-element array holding the whole string.
	 */
	private String[] getPicArray(String pic) {
		String[] picArray = null;
		if (pic.contains("|")) {
			picArray = pic.split("\\|");
		} else {
			picArray = new String[] { pic };
		}
		return picArray;
	}

	/**
	 * Sends the tapped slot index (0 to 2) under "postion" and the item's full picture array under
	 * "message" to PicsActivity. The item is found through the clicked view's id, which getView
	 * set to the row position.
	 */
	class picClick implements View.OnClickListener {
		int i;

		public picClick(int i) {
			this.i = i;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putInt("postion", i);
			bundle.putSerializable(
					"message",
					getPicArray(((MassReview) getItem(v.getId()))
							.getFilePath()));
			((BaseActivity) context).startSelfActivity(context,
					PicsActivity.class, bundle);
		}

	}

}
