/*
 * Click handler that only calls showRule on ChangeShakePlateActivity and keeps no state.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

class ChangeShakeRuleClickListener implements View.OnClickListener {
    final ChangeShakePlateActivity activity;

    ChangeShakeRuleClickListener(ChangeShakePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRule();
    }
}
