/*
 * Opens a screen for the tapped menu row. Row 0 opens person appointments, row 1 exam sites, row 2
 * exam routes, and rows 3 and 4 the plan screen, with row 4 adding isYdKsjh=true. The isVistor
 * flag from this activity's own intent, false when absent, is passed on to whichever screen
 * starts.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExamNewsMenuClickListener implements AdapterView.OnItemClickListener {

    final ExamNewsPublishListActivity activity;

    ExamNewsMenuClickListener(ExamNewsPublishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = null;

        switch (position) {

            case 0: // 人员预约
                intent = new Intent(activity, ExamPersonListActivity.class);
                break;
            case 1: // 考试地点
                intent = new Intent(activity, ExamSiteListActivity.class);
                break;
            case 2: // 考试路线
                intent = new Intent(activity, ExamSelfRouteActivity.class);
                break;
            case 3:
                intent = new Intent(activity, AppointPublishPlanActivity.class);
                break;
            case 4:
                intent = new Intent(activity, AppointPublishPlanActivity.class);
                // Rows 3 and 4 open the same activity; only this extra tells them apart.
                intent.putExtra("isYdKsjh", true);
                break;
            default:
                break;
        }

        intent.putExtra("isVistor", activity.getIntent().getBooleanExtra(
                "isVistor", false));
        activity.startActivity(intent);
    }

}
