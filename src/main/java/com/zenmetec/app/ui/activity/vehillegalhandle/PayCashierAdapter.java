/*
 * Renders the payment-channel rows of the select-pay screen from the activity's cashierItems. Each
 * row shows the cashier name from getSytmc and a check image reflecting the item's selected flag,
 * which PayItemClickListener changes before calling notifyDataSetChanged on the activity's
 * payAdapter.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class PayCashierAdapter extends ListBaseAdapter<ISurveilConfirmCashier> {

	
	final VehIllegalSelectPayActivity selectPayActivity;
	
	PayCashierAdapter(VehIllegalSelectPayActivity activity, Context context, List<ISurveilConfirmCashier> datas) {
		super(context, datas);
		this.selectPayActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehIllegalSelectPayActivity.CashierViewHolder holder;
		if(convertView == null){
			holder = selectPayActivity.new CashierViewHolder();
			convertView = LayoutInflater.from(selectPayActivity).inflate(R.layout.veh_illegal_select_pay_item, null);
			// iconImage is cached in the holder but not set during binding.
			holder.iconImage = (ImageView) convertView.findViewById(R.id.icon_imageView);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_pay_textView);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.check_imageView);
			convertView.setTag(holder);
		}else{
			holder = (VehIllegalSelectPayActivity.CashierViewHolder) convertView.getTag();
		}
		ISurveilConfirmCashier cashier = selectPayActivity.cashierItems.get(position);
		holder.nameText.setText(cashier.getSytmc());
		
		// Both branches set the image, because a recycled row may still show the previous row's
		// check state.
		if(cashier.isSelected()){
			holder.checkImage.setImageResource(R.drawable.wf_05);
		}else{
			holder.checkImage.setImageResource(R.drawable.wf_11);
		}
		return convertView;
	}
}
