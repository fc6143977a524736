/*
 * Grid adapter that binds each Mass item into griditem_home_item, with its league logo in a
 * circular image and the league name beneath it. Every item must be a Mass instance, because
 * getView casts it.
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

public class HomeMassGridAdapter<T> extends CommonAdapter<T> {

    public HomeMassGridAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.griditem_home_item, position);
        Mass result = (Mass) getItem(position);
        // The logo is center-cropped and a one-tenth-size thumbnail is shown first; ic_nopic_mass
        // appears while loading and on failure.
        Glide.with(mContext)
                .load("" + result.getLeague_Logo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_mass)
                .error(R.drawable.ic_nopic_mass)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
        viewHolder.setText(R.id.tvName, result.getLeague_Name());
        return viewHolder.getConvertView();
    }
}
