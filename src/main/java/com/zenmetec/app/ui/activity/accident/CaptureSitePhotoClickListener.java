/*
 * Handles the site photo preview popup buttons by their Integer tag. Tag 12 closes the popup. Tag
 * 11 deletes the photo of the item at selectedIndex, clears its file and status, restores its
 * default image, hides its flag and closes the popup.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

/**
 * 照片大图预览点击事件响应
 */
class CaptureSitePhotoClickListener implements View.OnClickListener {

	final CaptureSitePhotoActivity activity;

	CaptureSitePhotoClickListener(CaptureSitePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag != null && tag instanceof Integer) {
			int id = (Integer) tag;
			if (id == 12) {
				if (activity.photoPreviewPopup != null) {
					activity.photoPreviewPopup.dismiss();
				}
			} else if (id == 11) {
				// 删除图片
				AccidentSitePhotoItemView itemView = activity.getPhotoItemView(activity.selectedIndex);
				StorageUtils.deleteFile(itemView.getFile().getAbsolutePath());

				itemView.setFile(null);
				activity.setPhotoStatus(itemView, 0);

				// 恢复图片
				itemView.getPhotoImage().setImageResource(itemView.getDefaultImageId());
				itemView.getFlagImage().setVisibility(View.GONE);

				if (activity.photoPreviewPopup != null) {
					activity.photoPreviewPopup.dismiss();
				}
			}
		}
	}
}
