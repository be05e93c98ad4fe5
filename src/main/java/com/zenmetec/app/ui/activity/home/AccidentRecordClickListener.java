/*
 * Dialog button handler that opens the accident record list, passing a new TotalAccidentEntity
 * under the "entity" extra. It holds only the launching Activity, which serves as both the Intent
 * context and the starter.
 */
package com.zenmetec.app.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.accident.AccidentRecordListActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

class AccidentRecordClickListener implements DialogButtonListener {

    final Activity activity;

    AccidentRecordClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v) {

        activity.startActivity(new Intent(activity, AccidentRecordListActivity.class).putExtra("entity",
                new TotalAccidentEntity()));

        return true;
    }
}
