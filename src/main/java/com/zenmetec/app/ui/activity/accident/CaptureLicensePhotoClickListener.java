/*
 * Handles the buttons of the license photo preview popup, told apart by an Integer tag. Tag 12
 * only closes the popup. Tag 11 deletes the photo file, clears photoFile and photoStatus, closes
 * the popup, restores a placeholder image and hides the flag.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.R;

class CaptureLicensePhotoClickListener implements View.OnClickListener {

	final CaptureLicensePhotoActivity activity;

	CaptureLicensePhotoClickListener(CaptureLicensePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag != null && tag instanceof Integer) {
			int id = (Integer) tag;
			if (id == 12) {
				if (activity.mPopup != null) {
					activity.mPopup.dismiss();
				}
			} else if (id == 11) {
				// 删除图片
				StorageUtils.deleteFile(activity.photoFile.getAbsolutePath());

				activity.photoFile = null;
				activity.photoStatus = 0;

				if (activity.mPopup != null) {
					activity.mPopup.dismiss();
				}

				// 恢复图片
				if (activity.entity != null &&
						"1".equals(activity.entity.uploadType)) {
					activity.photoView.setImageResource(R.drawable.img_dsd);
				} else {
					activity.photoView.setImageResource(R.drawable.zjzp);
				}
				activity.flagView.setVisibility(View.GONE);
			}
		}
	}
}
