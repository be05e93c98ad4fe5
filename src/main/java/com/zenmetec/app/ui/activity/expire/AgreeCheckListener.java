/*
 * Enables the notice activity's read button exactly while its agree check box is checked, so
 * unchecking disables it again.
 */
package com.zenmetec.app.ui.activity.expire;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserNoticeActivity activity;

    AgreeCheckListener(UserNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.readButton.setEnabled(isChecked);
    }
}
