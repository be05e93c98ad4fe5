/*
 * Handles the home index load result. It stores the result on Home1Activity and in AppUserContext,
 * and broadcasts it within the app package. It then refreshes the counts and ends the
 * pull-to-refresh animation. After 50 ms it posts RefreshDataRunnable, which sends the
 * data-refresh broadcast.
 */
package com.zenmetec.app.ui.activity.home;

import android.content.Intent;
import android.os.Handler;

import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;

class HomeDataCallback implements ResultCallback {
	
	final Home1Activity activity;

	HomeDataCallback(Home1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDataResult(int c, Object r) {
		// Any result that is not an IAppIndexResult, including null, clears the stored index, and
		// the global copy assigned below is cleared too. The counts and the refresh completion
		// then still run.
		if(r == null || !(r instanceof IAppIndexResult)) {
			activity.indexResult = null;
		} else {
			activity.indexResult = (IAppIndexResult)r;
			Intent indexResultIntent = new Intent("com.zenmetec.app.ui.activity.home.homedatahasrefresh.action");
			indexResultIntent.putExtra("entity", activity.indexResult);
			indexResultIntent.setPackage(activity.getPackageName());
			activity.sendBroadcast(indexResultIntent);
		}
		AppUserContext.appIndexResult = activity.indexResult;
		
		activity.refreshIndexCounts();
		activity.refreshLayout.onRefreshComplete();
		activity.sendBroadcast(new Intent("vehicle_changed"));

		new Handler().postDelayed(new RefreshDataRunnable(this), 50L);
	}
	
	@Override
	public void onMessageResult(int code, String msg) {
		ToastUtils.showToast(activity, msg == null ? "服务异常" : msg);
		activity.refreshLayout.clearAnimation();
	}
}
