/*
 * Keeps the signature buttons in step with the pad. After a stroke is drawn, save and clear are
 * enabled; after the pad is cleared, both are disabled. As a result the buttons stay off while the
 * pad is empty.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.view.signature.SignaturePad;

class SignaturePadStateListener implements SignaturePad.StateListener {

	final SignaturePadActivity activity;

	SignaturePadStateListener(SignaturePadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// 开始输入签名
	}

	@Override
	public void onDrawn() {
		// 绘制完成
		activity.saveButton.setEnabled(true);
		activity.clearButton.setEnabled(true);
	}

	@Override
	public void onCleared() {
		// 清除
		activity.saveButton.setEnabled(false);
		activity.clearButton.setEnabled(false);
	}
}
