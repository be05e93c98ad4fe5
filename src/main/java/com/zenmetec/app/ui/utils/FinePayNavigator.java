/*
 * Turns the outcome of a fine-payment list request into navigation: success opens
 * VehIllegalListActivity with the loaded data as the "entity" extra, and error opens it with no
 * extra.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.content.Intent;

import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.activity.pay.VehIllegalListActivity;

import org.apache.commons.lang3.StringUtils;

class FinePayNavigator implements FinePayTask.FinePayCallback {
	private final Context context;

	FinePayNavigator(Context context) {
		this.context = context;
	}

	@Override
	public void onFinePayLoaded(FinePayData data) {
		Intent intent = new Intent(this.context, VehIllegalListActivity.class);
		intent.putExtra("entity", data);
		context.startActivity(intent);
	}

	@Override
	public void onFinePayError(String text) {
		// A null or empty message skips the toast, but the list screen still opens.
		if (!StringUtils.isEmpty(text)) {
			ToastUtils.showToast(context, text);
		}
		Intent intent = new Intent(this.context, VehIllegalListActivity.class);
		context.startActivity(intent);
	}
}
