/*
 * List adapter that binds each Bedroom into a list_mass_item row: a circular logo and six text
 * lines. Each line is built by putting a label in front of a field value; the name label is a
 * literal and the other five come from string resources. Every item must be a Bedroom instance,
 * because getView casts it.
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

public class BedroomListAdapter<T> extends CommonAdapter<T> {

    public BedroomListAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_mass_item, position);
        Bedroom result = (Bedroom) getItem(position);
        // This list uses the ic_nopic_mass drawable, not the bedroom one, as its placeholder and
        // error image.
        Glide.with(mContext)
                .load("" + result.getDormitory_Logo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_mass)
                .error(R.drawable.ic_nopic_mass)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.ivPic));
        // The name line is the literal label followed by Dormitory_Name, for example the label
        // followed by "A101".
        viewHolder.setText(R.id.tvName, "寝室名称:" + result.getDormitory_Name());
        // Each label is joined directly to the raw field value, so a null field shows as the text
        // "null".
        viewHolder.setText(R.id.tvShezhang, mContext.getString(R.string.bedroom_list_zhang) + result.getDormitory_PIC());
        viewHolder.setText(R.id.tvFans, mContext.getString(R.string.bedroom_list_fans) + result.getDormitory_Fans());
        viewHolder.setText(R.id.tvPersonNumber, mContext.getString(R.string.bedroom_list_person_numer) + result.getDormitory_Members());
        viewHolder.setText(R.id.tvRank, mContext.getString(R.string.bedroom_list_rank) + result.getDormitory_Charisma());
        viewHolder.setText(R.id.tvMobile, mContext.getString(R.string.bedroom_list_mobile) + result.getDormitory_PICTel());
        return viewHolder.getConvertView();
    }
}
