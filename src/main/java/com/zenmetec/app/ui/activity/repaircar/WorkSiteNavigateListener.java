/*
 * Opens WorkSiteActivity for the outlet bound to a list row when its distance text is tapped. It
 * passes a PointEntity built from the outlet's name, address, GPS value and phone under the
 * "entity" extra.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

/**
 * 导航到维修网点监听器<br>
 */
class WorkSiteNavigateListener implements View.OnClickListener {

    final PickupOutletsAdapter adapter;

    private final IPlaceSiteListResult outlet;

    WorkSiteNavigateListener(PickupOutletsAdapter adapter, IPlaceSiteListResult outlet) {
        this.adapter = adapter;
        this.outlet = outlet;
    }

    @Override
    public void onClick(View v) {
        /**导航**/
        Intent intent = new Intent(adapter.activity, WorkSiteActivity.class);
        PointEntity entity = new PointEntity(outlet.getWdmc(), outlet.getLxdz());
        // GPS and phone are copied separately because the constructor takes only name and address.
        entity.setGps(outlet.getGps());
        entity.tel = outlet.getLxdh();
        intent.putExtra("entity", entity);
        adapter.activity.startActivity(intent);
    }
}
