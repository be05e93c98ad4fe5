/*
 * Handles taps on the vehicle list: a row whose owner is "2" gets a refusal toast, and any other
 * row starts the VehicleInfo lookup.
 */
package com.zenmetec.app.ui.activity.contact;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 列表项点击响应
 */
class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final BindCarListActivity activity;

    VehicleItemClickListener(BindCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so a tap on the first vehicle gives 1, which becomes index
        // 0; a header tap becomes -1 and is ignored.
        position -= 1;
        if (position >= 0) {
        	  IAppIndexVehs vehicle = activity.vehicles.get(position);
            if ("2".equals(vehicle.getOwner())) {
            	ToastUtils.showToast(activity,"非本人机动车，不能办理该办理");
            } else {
                activity.loadVehicleInfo(vehicle);
            }

        }
    }

}
