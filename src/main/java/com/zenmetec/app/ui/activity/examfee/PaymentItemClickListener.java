/*
 * Row taps on the handled fee list in ExamPaymentFragment do nothing; that screen acts only
 * through the continue-pay and ticket views in each row.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.view.View;
import android.widget.AdapterView;

/**
 * 单条记录点击事件
 */
class PaymentItemClickListener implements AdapterView.OnItemClickListener {

	final  ExamPaymentFragment fragment;

	PaymentItemClickListener(ExamPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
