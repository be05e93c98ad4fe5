package com.zenmetec.app.ui.activity.carplate;

import android.view.View;
import android.widget.AdapterView;

/**
 * Single-choice selection over the pre-selected plates. Blank or invalid slots ignore the click;
 * otherwise every slot is unselected and only the clicked one is marked.
 */
class RandomItemSelectListener implements AdapterView.OnItemClickListener {

    final VehPlateRandomFragment fragment;

    RandomItemSelectListener(VehPlateRandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        VehPlateRandomFragment.PlateSlot plateSlot = fragment.prePlates.get(pos);
        if (plateSlot.blank || !plateSlot.valid) {
            return;
        }
        // Clearing every slot first leaves at most one slot selected after the click.
        for (VehPlateRandomFragment.PlateSlot slot : fragment.prePlates) {
            slot.selected = false;
        }
        plateSlot.selected = true;
        fragment.prePlateAdapter.notifyDataSetChanged();
    }
}
