/*
 * Returns the tapped row's position as the HPZL_INDEX extra with RESULT_OK and closes the list, so
 * the caller must map the index onto the same order the list used.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 号牌种类点击：把选中的序号作为HPZL_INDEX返回
 */
class CarItemClickListener implements AdapterView.OnItemClickListener {

    final CarListActivity activity;

    CarItemClickListener(CarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("HPZL_INDEX", position);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
