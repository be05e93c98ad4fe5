/*
 * Cancel handler for the picture selection dialog on the license photo screen. It only closes the
 * dialog it receives and leaves the activity unchanged.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

/**
 * 点击取消菜单关闭事件
 */
class CaptureLicenseDismissListener implements SelectPictureDialog.CancelListener {

	final CaptureLicensePhotoActivity activity;

	CaptureLicenseDismissListener(CaptureLicensePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
