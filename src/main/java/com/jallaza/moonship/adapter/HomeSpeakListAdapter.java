/*
 * Binds AllSpeak items into list_home_speak_item rows, taking every shown value from the nested
 * TalkMain: avatar, alias, converted time, content, view, like and review counts, and up to three
 * thumbnails from a pipe-separated file path. The row position is stored on each thumbnail view so
 * a tap can find the item again and open PicsActivity at the tapped index. The context saved in
 * the constructor is cast to BaseActivity when a thumbnail is tapped, so the adapter must be
 * hosted by one.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.AllSpeak;
import com.jallaza.moonship.model.TalkMain;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

public class HomeSpeakListAdapter<T> extends CommonAdapter<T> {
    private int ivPic[] = {R.id.ivPicOne, R.id.ivPicTwo, R.id.ivPicThree};
    private Context context;

    public HomeSpeakListAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_home_speak_item, position);
        AllSpeak result = (AllSpeak) getItem(position);
        // Every field below is read from this nested object, so it must be non-null for each item.
        TalkMain main = result.getTalkMain();
        Glide.with(mContext)
                .load("" + main.getLogo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_person)
                .error(R.drawable.ic_nopic_person)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
        viewHolder.setText(R.id.tvUserName, main.getAlias());
        String time = StringUtils.changeTime(main.getCreateDate());
        viewHolder.setText(R.id.tvTime, time);
        viewHolder.setText(R.id.tvName, main.getTalk_Content());
        // Counts are concatenated into fixed labels; for example, 12 views shows as "浏览 (12)".
        viewHolder.setText(R.id.tvLiulanNumber, "浏览 (" + main.getViews() + ")");
        viewHolder.setText(R.id.tvZanNumber, "点赞 " + main.getLikeNum());
        viewHolder.setText(R.id.tvCommentNumber, "评论 " + main.getReviewNum());

        final ImageView ivPicOne = viewHolder.getView(R.id.ivPicOne);
        final ImageView ivPicTwo = viewHolder.getView(R.id.ivPicTwo);
        final ImageView ivPicThree = viewHolder.getView(R.id.ivPicThree);
        // All three thumbnails carry the same row position; the tapped slot comes from the index
        // each picClick stores.
        ivPicOne.setId(position);
        ivPicTwo.setId(position);
        ivPicThree.setId(position);
        ivPicOne.setOnClickListener(new picClick(0));
        ivPicTwo.setOnClickListener(new picClick(1));
        ivPicThree.setOnClickListener(new picClick(2));

        String pic = main.getFilePath();
        if (!ZhudiStrUtil.isEmpty(pic)) {
            // A path with no pipe gives one entry. For example, "a.jpg|b.jpg" gives two, which
            // load into the first two slots; entries beyond three are ignored.
            String[] picArray = getPicArray(pic);
            for (int i = 0; i < picArray.length && i < 3; i++) {
                Glide.with(mContext)
                        .load(picArray[i])
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.ic_no_select_pic)
                        .error(R.drawable.ic_no_select_pic)
                        .into((ImageView) viewHolder.getView(ivPic[i]));
            }
            // With two entries, slots 0 and 1 are made visible and slot 2 is made invisible; an
            // empty path instead hides the whole container.
            int length = picArray.length;
            for (int i = 0; i < 3; i++) {
                if (i < length) {
                    viewHolder.visible(ivPic[i]);
                } else {
                    viewHolder.invisible(ivPic[i]);
                }
            }
            viewHolder.visible(R.id.lilyPic);
        } else {
            viewHolder.gone(R.id.lilyPic);
        }
        return viewHolder.getConvertView();
    }

    /**
     * Splits a pipe-separated path into entries; a path without a pipe becomes a one-element
     * array. The path must be non-null, because contains is called on it directly.
     */
    private String[] getPicArray(String pic) {
        String[] picArray;
        if (pic.contains("|")) {
            picArray = pic.split("\\|");
        } else {
            picArray = new String[]{pic};
        }
        return picArray;
    }

    /**
     * Listener for one thumbnail slot. It keeps the slot index and takes the row position from the
     * id of the clicked view.
     */
    class picClick implements View.OnClickListener {
        int i;

        public picClick(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("postion", i);
            // The full array is rebuilt from the item's TalkMain file path at tap time, and the
            // slot index goes under "postion".
            bundle.putSerializable("message", getPicArray(((AllSpeak) getItem(v.getId())).getTalkMain().getFilePath()));
            ((BaseActivity) context).startSelfActivity(context, PicsActivity.class, bundle);
        }
    }
}
