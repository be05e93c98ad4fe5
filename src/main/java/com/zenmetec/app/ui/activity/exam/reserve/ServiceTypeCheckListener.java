/*
 * Switches the exam date screen between manual and automatic booking when the service-type radio
 * choice changes. Checking zzxz_rb shows the manual container, the date list and the bottom-left
 * area and hides the automatic notice; any other checked id does the reverse.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zenmetec.app.ui.R;

class ServiceTypeCheckListener implements OnCheckedChangeListener {
    final ExamDateActivity dateActivity;

    ServiceTypeCheckListener(ExamDateActivity dateActivity) {
        this.dateActivity = dateActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.zzxz_rb) {
            dateActivity.autoNoticeText.setVisibility(View.GONE);
            dateActivity.manualContainer.setVisibility(View.VISIBLE);
            dateActivity.dateListView.setVisibility(View.VISIBLE);
            dateActivity.bottomLeftContainer.setVisibility(View.VISIBLE);
        } else {
            dateActivity.autoNoticeText.setVisibility(View.VISIBLE);
            dateActivity.manualContainer.setVisibility(View.GONE);
            dateActivity.dateListView.setVisibility(View.GONE);
            dateActivity.bottomLeftContainer.setVisibility(View.GONE);
        }
    }

}
