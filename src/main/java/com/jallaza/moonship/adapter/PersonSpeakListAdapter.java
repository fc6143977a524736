/*
 * Fills each personal-post row's three picture slots with the same constant image, using the
 * bedroom menu icon as both placeholder and error image. Items are cast to News.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.News;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;

import java.util.List;

/**
 * 个人说说列表适配器
 */
public class PersonSpeakListAdapter<T> extends CommonAdapter<T> {

	public PersonSpeakListAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_person_speak_item, position);
		News item = (News) getItem(position);
		String picUrl = "http://www.xpgod.com/uploadfile/2014/0924/20140924015244731.png";
		// All three loads share the placeholder, the error image and a tenth-size thumbnail;
		// centerCrop fills each slot and crops the image edges to fit.
		Glide.with(mContext).load(picUrl).centerCrop().thumbnail(0.1f)
				.placeholder(R.drawable.ic_menu_bedroom_off)
				.error(R.drawable.ic_menu_bedroom_off)
				.into((ImageView) viewHolder.getView(R.id.ivPicOne));
		Glide.with(mContext).load(picUrl).centerCrop().thumbnail(0.1f)
				.placeholder(R.drawable.ic_menu_bedroom_off)
				.error(R.drawable.ic_menu_bedroom_off)
				.into((ImageView) viewHolder.getView(R.id.ivPicTwo));
		Glide.with(mContext).load(picUrl).centerCrop().thumbnail(0.1f)
				.placeholder(R.drawable.ic_menu_bedroom_off)
				.error(R.drawable.ic_menu_bedroom_off)
				.into((ImageView) viewHolder.getView(R.id.ivPicThree));
		// No slot's visibility is changed here, so every row shows all three picture views.
		return viewHolder.getConvertView();
	}

}
