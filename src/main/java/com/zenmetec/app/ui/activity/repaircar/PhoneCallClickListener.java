/*
 * Dials, or offers a choice for, the contact phone of the outlet bound to a list row when that
 * row's phone text is tapped.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;

import org.apache.commons.lang.StringUtils;

/**
 * 拨打电话点击监听器<br>
 */
class PhoneCallClickListener implements View.OnClickListener {

    final PickupOutletsAdapter adapter;

    private final IPlaceSiteListResult outlet;

    PhoneCallClickListener(PickupOutletsAdapter adapter, IPlaceSiteListResult outlet) {
        this.adapter = adapter;
        this.outlet = outlet;
    }

    @Override
    public void onClick(View v) {
        String phone = outlet.getLxdh();
        // StringUtils.isBlank is true for null, empty and whitespace-only values, so such outlets
        // ignore the tap.
        if (!StringUtils.isBlank(phone)) {
            PhoneCallHelper helper = new PhoneCallHelper();
            helper.dialOrChoose(adapter.activity, phone);
        }
    }
}
