/*
 * Keeps one highlighted accident state in the expandable list. A child click clears the previous
 * selection's highlight, toggles the clicked item, records it as selectedState and refreshes the
 * adapter.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;
import android.widget.ExpandableListView;

class ChooseAccidentStateChildClickListener implements ExpandableListView.OnChildClickListener {

    final ChooseAccidentStateActivity activity;

    ChooseAccidentStateChildClickListener(ChooseAccidentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        if (activity.selectedState != null)
            activity.selectedState.highlighted = false;
        ChooseAccidentStateActivity.AccidentItem state = activity.groups.get(groupPosition).getState(childPosition);
        // If the clicked item is already selected, the line above clears it first and this toggle
        // sets it back, so it stays highlighted.
        state.highlighted = !state.highlighted;
        activity.selectedState = state;
        activity.adapter.notifyDataSetChanged();
        return true;
    }

}
