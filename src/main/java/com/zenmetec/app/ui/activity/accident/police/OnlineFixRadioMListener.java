/*
 * When a duty option is checked, clears any selection in radioGroup1 and then reports the checked
 * id to the activity.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.widget.RadioGroup;

class OnlineFixRadioMListener implements RadioGroup.OnCheckedChangeListener {
    final OnlineFixActivity activity;

    OnlineFixRadioMListener(OnlineFixActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The listener is detached while clearCheck runs, because clearing would otherwise fire
        // radioGroup1Listener; it is reattached afterward.
        activity.radioGroup1.setOnCheckedChangeListener( null );
        activity.radioGroup1.clearCheck();
        activity.radioGroup1.setOnCheckedChangeListener( activity.radioGroup1Listener );
        activity.onDutyChecked( checkedId );
    }
}
