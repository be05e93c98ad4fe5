/*
 * Opens the record photo in a BigImgDialog, decoding it again at screen width on each click; a
 * missing file is logged and the dialog is dismissed without being shown.
 */
package com.zenmetec.app.ui.activity.delay;

import android.net.Uri;
import android.view.View;

import com.zenmetec.app.ui.dialog.BigImgDialog;
import com.zenmetec.app.ui.utils.ImageUtils;

import java.io.FileNotFoundException;

class RecordImageClickListener implements View.OnClickListener {
	final DelayRecordActivity activity;
	private final Uri uri;

	RecordImageClickListener(DelayRecordActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void onClick(View v) {
		// Without a URI, clicks do nothing.
		if (uri != null) {
			BigImgDialog dialog = new BigImgDialog(activity);
			try {
				dialog.setBitmap(ImageUtils.decodeSampledBitmap(activity, uri, activity.getResources().getDisplayMetrics().widthPixels));
				dialog.show();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				dialog.dismiss();
			}
		}
	}
}
