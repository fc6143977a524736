/*
 * Shows each User as a list row with a circular avatar, the alias, and label-prefixed gender,
 * charisma and fan count; items are cast to User.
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
 * 人员列表适配器
 */
public class PersonListAdapter<T> extends CommonAdapter<T> {

	public PersonListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_person_item, position);
		User result = (User) getItem(position);
		// The person placeholder doubles as the error image, and "" + turns a null logo into the
		// string "null" rather than passing null to Glide.
		Glide.with(mContext).load("" + result.getLogo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_person)
				.error(R.drawable.ic_nopic_person)
				.into((ZhudiCircularImage) viewHolder.getView(R.id.ivPic));
		viewHolder.setText(R.id.tvName, result.getAlias());
		// The raw value is appended directly after the localized label, with no mapping or
		// formatting, so the displayed text is exactly the label followed by whatever the model
		// returns.
		viewHolder.setText(R.id.tvSex, mContext.getString(R.string.person_list_sex)
				+ result.getGender());
		viewHolder.setText(R.id.tvRank, mContext.getString(R.string.person_list_rank)
				+ result.getCharisma());
		viewHolder.setText(R.id.tvFans, mContext.getString(R.string.person_list_fans)
				+ result.getFans());
		return viewHolder.getConvertView();
	}

}
