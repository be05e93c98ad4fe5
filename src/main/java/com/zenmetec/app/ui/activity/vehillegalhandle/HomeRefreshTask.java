/*
 * Reloads the home screen's own-vehicle list from AppUserContext by clearing and refilling vehList
 * in place, then notifies vehAdapter.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.services.AppUserContext;

class HomeRefreshTask implements Runnable {

	final VehIllegalHandleHomeActivity homeActivity;
	
	HomeRefreshTask(VehIllegalHandleHomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void run() {
		homeActivity.vehList.clear();
		homeActivity.vehList.addAll(AppUserContext.getSimpleVehicles());
		// The header is only ever made visible here, never hidden, so an emptied list leaves it as
		// it was.
		if(!homeActivity.vehList.isEmpty()){
			homeActivity.myCarHeadView.setVisibility(View.VISIBLE);	
		}
		homeActivity.vehAdapter.notifyDataSetChanged();
	}
}
