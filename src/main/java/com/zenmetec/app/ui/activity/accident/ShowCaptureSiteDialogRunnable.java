/*
 * Shows the capture_site_photo_dialog string from resources in a DialogManager notice dialog with
 * a 确定 label, passing null for each remaining argument.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

/**
 * 弹出提示对话框
 */
class ShowCaptureSiteDialogRunnable implements Runnable {

	final CaptureSitePhotoActivity activity;

	ShowCaptureSiteDialogRunnable(CaptureSitePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 显示提示信息
		DialogManager.getInstance().showNoticeDialog(activity,
				activity.getResources().getString(R.string.capture_site_photo_dialog),
				"确定", null, null, null);
	}
}
