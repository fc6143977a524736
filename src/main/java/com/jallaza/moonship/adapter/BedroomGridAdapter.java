/*
 * Grid adapter that binds each Bedroom into the griditem_home_item layout, with its logo in a
 * circular image and its name beneath it. Every item must be a Bedroom instance, because getView
 * casts it.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Bedroom;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

public class BedroomGridAdapter<T> extends CommonAdapter<T> {

    public BedroomGridAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.griditem_home_item, position);
        Bedroom result = (Bedroom) getItem(position);
        // The logo is center-cropped and a thumbnail at one tenth of full size is shown first;
        // ic_nopic_bedroom appears while loading and on failure.
        Glide.with(mContext)
                .load("" + result.getDormitory_Logo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_bedroom)
                .error(R.drawable.ic_nopic_bedroom)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
        viewHolder.setText(R.id.tvName, result.getDormitory_Name());
        return viewHolder.getConvertView();
    }
}
