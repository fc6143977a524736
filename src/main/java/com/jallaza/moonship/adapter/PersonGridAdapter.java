/*
 * Fills each home grid cell with a User's avatar in a circular image and the user's alias; items
 * are cast to User.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.User;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 社团人员网格适配器
 */
public class PersonGridAdapter<T> extends CommonAdapter<T> {

	public PersonGridAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.griditem_home_item, position);
		User result = (User) getItem(position);
		// Placeholder and error image are both the no-picture person drawable, so a cell shows it
		// while loading and if the load fails; thumbnail(0.1f) displays a tenth-size version
		// first.
		Glide.with(mContext).load("" + result.getLogo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_person)
				.error(R.drawable.ic_nopic_person)
				.into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
		viewHolder.setText(R.id.tvName, result.getAlias());
		return viewHolder.getConvertView();
	}

}
