/*
 * Fills list_news_item rows from Sport records in one of two modes, chosen by a flag fixed at
 * construction. Mode 0 hides tvOther and shows the activity period, the sign-up period and the
 * organizer. Any other flag value shows tvOther with the activity period, then moves the sign-up
 * period, the initiating side and the challenging side down into the next three fields. Each time
 * passes through StringUtils.changeTime, and start and end are joined with "至". The poster image
 * loads last through Glide.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Sport;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;

import java.util.List;

/**
 * @className: SportListAdapter
 * @description: 正在运动中的Adapter
 */

public class SportListAdapter<T> extends CommonAdapter<T> {
    /**
     * Only the value 0 is tested, so any nonzero value selects the second mode.
     */
    int flag = 0;//0为运动和运动过的，1为最新发起和应战

    public SportListAdapter(Context context, List<T> mDatas, int flag) {
        super(context, mDatas);
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.list_news_item, position);
        Sport result = (Sport) getItem(position);
        viewHolder.setText(R.id.tvName, result.getSports_Name());
        if (flag == 0) {//为运动和运动过的
            // Visibility is set in both branches, so a recycled row from the other mode never
            // keeps the wrong state.
            viewHolder.invisible(R.id.tvOther);
            viewHolder.setText(R.id.tvActivityTime, mContext.getString(R.string
                    .mass_detail_new_activity_time) + StringUtils.changeTime(result
                    .getSports_Start()) + "至" + StringUtils.changeTime(result.getSports_Finish()));
            viewHolder.setText(R.id.tvSignUpTime, mContext.getString(R.string
                    .mass_detail_new_signup_time) + StringUtils.changeTime(result
                    .getSports_SignStart()) + "至" + StringUtils.changeTime(result
                    .getSports_SignFinish()));
            viewHolder.setText(R.id.tvCompany, mContext.getString(R.string
                    .mass_exercise_company) + result.getSports_Organizer());
        } else {//为最新发起和应战
            // This branch rewrites all four text fields, so no text survives from a row bound in
            // mode 0.
            viewHolder.visible(R.id.tvOther);
            viewHolder.setText(R.id.tvOther, mContext.getString(R.string
                    .mass_detail_new_activity_time) + StringUtils.changeTime(result
                    .getSports_Start()) + "至" + StringUtils.changeTime(result.getSports_Finish()));
            // In this mode the labels shift down: tvActivityTime carries the sign-up period, and
            // tvSignUpTime and tvCompany carry the two opposing sides.
            viewHolder.setText(R.id.tvActivityTime, mContext.getString(R.string
                    .mass_detail_new_signup_time) + StringUtils.changeTime(result
                    .getSports_SignStart()) + "至" + StringUtils.changeTime(result
                    .getSports_SignFinish()));
            viewHolder.setText(R.id.tvSignUpTime, "发起方:" + result.getSports_Invite());
            viewHolder.setText(R.id.tvCompany, "应战方:" + result.getSports_Invite2());
        }
        // A null poster URL becomes the text "null" through the "" + prefix; the list placeholder
        // covers both loading and failure.
        Glide.with(mContext)
                .load("" + result.getSports_PosterURL()).centerCrop().thumbnail(0.1f).placeholder
                (R.drawable.ic_nopic_list).error(R.drawable.ic_nopic_list)
                .into((ImageView) viewHolder.getView(R.id.ivPic));
        return viewHolder.getConvertView();
    }
}
