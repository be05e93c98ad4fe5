/*
 * Dialog button that opens the system Wi-Fi settings screen from the task's context and returns
 * true. The task and its context must be non-null when the button is pressed.
 */
package com.zenmetec.app.ui.utils;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class WifiSettingsClick implements DialogButtonListener {

    final BaseAsyncTask task;

    WifiSettingsClick(final BaseAsyncTask task) {
        this.task = task;
    }

    @Override
    public boolean onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        task.context.startActivity(intent);
        return true;
    }
}
