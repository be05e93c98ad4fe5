/*
 * Handles a tap on a collected record. The record becomes the activity's selected record, and its
 * number is copied into the static fields of both accident managers. Fields from the record and
 * from the activity go onto the shared accident entity, then the next screen opens.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.accident.AccidentManager2;

class CollectRecordItemClickListener implements AdapterView.OnItemClickListener {

	final CollectRecordListActivity activity;
	
	CollectRecordItemClickListener(CollectRecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.selectedRecord = activity.records.get(paramInt);
        AccidentManager2.accidentNumber = activity.selectedRecord.getJbbh();
        AccidentManager.accidentNo = activity.selectedRecord.getJbbh();

        activity.accidentEntity.clfs = activity.selectedRecord.getClfs();
        activity.accidentEntity.fzjg = activity.issuingOffice;
        activity.accidentEntity.sfshxczp = activity.selectedRecord.getSfshxczp();

        // The entity's police check picks the route: police users go through navigateForRecord,
        // and everyone else through navigateForRecordStatus.
        if (activity.accidentEntity.isPolice()) {
            activity.navigateForRecord(activity.selectedRecord);
        } else {
        	activity.navigateForRecordStatus(activity.selectedRecord);
        }
	}

}
