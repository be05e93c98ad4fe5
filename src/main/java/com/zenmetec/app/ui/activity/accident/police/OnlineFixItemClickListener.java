/*
 * Switches which person the online fix form shows when a list row is tapped, saving the person
 * currently shown first.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;
import android.widget.AdapterView;

class OnlineFixItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineFixActivity activity;

    OnlineFixItemClickListener(OnlineFixActivity activity) {
         this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already shown does nothing, so the form is not reloaded.
        if (activity.currentIndex != position) {
            // Saves under the old index, which is why this runs before currentIndex is
            // overwritten.
            this.activity.saveCurrentPerson( this.activity.currentIndex );
            // 33 is the value of View.FOCUS_UP, so the form scrolls back to its top.
            this.activity.scrollView.fullScroll( 33 );
            this.activity.currentIndex = position;
            this.activity.showPerson( position );
        }
    }
}
