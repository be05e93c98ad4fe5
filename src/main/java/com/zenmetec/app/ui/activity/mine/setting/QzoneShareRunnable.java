/*
 * Wraps one shareToQzone call on the activity's tencent instance with a prepared Bundle so it can
 * be run as a Runnable; each run creates a new QzoneShareListener.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.os.Bundle;

class QzoneShareRunnable
  implements Runnable
{
  final SettingActivity activity;
  private final Bundle bundle;

  QzoneShareRunnable(SettingActivity paramSettingActivity, Bundle paramBundle)
  {
    this.activity = paramSettingActivity;
    this.bundle = paramBundle;
  }

  @Override
  public void run()
  {
    this.activity.tencent.shareToQzone(this.activity, this.bundle, new QzoneShareListener(this));
  }
}
