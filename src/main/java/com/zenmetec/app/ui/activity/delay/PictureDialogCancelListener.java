package com.zenmetec.app.ui.activity.delay;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

/**
 * Only closes the dialog. The current photoFile is left unchanged.
 */
class PictureDialogCancelListener implements SelectPictureDialog.CancelListener {
	final DelayFillInfoActivity activity;

	PictureDialogCancelListener(DelayFillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
