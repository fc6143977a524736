/*
 * Fills each row of the club post list from a MassSpeak, using the same row layout and label
 * formats as the dormitory list but reading the League_ fields.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;

import java.util.List;

/**
 * 社团说说列表
 */
public class MassSpeakListAdapter<T> extends CommonAdapter<T> {

    public MassSpeakListAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same recycling path: ViewHolder.get is handed convertView, and getConvertView returns
        // the resulting row.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_speak_item, position);
        // Items must be MassSpeak despite the generic T; anything else fails this cast.
        MassSpeak result = (MassSpeak) getItem(position);
        viewHolder.setText(R.id.tvName, result.getLeague_AdsTitle());
        viewHolder.setText(R.id.tvContent, result.getLeague_AdsSummary());
        viewHolder.setText(R.id.tvUserName, result.getAlias());
        // The raw CreateDate string goes through StringUtils.changeTime before it is displayed.
        viewHolder.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
        viewHolder.setText(R.id.tvLiulanNumber, "浏览 (" + result.getViews() + ")");
        viewHolder.setText(R.id.tvZanNumber, "点赞 " + result.getLikeNum());
        viewHolder.setText(R.id.tvCommentNumber, "评论 " + result.getReviewNum());
        // 没有图片时隐藏图片
        if (ZhudiStrUtil.isEmpty(result.getLeague_AdsImgURL())) {
            // Visibility is set in both branches because a reused row keeps whatever state its
            // last item left behind.
            viewHolder.gone(R.id.ivPic);
        } else {
            viewHolder.visible(R.id.ivPic);
            Glide.with(mContext)
                    .load(result.getLeague_AdsImgURL())
                    .centerCrop()
                    .placeholder(R.drawable.ic_nopic_banner)
                    .error(R.drawable.ic_nopic_banner)
                    .into((ImageView) viewHolder.getView(R.id.ivPic));
        }
        return viewHolder.getConvertView();
    }
}
