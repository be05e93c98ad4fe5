/*
 * Compresses the photo of one site photo item on a worker thread. The output file is named from
 * the item's photo key plus _comppress. On success the item's file is replaced by the output and
 * the preview update is posted to the UI thread. The dialog closes either way.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

import java.io.File;

/**
 * 拍照压缩线程
 */
class CompressSitePhotoThread extends Thread {

	final CaptureSitePhotoActivity activity;

	private final AccidentSitePhotoItemView itemView;
	private final RequestDialog dialog;

	CompressSitePhotoThread(CaptureSitePhotoActivity activity, AccidentSitePhotoItemView itemView, RequestDialog dialog) {
		this.activity = activity;
		this.itemView = itemView;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		//完成文件压缩
		File file = activity.createPhotoFile(itemView.getPhotoKey()+"_comppress");
		if (file.exists())
			file.delete();
		boolean state = BitmapUtils
				.compressImage(1024, itemView.getFile().getAbsolutePath(), file.getAbsolutePath());
		if (state) {
			itemView.setFile(new File(file.getAbsolutePath()));
			activity.runOnUiThread(new CompressSitePhotoDoneRunnable(this, itemView));
		} else {
			ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
		}
		dialog.dismiss();
	}
}
