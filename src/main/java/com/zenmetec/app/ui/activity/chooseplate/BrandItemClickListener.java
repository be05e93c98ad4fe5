/*
 * Returns the tapped brand or model to the caller as a VehBrand extra under "ItemEntity" with
 * RESULT_OK, then closes the list.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;

/**
 * 品牌/型号点击：把选中的条目作为ItemEntity返回
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final VehBrandListActivity activity;

    BrandItemClickListener(VehBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold VehBrand objects; any other item type throws ClassCastException
        // here.
        VehXHDefaultContactResult.VehBrand brand = (VehXHDefaultContactResult.VehBrand) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("ItemEntity", brand);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
