/*
 * Dialog handler on the online fix screen. It broadcasts a finish-self signal, opens the person
 * detail screen with the activity's total accident entity, and finishes the online fix activity.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class OnlineFixNextListener implements DialogButtonListener {

	final OnlineFixActivity activity;
	
	OnlineFixNextListener(OnlineFixActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		
		ShouldFinishSelfGlobalBroadcastReceiver.send(activity);
		activity.startActivity(new Intent(activity, CollectPersonDetailActivity.class)
    	            .putExtra("entity", activity.totalAccident));
    	activity.finish();
		return true;
	}

}
