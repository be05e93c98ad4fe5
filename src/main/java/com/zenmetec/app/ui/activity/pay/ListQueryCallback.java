/*
 * Handles the results of a ticket list query. It stops the pull-to-refresh indicator, merges the
 * returned tickets into the adapter and advances the activity's page counter. It shows the bottom
 * bar and enables the confirm button only when the list then holds at least one ticket.
 */
package com.zenmetec.app.ui.activity.pay;

import android.view.View;

import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

class ListQueryCallback implements FinePayTask.FinePayCallback {
	
	final VehIllegalListActivity activity;
	
	ListQueryCallback(VehIllegalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinePayLoaded(FinePayData data) {
		activity.listView.onRefreshComplete();
		List<FinePayData.FinePayInfo> items = activity.adapter.getItems();
		if (items == null) {
			items = new ArrayList<FinePayData.FinePayInfo>();
		}
		// A page-1 result, as after a pull-down, replaces everything shown. Results for later
		// pages are appended to the existing rows.
		if (activity.queryTask != null && activity.queryTask.getPageNum() == 1 && items != null) {
			items.clear();
		}
		items.addAll(data.getTickets());
		activity.adapter.setItems(items);
		activity.page++;
		activity.adapter.notifyDataSetChanged();
		if (items.size() > 0) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.setButtonEnabled(activity.confirmButton, true);
		} else {
			activity.bottomLayout.setVisibility(View.INVISIBLE);
			activity.setButtonEnabled(activity.confirmButton, false);
		}
	}

	@Override
	public void onFinePayError(String message) {
		// The refresh indicator is stopped on errors as well, and a toast appears only when the
		// message is non-empty.
		activity.listView.onRefreshComplete();
		if (!StringUtils.isEmpty(message)) {
			ToastUtils.showToast(activity, message);
		}
	}

}
