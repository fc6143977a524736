/*
 * Binds BedroomReview items into list_review_item rows: author name, converted time, review text,
 * a circular avatar and up to three thumbnails taken from a pipe-separated file path. The row
 * position is stored as the id of the report text and the thumbnail views, so their click handlers
 * can find the item again. Thumbnails open PicsActivity at the tapped index, and the report text
 * opens ReportActivity with the dormitory id, ads id and a type chosen by the constructor's flag.
 * Both handlers cast the context to BaseActivity, so the adapter must be hosted by one.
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
import com.jallaza.moonship.model.BedroomReview;
import com.jallaza.moonship.ui.activity.common.PicsActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.List;

public class BedroomReviewListAdapter<T> extends CommonAdapter<T> {

    private int ivPic[] = {R.id.ivPicOne, R.id.ivPicTwo, R.id.ivPicThree};
    private Context context;
    /**
     * Set once in the constructor; only the report handler reads it, to choose the type sent to
     * ReportActivity.
     */
    private int flag;

    public BedroomReviewListAdapter(Context context, List<T> mDatas, int flag) {
        super(context, mDatas);
        this.flag = flag;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_review_item, position);
        final BedroomReview result = (BedroomReview) getItem(position);
        viewHolder.setText(R.id.tvUserName, result.getCreateUserName());
        viewHolder.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
        viewHolder.setText(R.id.tvName, result.getDormitory_ReviewContent());

        final TextView tvReport = viewHolder.getView(R.id.tvReport);
        // Each bind writes the current row position into the view id, so the listener created
        // below resolves the item this row now shows.
        tvReport.setId(position);
        final ImageView ivPicOne = viewHolder.getView(R.id.ivPicOne);
        final ImageView ivPicTwo = viewHolder.getView(R.id.ivPicTwo);
        final ImageView ivPicThree = viewHolder.getView(R.id.ivPicThree);
        // All three thumbnails share the row position; the tapped slot comes from the index each
        // picClick stores.
        ivPicOne.setId(position);
        ivPicTwo.setId(position);
        ivPicThree.setId(position);
        ivPicOne.setOnClickListener(new picClick(0));
        ivPicTwo.setOnClickListener(new picClick(1));
        ivPicThree.setOnClickListener(new picClick(2));

        // Concatenating with an empty string passes a null logo to Glide as the text "null" rather
        // than as a null model.
        Glide.with(mContext)
                .load("" + result.getLogo())
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_nopic_person)
                .error(R.drawable.ic_nopic_person)
                .into((ZhudiCircularImage) viewHolder.getView(R.id.iv));

        String pic = result.getFilePath();
        if (!ZhudiStrUtil.isEmpty(pic)) {
            getPicArray(pic);
            String[] picArray1;
            // A path with no pipe counts as one picture. For example, "a.jpg|b.jpg|c.jpg|d.jpg"
            // splits into four entries, and only the first three are loaded below.
            if (pic.contains("|")) {
                picArray1 = pic.split("\\|");
            } else {
                picArray1 = new String[]{pic};
            }
            for (int i = 0; i < picArray1.length && i < 3; i++) {
                Glide.with(mContext)
                        .load(picArray1[i])
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.ic_no_select_pic)
                        .error(R.drawable.ic_no_select_pic)
                        .into((ImageView) viewHolder.getView(ivPic[i]));
            }
            // With one entry, slot 0 is made visible and slots 1 and 2 are made invisible.
            int length = picArray1.length;
            for (int i = 0; i < 3; i++) {
                if (i < length) {
                    viewHolder.visible(ivPic[i]);
                } else {
                    viewHolder.invisible(ivPic[i]);
                }
            }

            viewHolder.visible(R.id.lilyPic);
        } else {
            // An empty path hides the whole picture container.
            viewHolder.gone(R.id.lilyPic);
        }
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position stored on the view at bind time selects the item straight from
                // mDatas.
                int i = tvReport.getId();
                BedroomReview result = (BedroomReview) mDatas.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", result.getDormitory_ID());
                bundle.putString("AdsID", result.getDormitory_AdsID());
                // A flag of 1 sends type 222; any other value, including 0, sends 22.
                if (flag == 1) {
                    bundle.putInt("type", 222);
                } else {
                    bundle.putInt("type", 22);
                }
                ((BaseActivity) mContext).startSelfActivity(mContext, ReportActivity.class, bundle);
            }
        });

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
            // The viewer receives the slot index under "postion" and the item's full picture array
            // under "message".
            bundle.putInt("postion", i);
            bundle.putSerializable("message", getPicArray(((BedroomReview) getItem(v.getId())).getFilePath()));
            ((BaseActivity) context).startSelfActivity(context, PicsActivity.class, bundle);
        }
    }
}
