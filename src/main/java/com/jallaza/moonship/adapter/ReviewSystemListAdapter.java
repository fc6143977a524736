/*
 * Binds each review record to a list_review_item row: user name, formatted time, content text, a
 * circular avatar, and up to three thumbnails taken from a "|"-separated file path string. Each
 * thumbnail view is given the row position as its view id and a picClick listener holding its slot
 * index. On a tap the listener looks the item up again by that id, splits its path once more with
 * getPicArray, and opens PicsActivity with the slot index and the full path array. The context
 * passed in has to be a BaseActivity, because the click handler casts it to one.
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
import com.jallaza.moonship.model.ReviewSystem;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

/**
 * @description: 评论列表adapter
 */

public class ReviewSystemListAdapter<T> extends CommonAdapter<T> {
    /**
     * Kept so the click handler can cast it to BaseActivity and start the picture activity from
     * it.
     */
    private Context context;

    public ReviewSystemListAdapter(Context context, List<T> mDatas) {
        super(context, mDatas);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.list_review_item, position);
        // The list must hold ReviewSystem items whatever T is, or this cast throws
        // ClassCastException.
        ReviewSystem result = (ReviewSystem) getItem(position);
        viewHolder.setText(R.id.tvUserName, result.getCreateUserName());
        viewHolder.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
        viewHolder.setText(R.id.tvName, result.getSystem_ReviewContent());
        ImageView ivPicOne = viewHolder.getView(R.id.ivPicOne);
        ImageView ivPicTwo = viewHolder.getView(R.id.ivPicTwo);
        ImageView ivPicThree = viewHolder.getView(R.id.ivPicThree);
        // Rows are recycled, so the row position is written into each picture's id on every bind;
        // picClick reads it back to find the tapped item.
        ivPicOne.setId(position);
        ivPicTwo.setId(position);
        ivPicThree.setId(position);
        // The slot index (0, 1 or 2) tells PicsActivity which picture to open first.
        ivPicOne.setOnClickListener(new picClick(0));
        ivPicTwo.setOnClickListener(new picClick(1));
        ivPicThree.setOnClickListener(new picClick(2));
        // The "" + prefix turns a null logo into the text "null" rather than passing null; the
        // same person drawable serves as both placeholder and error image.
        Glide.with(mContext)
                .load("" + result.getLogo()).centerCrop().thumbnail(0.1f).placeholder
                (R.drawable.ic_nopic_person).error(R.drawable.ic_nopic_person)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));
        String pic = result.getFilePath();
        if (!ZhudiStrUtil.isEmpty(pic)) {
            final String[] picArray = getPicArray(pic);
            String[] picArray1;
            // split takes a regex, so the pipe must be escaped; for example "a.jpg|b.jpg" gives
            // two entries.
            if (pic.contains("|")) {
                picArray1 = pic.split("\\|");

            } else {
                picArray1 = new String[]{pic};
            }
            for (int i = 0; i < picArray1.length; i++) {
                // Only three image views exist, so with five paths only the first three are
                // loaded.
                if (i < 3) {
                    Glide.with(mContext)
                            .load(picArray1[i]).thumbnail(0.1f).placeholder(R.drawable
                            .ic_no_select_pic).error(R.drawable.ic_no_select_pic)
                            .into((ImageView) viewHolder.getView(ivPic[i]));
                }
            }
            //滚动时显示控制
            int length=picArray1.length;
            // Slots past the path count are made invisible rather than gone, which keeps the
            // spacing and hides images left over from a recycled row. For example, two paths leave
            // slots 0 and 1 visible and slot 2 invisible.
            for (int i = 0; i < ivPic.length; i++) {
                if(i<length){
                    viewHolder.visible(ivPic[i]);
                }else{
                    viewHolder.invisible(ivPic[i]);
                }
            }
            viewHolder.visible(R.id.lilyPic);
        } else {
            // With no paths the whole picture strip is removed from the layout.
            viewHolder.gone(R.id.lilyPic);
        }
        return viewHolder.getConvertView();
    }

    /**
     * Applies the same split rule as getView, so the indices the click handler uses match the
     * thumbnails shown.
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
     * Image view ids in slot order; index i here matches the index given to picClick.
     */
    private int[] ivPic = new int[]{R.id.ivPicOne, R.id.ivPicTwo, R.id.ivPicThree};

    /**
     * Stores the picture slot index and resolves the row from the clicked view's id at click time.
     */
    class picClick implements View.OnClickListener {
        int i;

        public picClick(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The key is spelled "postion", and whatever reads this bundle has to use that exact
            // spelling.
            bundle.putInt("postion", i);
            // Sends every path, not just the three shown, so the viewer can page past the third
            // image.
            bundle.putSerializable("message", getPicArray(((ReviewSystem) getItem(v.getId())).getFilePath()));
            ((BaseActivity) context).startSelfActivity(context, PicsActivity.class, bundle);
        }
    }
}
