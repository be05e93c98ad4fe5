/*
 * Handles a tap on an office row of OfficeListActivity by first storing the tapped position in the
 * activity's officeIndex. If the office's xzqhList has entries, it opens DivisionListActivity with
 * that list and the office for a further choice, and waits for a result under request code 0. If
 * the list is null or empty, it returns the office's vehxhDept and the stored index to the caller
 * with RESULT_OK and closes the screen.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事处点击监听器
 */
class OfficeItemClickListener implements AdapterView.OnItemClickListener {

    final OfficeListActivity activity;

    OfficeItemClickListener(OfficeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.officeIndex = position;
        VehXHIndexResult result = (VehXHIndexResult) (parent
                .getItemAtPosition(position));
        List list = result.xzqhList;
        if (list != null && list.size() != 0) {
            Intent intent = new Intent(activity, DivisionListActivity.class);
            // putParcelableArrayListExtra accepts only an ArrayList, so the raw List is cast to
            // one here.
            intent.putParcelableArrayListExtra("entity",
                    (ArrayList) list);
            intent.putExtra("office", result);
            activity
                    .startActivityForResult(intent,
                            0);
        } else {
            Intent data = new Intent();
            data.putExtra("entity", result.vehxhDept);
            data.putExtra("OFFICE_INDEX", activity.officeIndex);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

}
