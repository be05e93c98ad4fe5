/*
 * Uploads the push user and channel IDs through WriteDeviceInfoService, retrying up to three times
 * on a background thread.
 */
package com.zenmetec.app;

import com.zenmetec.app.services.WriteDeviceInfoService;
import com.zenmetec.app.support.AppPreferences;

class DeviceInfoWriter implements Runnable {
  final DemoApplication app;
  
  DeviceInfoWriter(DemoApplication application) {
    super();
    this.app = application;
  }
  
  @Override
  public void run() {
    WriteDeviceInfoService service = new WriteDeviceInfoService("DEVICE");
    for (int i = 0; i < 3; i++) {
      // No delay between attempts; the loop ends early once either upload flag reads true,
      // otherwise after the third call.
      service.upload(AppPreferences.getInstance().getBaiduUserId(), AppPreferences.getInstance().getBaiduChannelId());

      if (AppPreferences.getInstance().isDeviceInfoUploadFirst() || AppPreferences.getInstance().isDeviceInfoUpload()) {
        break;
      }
    }
  }
}
