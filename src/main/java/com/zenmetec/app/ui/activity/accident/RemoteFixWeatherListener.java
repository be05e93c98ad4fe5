/*
 * Uses the clicked view's id as an index into WeatherType.values(), stores that weather on the
 * activity and shows its message. The option views therefore need ids from 0 to the constant count
 * minus one, with id 0 picking the first constant.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.WeatherType;

class RemoteFixWeatherListener implements DialogButtonListener {

    final RemoteFixActivity activity;

    RemoteFixWeatherListener(RemoteFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        int index = view.getId();
        activity.weatherType = WeatherType.values()[index];
        activity.weatherView.setText(activity.weatherType.getMessage());
        return true;
    }

}
