/*
 * Toggles the selection of the tapped fee item in ExamNoPaymentFragment's list and redraws it;
 * unlike the channel list, any number of items can be selected.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;

import java.util.Iterator;

class NoPaymentItemClickListener implements AdapterView.OnItemClickListener{

	final ExamNoPaymentFragment fragment;
	
	NoPaymentItemClickListener(ExamNoPaymentFragment fragment){
		this.fragment = fragment;
	}
	
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be DrvFeeFlow for this cast to work.
		DrvFeeFlow tempData = (DrvFeeFlow) fragment.adapter.getItem(position);
		tempData.setSelect(!tempData.isSelect());
		fragment.adapter.notifyDataSetChanged();
		// 查找第一条选中的记录（结果未使用）
		Iterator iterator = fragment.adapter.getItemList().iterator();
		while(iterator.hasNext() && !((DrvFeeFlow) iterator.next()).isSelect()){
		}
	}

}
