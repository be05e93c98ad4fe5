/*
 * Posted to the UI thread after a site photo has been compressed, so the activity can show that
 * item's new file in its preview.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

class CompressSitePhotoDoneRunnable implements Runnable {

	final CompressSitePhotoThread task;
	private final AccidentSitePhotoItemView itemView;

	CompressSitePhotoDoneRunnable(CompressSitePhotoThread task, AccidentSitePhotoItemView itemView) {
		this.task = task;
		this.itemView = itemView;
	}

	@Override
	public void run() {
		// 显示拍照结果
		this.task.activity.updatePreviewImage(itemView);
	}
}
