/*
 * Reports the result of a share started by QqShareRunnable as toasts on that runnable's
 * SettingActivity: the share_cancel text on cancel, the response object's text on success, and the
 * share_fail text plus error detail on error.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;

class QqShareListener
  implements IUiListener
{
  final QqShareRunnable runnable;

  QqShareListener(QqShareRunnable paramQqShareRunnable)
  {
    this.runnable = paramQqShareRunnable;
  }

  @Override
  public void onCancel()
  {
    ToastUtils.showToastResource(this.runnable.activity, R.string.share_cancel);
  }

  @Override
  public void onComplete(Object paramObject)
  {
    ToastUtils.showToast(this.runnable.activity, paramObject.toString());
  }

  @Override
  public void onError(UiError paramUiError)
  {
    // The SDK's errorDetail is appended straight after the share_fail string, with no separator
    // between them.
    String str = this.runnable.activity.getString(R.string.share_fail) + paramUiError.errorDetail;
    ToastUtils.showToast(this.runnable.activity, str);
  }
}
