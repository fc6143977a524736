/*
 * Lists league members with an avatar, alias and role name, and turns taps on the avatar or role
 * into calls on MassDetailPeopleActivity, so the context must be that activity. Each tappable view
 * gets the row position as its id. The listeners pass that id rather than the captured position,
 * so the activity receives the row index of the tapped member.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.ui.activity.mass.MassDetailPeopleActivity;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * 成员职务列表适配器
 */
public class PersonZhuzhiListAdapter<T> extends CommonAdapter<T> {

	public PersonZhuzhiListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_person_zhuzhi_item, position);
		User result = (User) getItem(position);
		final ZhudiCircularImage ivPic = viewHolder
				.getView(R.id.ivPic);
		final TextView tvZhuzhi = viewHolder.getView(R.id.tvZhuzhi);
		// Ids are rewritten on every getView call, so a recycled row reports the position it now
		// shows, not the one it was built for.
		ivPic.setId(position);
		tvZhuzhi.setId(position);
		Glide.with(mContext).load("" + result.getLogo()).centerCrop()
				.thumbnail(0.1f).placeholder(R.drawable.ic_nopic_person)
				.error(R.drawable.ic_nopic_person).into(ivPic);
		viewHolder.setText(R.id.tvName, result.getAlias());
		tvZhuzhi.setText(result.getAboutRoleName());
		// Avatar taps go to lookUserMessage and role taps go to changeUserPosition, each with that
		// row index.
		ivPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MassDetailPeopleActivity) mContext).lookUserMessage(ivPic.getId());
			}
		});
		tvZhuzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MassDetailPeopleActivity) mContext).changeUserPosition(tvZhuzhi.getId());
			}
		});
		return viewHolder.getConvertView();
	}

}
