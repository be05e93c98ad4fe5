/*
 * Wraps one shareToQQ call on the activity's tencent instance with a prepared Bundle so it can be
 * run as a Runnable; each run creates a new QqShareListener.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.os.Bundle;

class QqShareRunnable
  implements Runnable
{
  final SettingActivity activity;
  private final Bundle bundle;

  QqShareRunnable(SettingActivity paramSettingActivity, Bundle paramBundle)
  {
    this.activity = paramSettingActivity;
    this.bundle = paramBundle;
  }

  @Override
  public void run()
  {
    this.activity.tencent.shareToQQ(this.activity, this.bundle, new QqShareListener(this));
  }
}
