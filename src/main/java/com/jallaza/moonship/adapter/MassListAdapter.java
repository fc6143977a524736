/*
 * Renders each Mass as a league list row: the logo is loaded by Glide into a circular image,
 * followed by the name and five label-prefixed fields. Every field is set again on each call, so a
 * row reused through convertView never keeps the previous item's values. Items are cast to Mass.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Mass;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 社团名称列表适配器
 */
public class MassListAdapter<T> extends CommonAdapter<T> {

	public MassListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_mass_item, position);
		Mass result = (Mass) getItem(position);
		// Prepending "" makes the argument a String even when the logo is null, which becomes the
		// text "null". Placeholder and error image are both the no-picture mass drawable, and
		// thumbnail(0.1f) shows a tenth-size version first.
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
		viewHolder.setText(R.id.tvRank,
				mContext.getString(R.string.mass_list_rank)
						+ result.getLeague_Charisma());
		viewHolder.setText(R.id.tvMobile,
				mContext.getString(R.string.mass_list_school)
						+ result.getLeague_SchoolID());
		return viewHolder.getConvertView();
	}

}
