/*
 * Handles taps on VehChangeRandomActivity's grid of drawn plates. For a plate that is not already
 * selected, it replaces any running ChooseNumberTask with a new one, stores the tapped position as
 * the task's index, and sends the plate text with the request.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.common.utils.TaskUtils;

class RandomItemClickListener implements AdapterView.OnItemClickListener {
	final VehChangeRandomActivity vehChangeRandomActivity;

	RandomItemClickListener(VehChangeRandomActivity vehChangeRandomActivity) {
		this.vehChangeRandomActivity = vehChangeRandomActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VehChangeRandomActivity.PlateItem item = vehChangeRandomActivity.randomItems.get(position);
		// Tapping the plate that is already chosen sends nothing.
		if (!item.selected) {
			TaskUtils.cancelTask(vehChangeRandomActivity.chooseTask);
			vehChangeRandomActivity.chooseTask = vehChangeRandomActivity.new ChooseNumberTask(vehChangeRandomActivity);
			vehChangeRandomActivity.chooseTask.index = position;
			vehChangeRandomActivity.chooseTask.execute(item.text);
		}
	}
}
