/*
 * Toggles the activity's date row as the radio selection changes: radio2 hides it, and every other
 * choice shows it again.
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;
import android.widget.RadioGroup;

import com.zenmetec.app.ui.R;

class PickNumberRadioListener implements RadioGroup.OnCheckedChangeListener {

	final PickNumberReleaseActivity activity;

	PickNumberRadioListener(PickNumberReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio2) {
			// GONE also frees the row's space in the layout.
			activity.dateLayout.setVisibility(View.GONE);
		} else {
			activity.dateLayout.setVisibility(View.VISIBLE);
		}
	}

}
