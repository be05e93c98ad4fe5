/*
 * Mirror of the radioGroup1 handler. When a duty option is checked, clears radioGroup2 and then
 * reports the checked id to the activity.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.widget.RadioGroup;

class OnlineFixRadioNListener implements RadioGroup.OnCheckedChangeListener {
    final OnlineFixActivity activity;

    OnlineFixRadioNListener(OnlineFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Detached during clearCheck so the clear does not fire radioGroup2Listener; it is
        // reattached right after.
        activity.radioGroup2.setOnCheckedChangeListener( null );
        activity.radioGroup2.clearCheck();
        activity.radioGroup2.setOnCheckedChangeListener( activity.radioGroup2Listener );
        activity.onDutyChecked( checkedId );
    }
}
