/*
 * Dialog button handler that opens the system Wi-Fi settings screen. It starts the screen from the
 * activity held by the MineActivity.AvatarUploadReceiver it was built with and returns true to the
 * dialog manager.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class WifiSettingsClickListener implements DialogButtonListener {

    final MineActivity.AvatarUploadReceiver receiver;

    WifiSettingsClickListener(MineActivity.AvatarUploadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        receiver.activity.startActivity(intent);
        return true;
    }
}
