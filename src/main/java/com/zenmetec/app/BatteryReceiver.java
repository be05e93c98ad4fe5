/*
 * Receives battery broadcasts, publishes the level in DemoApplication.batteryLevel and mirrors it
 * into AppPreferences.
 */
package com.zenmetec.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmetec.app.support.AppPreferences;

class BatteryReceiver extends BroadcastReceiver {
  final DemoApplication app;
  
  BatteryReceiver(DemoApplication application) {
    super();
    this.app = application;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // The "level" extra defaults to -1 when absent, the same value the static field starts with.
    DemoApplication.batteryLevel = intent.getIntExtra("level", -1);
    // Preferences are written only when the level changed, so repeated broadcasts with an equal
    // value cause no write.
    if(DemoApplication.batteryLevel != AppPreferences.getInstance().getBatteryLevel()) {
      AppPreferences.getInstance().setBatteryLevel(DemoApplication.batteryLevel);
    }
  }
}
