/*
 * Fills the money-detail row layout from each MoneyDetail with the payment type, a signed amount
 * and a formatted creation time. Every item is cast to MoneyDetail, so the list must hold only
 * that type.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jallaza.moonship.R;
import com.jallaza.moonship.model.MoneyDetail;
import com.jallaza.moonship.utils.StringUtils;
import com.zhudi.develop.adapter.CommonAdapter;
import com.zhudi.develop.adapter.ViewHolder;

import java.util.List;

/**
 * 资金明细适配器
 */
public class MassDetailMoneyAdapter<T> extends CommonAdapter<T> {

	public MassDetailMoneyAdapter(Context context, List<T> mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				R.layout.list_mass_detail_money_item, position);
		MoneyDetail result = (MoneyDetail) getItem(position);
		viewHolder.setText(R.id.tvName, result.getPaymentType());
		String money = result.getMoneySum();
		// Is_Income of 0 gives a minus sign and any other value a plus, placed after the currency
		// sign, so a sum of "20.00" with Is_Income 0 shows as "￥-20.00".
		viewHolder.setText(
				R.id.tvContent,
				"￥" + (result.getIs_Income() == 0 ? "-" : "+") + money);
		viewHolder.setText(R.id.tvDate,
				StringUtils.changeTime(result.getCreateDate()));
		return viewHolder.getConvertView();
	}

}
