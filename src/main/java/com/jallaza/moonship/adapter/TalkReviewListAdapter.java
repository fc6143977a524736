/*
 * Binds TalkReview records to list_review_item rows: user name, formatted time, content text, a
 * circular avatar, up to three pictures from a "|"-separated path string, and a report link. The
 * report view's id is set to the row position. Its click reads the item from mDatas at that id and
 * opens ReportActivity with the talk id, the AdsId given at construction, and a type of 33. The
 * context must be a BaseActivity, because the click handler casts it to one.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.TalkReview;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * @description: 评论列表adapter
 */

public class TalkReviewListAdapter<T> extends CommonAdapter<T> {
    /**
     * Given once at construction and forwarded unchanged in every report bundle from this list.
     */
    private String AdsId;

    public TalkReviewListAdapter(Context context, List<T> mDatas, String AdsId) {
        super(context, mDatas);
        this.AdsId = AdsId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.list_review_item, position);
        TalkReview result = (TalkReview) getItem(position);
        viewHolder.setText(R.id.tvUserName, result.getCreateUserName());
        viewHolder.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
        viewHolder.setText(R.id.tvName, result.getTalk_ReviewContent());
        final TextView tvReport = viewHolder.getView(R.id.tvReport);
        // Recycled rows are rebound with a new position, so the id is rewritten on every bind and
        // the click handler reads it back.
        tvReport.setId(position);
        Glide.with(mContext)
                .load("" + result.getLogo()).centerCrop().thumbnail(0.1f).placeholder
                (R.drawable.ic_nopic_person).error(R.drawable.ic_nopic_person)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
        String pic = result.getFilePath();
        if (!ZhudiStrUtil.isEmpty(pic)) {
            final String[] picArray;
            // The pipe is escaped because split takes a regex; a path with no pipe becomes a
            // one-element array.
            if (pic.contains("|")) {
                picArray = pic.split("\\|");
            } else {
                picArray = new String[]{pic};
            }
            // Only the first three paths are loaded, one for each of the image views in ivPic.
            for (int i = 0; i < picArray.length; i++) {
                if (i < 3) {
                    Glide.with(mContext)
                            .load(picArray[i]).thumbnail(0.1f).placeholder(R.drawable
                            .ic_no_select_pic).error(R.drawable.ic_no_select_pic)
                            .into((ImageView) viewHolder.getView(ivPic[i]));
                }
            }
            //滚动时显示控制
            int length = picArray.length;
            // For example, one path leaves slot 0 visible and slots 1 and 2 invisible, which hides
            // stale images while keeping the spacing.
            for (int i = 0; i < ivPic.length; i++) {
                if (i < length) {
                    viewHolder.visible(ivPic[i]);
                } else {
                    viewHolder.invisible(ivPic[i]);
                }
            }
            viewHolder.visible(R.id.lilyPic);
        } else {
            // With no pictures the whole picture strip is removed rather than left blank.
            viewHolder.gone(R.id.lilyPic);
        }
        // A new listener replaces the old one on each bind; it reads the row from the view id at
        // click time, not from the captured result.
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = tvReport.getId();
                // Reads mDatas directly by the stored position, so this index has to stay in range
                // of the current list.
                TalkReview result = (TalkReview) mDatas.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", result.getTalk_ID());
                bundle.putString("AdsID", AdsId);
                bundle.putInt("type", 33);
                ((BaseActivity) mContext).startSelfActivity(mContext,
                        ReportActivity.class, bundle);
            }
        });
        return viewHolder.getConvertView();
    }

    /**
     * Picture view ids in slot order, indexed by the loops above.
     */
    private int[] ivPic = new int[]{R.id.ivPicOne, R.id.ivPicTwo, R.id.ivPicThree};

}
