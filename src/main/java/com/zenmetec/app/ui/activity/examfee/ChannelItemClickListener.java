/*
 * Handles taps on the payment channel list as a single-choice toggle: the tapped channel flips its
 * selected flag, every other channel is cleared, and then the adapter redraws.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.examfee.PayCashier;

import java.util.Iterator;

/**
 * 支付渠道点击事件监听器
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener{
	
	final ExamPaymentChannelActivity activity;
	ChannelItemClickListener(ExamPaymentChannelActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.cashiers == null && activity.cashiers.size()<1){
			return;
		}
		// For example, with channel 0 selected, tapping 2 leaves only 2 selected, and tapping 2
		// again leaves none, so a selection is not guaranteed.
		for(int i = 0; i < activity.cashiers.size(); i ++){
			PayCashier pc = activity.cashiers.get(i);
			if(position == i){
				pc.setSelected(!pc.isSelected());
			}else{
				pc.setSelected(false);
			}
		}
		
		activity.channelAdapter.notifyDataSetChanged();
		// 查找第一条选中的渠道（结果未使用）
		Iterator iterator = activity.cashiers.iterator();
		while(iterator.hasNext() && !((PayCashier) iterator.next()).isSelected()){
		}
	}

}
