/*
 * Dialog button handler that opens the collect record list, choosing which TotalAccidentEntity to
 * pass from the current user's unit attribute.
 */
package com.zenmetec.app.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.activity.accident.police.CollectRecordListActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

class CollectRecordClickListener implements DialogButtonListener {
	
	final Activity activity;
	
	CollectRecordClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		Intent i = new Intent(activity, CollectRecordListActivity.class);

		// A unit attribute of "9" selects entity type 2, and any other value, including null,
		// selects 3. The literal comes first, so a null attribute cannot throw here.
		if("9".equals(AppUserContext.getUnitAttribute()))
		{
			activity.startActivity(i.putExtra("entity", new TotalAccidentEntity(2)));
		}
		else
		{
			activity.startActivity(i.putExtra("entity", new TotalAccidentEntity(3)));
		}
		
		return true;
	}
}
