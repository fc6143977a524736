/*
 * Renders each Mass the user is linked to, using the same row layout as the dormitory list. Each
 * row shows a logo, the name, label-prefixed leader, fans, members, race and school fields, and a
 * coloured status label. Items are cast to Mass.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Mass;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 我的社团名称列表适配器
 */
public class MyMassListAdapter<T> extends CommonAdapter<T> {

	public MyMassListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_my_mass_item, position);
		Mass result = (Mass) getItem(position);
		// Placeholder and error image are both the no-picture mass drawable, so a row shows it
		// while loading and if the load fails.
		Glide.with(mContext).load("" + result.getLeague_Logo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_mass)
				.error(R.drawable.ic_nopic_mass)
				.into((ZhudiCircularImage) viewHolder.getView(R.id.ivPic));
		viewHolder.setText(R.id.tvName, result.getLeague_Name());
		viewHolder.setText(R.id.tvShezhang,
				mContext.getString(R.string.mass_list_shezhang)
						+ result.getLeague_PIC());
		viewHolder.setText(R.id.tvFans, mContext.getString(R.string.mass_list_fans)
				+ result.getLeague_Fans());
		viewHolder.setText(R.id.tvPersonNumber,
				mContext.getString(R.string.mass_list_person_number)
						+ result.getLeague_Members());
		// Unlike the general league list, the rank line here shows League_Race rather than
		// League_Charisma.
		viewHolder.setText(R.id.tvRank,
				mContext.getString(R.string.mass_list_rank)
						+ result.getLeague_Race());
		viewHolder.setText(R.id.tvMobile,
				mContext.getString(R.string.mass_list_school)
						+ result.getLeague_SchoolID());
		TextView tvType = viewHolder.getView(R.id.tvType);
		String statusText = "";
		// There are five statuses here, one more than in the dormitory list: 0 applying, 1
		// self-created, 2 pending review, 3 awaiting payment and 4 joined, each with its own text
		// colour. Any other value gives empty text and leaves the colour from a recycled row in
		// place.
		int status = result.getLeague_Status();
		if (status == 0) {
			statusText = "申请中";
			tvType.setTextColor(0xfffb0000);
		} else if (status == 1) {
			statusText = "自创建";
			tvType.setTextColor(0xff4880df);
		} else if (status == 2) {
			statusText = "待审核";
			tvType.setTextColor(0xffe8730c);
		} else if (status == 3) {
			statusText = "待缴费";
			tvType.setTextColor(Color.BLACK);
		} else if (status == 4) {
			statusText = "已加入";
			tvType.setTextColor(0xff349f2d);
		}
		tvType.setText(statusText);
		return viewHolder.getConvertView();
	}

}
