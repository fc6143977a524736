/*
 * Renders each Bedroom into the same row layout that MyMassListAdapter uses, filling
 * label-prefixed fields with dormitory data. The tvType label shows the membership status as both
 * text and colour. Items are cast to Bedroom.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Bedroom;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 我的宿舍名称列表适配器
 */
public class MyBedroomListAdapter<T> extends CommonAdapter<T> {

	public MyBedroomListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_my_mass_item, position);
		Bedroom result = (Bedroom) getItem(position);
		Glide.with(mContext).load("" + result.getDormitory_Logo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_mass)
				.error(R.drawable.ic_nopic_mass)
				.into((ZhudiCircularImage) viewHolder.getView(R.id.ivPic));
		// Dormitory rows have no name line, so that view is removed from the shared layout.
		viewHolder.gone(R.id.tvName);
		viewHolder.setText(R.id.tvShezhang,
				mContext.getString(R.string.bedroom_list_zhang)
						+ result.getDormitory_PIC());
		viewHolder.setText(R.id.tvFans,
				mContext.getString(R.string.bedroom_list_fans)
						+ result.getDormitory_Fans());
		viewHolder.setText(R.id.tvPersonNumber,
				mContext.getString(R.string.bedroom_list_person_numer)
						+ result.getDormitory_Members());
		viewHolder.setText(R.id.tvRank,
				mContext.getString(R.string.bedroom_list_rank)
						+ result.getDormitory_Race());
		viewHolder.setText(R.id.tvMobile,
				mContext.getString(R.string.bedroom_list_mobile)
						+ result.getDormitory_PICTel());
		TextView tvType = viewHolder.getView(R.id.tvType);
		String statusText = "";
		// Status values 0 to 3 map to applying, self-created, pending review and joined, each with
		// its own text colour. Any other value leaves the text empty and keeps whatever colour the
		// recycled view last had.
		int status = result.getDormitory_Status();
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
			statusText = "已加入";
			tvType.setTextColor(0xff349f2d);
		}
		tvType.setText(statusText);
		return viewHolder.getConvertView();
	}

}
