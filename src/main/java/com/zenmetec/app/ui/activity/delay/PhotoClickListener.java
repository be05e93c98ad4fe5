/*
 * Shared click handler for DelayFillInfoActivity. The hint view opens an example image dialog, and
 * the preview popup's buttons are told apart by their Integer tag, either closing the popup or
 * deleting the photo.
 */
package com.zenmetec.app.ui.activity.delay;

import android.view.View;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;

class PhotoClickListener implements View.OnClickListener {
	final DelayFillInfoActivity activity;

	PhotoClickListener(DelayFillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.delay_fill_photo_hint) {// 提示
			new JustWithOneImgDialog(activity, R.drawable.yqyy).show();
		}
		else {
			Object tag = v.getTag();
			// Views without an Integer tag, and tags other than 11 and 12, do nothing.
			if (tag != null && tag instanceof Integer) {
				int index = (Integer) tag;
				if (index == 12) {// 返回按钮
					if (activity.photoMenu != null) {
						activity.photoMenu.dismiss();
					}
				}
				else if (index == 11) {// 删除按钮
					AppConfig.logInfo("lookListener>>>>BTN_DEL>>>");
					// Deletes the file from storage and clears photoFile, so onNext asks for a
					// photo again.
					StorageUtils.deleteFile(activity.photoFile.getAbsolutePath());
					activity.photoFile = null;
					// The thumbnail goes back to the upload placeholder so the screen matches the
					// cleared photoFile.
					activity.photoImage.setImageResource(R.drawable.upload);
					if (activity.photoMenu != null) {
						activity.photoMenu.dismiss();
					}
				}
			}
		}
	}
}
