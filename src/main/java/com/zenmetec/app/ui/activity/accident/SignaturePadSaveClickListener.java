/*
 * Save button handler. It takes the bitmap from the signature pad and stores it with
 * saveSignature, then submits only if that save succeeded. A failed save shows a short 保存签名失败
 * toast and submits nothing.
 */
package com.zenmetec.app.ui.activity.accident;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class SignaturePadSaveClickListener implements View.OnClickListener {

	final SignaturePadActivity activity;

	SignaturePadSaveClickListener(SignaturePadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 保存确认的签名信息
		Bitmap signatureBitmap = activity.signaturePad.getSignatureBitmap();
		if (activity.saveSignature(signatureBitmap) == true) {
			activity.submitSignature();
		} else {
			Toast.makeText(activity, "保存签名失败", Toast.LENGTH_SHORT).show();
		}
	}
}
