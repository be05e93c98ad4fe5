/*
 * Clear button handler for the signature screen. It wipes everything drawn on the signature pad.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

class SignaturePadClearClickListener implements View.OnClickListener {

	final SignaturePadActivity activity;

	SignaturePadClearClickListener(SignaturePadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 清空签名编辑界面
		activity.signaturePad.clear();
	}
}
