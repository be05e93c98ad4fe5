/*
 * Click listener bound to an ExamAddressAdapter; a click only shows a toast using the adapter's
 * package-visible context.
 */
package com.zenmetec.app.ui.adapter.calendar.exam;

import android.view.View;

import com.zenmetec.app.ui.utils.ToastUtils;

class BaiduMapClickListener implements View.OnClickListener{
	final ExamAddressAdapter adapter;

	BaiduMapClickListener(ExamAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ToastUtils.showToast(adapter.context, "will go to baiduMap...");
	}
}
