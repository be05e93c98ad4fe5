package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;
import android.widget.AdapterView;

/**
 * Single-choice tap handler for the bottom plate list. Placeholder cells ignore taps. Only valid
 * items can become the one selected entry, and every other item is cleared first.
 */
class ChangePlateItemClickListener implements AdapterView.OnItemClickListener {

    final VehChangeRandomActivity activity;

    ChangePlateItemClickListener(VehChangeRandomActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehChangeRandomActivity.PlateItem item = activity.batchItems.get(position);
        if (item.placeholder) {
            return;
        }
        if (item.valid) {
            for (VehChangeRandomActivity.PlateItem t : activity.batchItems) {
                t.selected = false;
            }
            item.selected = true;
            activity.batchAdapter.notifyDataSetChanged();
        }
    }
}
