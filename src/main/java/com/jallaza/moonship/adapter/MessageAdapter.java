/*
 * Lists SiMessage entries, bolding the text of those not yet viewed and showing the sender alias
 * and a formatted time. When flag is 0, each row shows a comment control. Tapping it calls back
 * into MyMessageActivity with the sender's user id and alias, so in that mode the context must be
 * that activity.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaza.moonship.R;
import com.jallaza.moonship.model.SiMessage;
import com.jallaza.moonship.ui.activity.menu.MyMessageActivity;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter<T> extends CommonAdapter<T> {

	/**
	 * 0 shows the comment control in every row; any other value hides it.
	 */
	private int flag;

	public MessageAdapter(int flag, Context context, List<T> mDatas) {
		super(context, mDatas);
		this.flag = flag;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_message_item, position);
		SiMessage result = (SiMessage) getItem(position);
		final TextView tvComment = viewHolder.getView(R.id.tvComment);
		final TextView content = viewHolder.getView(R.id.tvName);
		tvComment.setId(position);
		// Is_View of 1 gives normal weight, and any other value, including 0, draws the text bold.
		// Both branches set the typeface, so a recycled view never keeps the last row's style.
		if (result.getIs_View() == 1) {
			content.setTypeface(Typeface.DEFAULT);
		} else {
			content.setTypeface(Typeface.DEFAULT_BOLD);
		}
		content.setText(result.getMessage_Content());
		viewHolder.setText(R.id.tvType, "发送方:" + result.getAlias());
		viewHolder
				.setText(R.id.tvTime, StringUtils.changeTime(result.getCreateDate()));
		if (flag == 0) {
			viewHolder.visible(R.id.tvComment);
		} else {
			viewHolder.gone(R.id.tvComment);
		}
		// The row index comes from v.getId(), which was set to the position above.
		tvComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MyMessageActivity) mContext).selectShow(
						((SiMessage) getItem(v.getId())).getUserID(),
						((SiMessage) getItem(v.getId())).getAlias());
			}
		});
		return viewHolder.getConvertView();
	}

}
