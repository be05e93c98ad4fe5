/*
 * Handles a tap on an outlet row's icon. It marks the tapped outlet as selected in the activity's
 * site list and refreshes the list. It then returns the outlet to the calling activity under the
 * "entity" extra with RESULT_OK and finishes.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

/**
 * 网点选择器<br>
 */
class OutletSelectListener implements View.OnClickListener {

    final PickupOutletsAdapter adapter;

    private final IPlaceSiteListResult outlet;

    OutletSelectListener(PickupOutletsAdapter adapter, IPlaceSiteListResult outlet) {
        this.adapter = adapter;
        this.outlet = outlet;
    }

    @Override
    public void onClick(View v) {
        for (IPlaceSiteListResult data : adapter.activity.sites) {
            // Matching is by reference, so only the instance bound to this row is flagged;
            // elements are cast to PlaceSiteListResult.
            if (((PlaceSiteListResult) data) == outlet) {
                ((PlaceSiteListResult) data).setSelect(true);
            } else {
                ((PlaceSiteListResult) data).setSelect(false);
            }
            adapter.activity.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("entity", outlet);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        }
    }
}
