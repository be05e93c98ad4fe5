/*
 * Handles row taps in the three list panels of the filter popup, told apart by the parent list's
 * id. Each branch clears the select flag on every bean in its list, sets it on the tapped row,
 * copies that row's values into activity fields and labels, then pops the panel. Choosing a
 * subject also resets the venue filter to 'all'. The licence-type row is shown only for subject
 * codes "2" and "3".
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.services.entity.license.DrvKsyyZjcxBean;
import com.zenmetec.app.ui.R;

class AppointItemClickListener implements AdapterView.OnItemClickListener {

    final AppointPublishPlanActivity activity;

    AppointItemClickListener(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (parent.getId() == R.id.sel_kskm_lv) {

            if (activity.subjects != null) {
                activity.subjectCode = activity.subjects.get(position).getKskmbh();
                activity.subjectText.setText(activity.subjects.get(position).getKskmmc());
                // 清空考试地点
                activity.planCode = null;
                // A new subject drops any venue filter and restores the orange highlight on the
                // 'all' entry.
                activity.venueText.setText("全部");
                activity.allVenueText.setTextColor(Color.parseColor("#f39700"));
                for (IYyKskmAndKsddBean isk : activity.subjects) {
                    isk.setSelect(false);
                }
                activity.subjects.get(position).setSelect(true);

                // The licence-type row is visible only when the subject code equals "2" or "3";
                // any other code, including null, hides it.
                if ("2".equals(activity.subjects.get(position).getKskmbh()) || "3".equals(activity.subjects.get(position).getKskmbh())) {
                    activity.licenseLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.licenseLayout.setVisibility(View.GONE);
                }

                activity.filterPopup.popView();

                // selectSubject runs after the panel is popped; the venue adapter is then redrawn
                // with whatever that call left in the venue list.
                activity.selectSubject(activity.subjectCode);

                activity.venueAdapter.notifyDataSetChanged();
            }

        } else if (parent.getId() == R.id.sel_kscd_lv) {

            if (activity.venues != null) {
                for (IYyKsddInfoBean ysi : activity.venues) {
                    ysi.setSelect(false);
                }
                activity.venues.get(position).setSelect(true);

                // Picking a specific venue turns the 'all' entry back to grey; the subject and
                // 'all venues' handlers turn it orange.
                activity.allVenueText.setTextColor(Color.parseColor("#333333"));

                activity.planCode = activity.venues.get(position).getKcdddh();
                activity.venueText.setText(activity.venues.get(position).getKcmc());

                activity.filterPopup.popView();
            }

        } else if (parent.getId() == R.id.sel_zjcx_lv) {
            if (activity.licenseTypes != null) {

                // 清空之前点击的
                for (DrvKsyyZjcxBean si : activity.licenseTypes) {
                    // Only the label text changes for licence types; no code field is copied into
                    // the activity here.
                    si.isSelect = false;
                }

                activity.licenseTypes.get(position).isSelect = true;
                activity.licenseText.setText(activity.licenseTypes.get(position).zjcx);

                activity.filterPopup.popView();

            }
        }
    }
}
