/*
 * Forwards each page request from a paging control straight to the activity's queryHdList, passing
 * the requested page index unchanged.
 */
package com.zenmetec.app.ui.picknumber;

import com.zenmetec.app.ui.utils.callback.OnPageRequestListener;

class PickNumberIndexListener implements OnPageRequestListener {
	final PickNumberReleaseActivity activity;

	PickNumberIndexListener(PickNumberReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequest(int pageIndex) {
		activity.queryHdList(pageIndex);
	}
}
