package com.zenmetec.app.ui.activity.carplate;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.common.utils.TaskUtils;

/**
 * Clicking a plate in the random list that is not yet selected cancels any earlier select task and
 * starts a new one for that plate, storing the list position in the task's index.
 */
class RandomItemClickListener implements AdapterView.OnItemClickListener {

    final VehPlateRandomFragment fragment;

    RandomItemClickListener(VehPlateRandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        VehPlateRandomFragment.PlateSlot plateSlot = fragment.randomPlates.get(pos);
        // Clicks on slots that are already selected are ignored, so no second request is sent for
        // them.
        if (!plateSlot.selected) {
            TaskUtils.cancelTask(fragment.selectTask);
            fragment.selectTask = fragment.new PlateSelectTask(fragment.getActivity());
            fragment.selectTask.index = pos;
            fragment.selectTask.execute(new String[] {plateSlot.plate});
        }
    }
}
