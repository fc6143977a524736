/*
 * Binds Exercise items into list_news_item rows: name, activity period, sign-up period, organizer
 * and a poster image. Each period is a resource label followed by two converted times joined by
 * the literal "至". Every item must be an Exercise instance, because getView casts it.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Exercise;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;

import java.util.List;

public class ExerciseListAdapter<T> extends CommonAdapter<T> {

    public ExerciseListAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_news_item, position);
        Exercise result = (Exercise) getItem(position);
        viewHolder.setText(R.id.tvName, result.getActivity_Name());
        // Start and finish each pass through StringUtils.changeTime separately, giving label +
        // start + "至" + finish.
        viewHolder.setText(R.id.tvActivityTime, mContext.getString(R.string.mass_detail_new_activity_time) + StringUtils.changeTime(result.getActivity_Start()) + "至" + StringUtils.changeTime(result.getActivity_Finish()));
        viewHolder.setText(R.id.tvSignUpTime, mContext.getString(R.string.mass_detail_new_signup_time) + StringUtils.changeTime(result.getActivity_SignStart()) + "至" + StringUtils.changeTime(result.getActivity_SignFinish()));
        // The organizer value is appended directly to its label, so a null organizer shows as
        // "null".
        viewHolder.setText(R.id.tvCompany, mContext.getString(R.string.mass_exercise_company) + result.getActivity_Organizer());
        // The poster is center-cropped into a plain ImageView; ic_nopic_list appears while it
        // loads and if loading fails.
        Glide.with(mContext)
                .load("" + result.getActivity_PosterURL())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_list)
                .error(R.drawable.ic_nopic_list)
                .into((ImageView) viewHolder.getView(R.id.ivPic));
        return viewHolder.getConvertView();
    }
}
