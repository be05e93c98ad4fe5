/*
 * Cancel handler for the picture selection dialog on the site photo screen. It only closes the
 * dialog passed in.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

/**
 * 销毁菜单时的处理事件
 */
class CaptureSiteDismissListener implements SelectPictureDialog.CancelListener {

	final CaptureSitePhotoActivity activity;

	CaptureSiteDismissListener(CaptureSitePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
