package com.zenmetec.app.ui.activity.accident;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * Fills the given TextView from an options array, using the clicked view's id as the index. For
 * example, a view with id 2 shows options[2], so ids must stay within the array's bounds.
 */
class SelfFixTextListener implements DialogButtonListener {

    final SelfFixActivity activity;

    private final TextView textView;

    private final String[] options;

    SelfFixTextListener(SelfFixActivity activity, TextView textView, String[] options) {
        this.activity = activity;
        this.textView = textView;
        this.options = options;
    }

    @Override
    public boolean onClick(View view) {
        textView.setText(options[view.getId()]);
        return true;
    }

}
