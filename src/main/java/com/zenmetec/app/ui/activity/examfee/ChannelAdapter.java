/*
 * Binds the payment channels of ExamPaymentChannelActivity into reusable rows that show each
 * channel's name and a check mark. A row is inflated once, and its views are cached in the
 * activity's ChannelViewHolder, kept as the row's tag. ChannelItemClickListener changes the
 * selected flags and then refreshes this adapter to redraw the marks.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.examfee.PayCashier;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

/**
 * 支付渠道
 */
class ChannelAdapter extends ListBaseAdapter<PayCashier>{

	final ExamPaymentChannelActivity activity;
	ChannelAdapter(ExamPaymentChannelActivity activity,Context context, List<PayCashier> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamPaymentChannelActivity.ChannelViewHolder holder;
		if(convertView == null){
			// ChannelViewHolder is an inner class of the activity, so it needs the activity as its
			// enclosing instance.
			holder = activity.new ChannelViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.veh_illegal_select_pay_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_imageView);
			holder.titleText = (TextView) convertView.findViewById(R.id.name_pay_textView);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_imageView);
			convertView.setTag(holder);
		}else{
			holder = (ExamPaymentChannelActivity.ChannelViewHolder) convertView.getTag();
		}
		
		// The entry comes from the activity's cashiers list by position, not from the list given
		// to the constructor.
		PayCashier entity = activity.cashiers.get(position);
		holder.titleText.setText(entity.getQdmc());
		// Both branches set the image, so a reused row never keeps the mark of the channel it
		// showed before.
		if(entity.isSelected()){
			holder.checkIcon.setImageResource(R.drawable.wf_05);
		}else{
			holder.checkIcon.setImageResource(R.drawable.wf_11);
		}
		return convertView;
	}
	
	
	
	

}
