/*
 * Handles a tap in the accident reason list by returning the choice to the caller. The tapped
 * adapter item and the caller's INDEX extra go into a result intent, then the list activity
 * finishes.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;

class AccidentReasonItemClickListener implements AdapterView.OnItemClickListener {

	final AccidentReasonListActivity activity;
	
	AccidentReasonItemClickListener(AccidentReasonListActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("ItemEntity", (AccidentReasonEntity)activity.adapter.getItem(position));
		// When the launching intent carried no INDEX, -1 is sent back.
		intent.putExtra("INDEX", activity.getIntent().getIntExtra("INDEX", -1));
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

}
