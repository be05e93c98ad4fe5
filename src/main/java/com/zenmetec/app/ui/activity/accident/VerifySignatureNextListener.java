/*
 * Dialog button handler that moves on from signature verification. It first sends the global
 * broadcast for screens to close themselves. It then opens SelectCheckTypeActivity, passing the
 * accident entity under the extra "entity", and finishes the current screen.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class VerifySignatureNextListener implements DialogButtonListener {

	final VerifySignatureActivity activity;

	VerifySignatureNextListener(VerifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View view) {
		// 发送全局广播，关闭所有需要关闭的界面
		ShouldFinishSelfGlobalBroadcastReceiver.send(activity);
		activity.startActivity(new Intent(activity, SelectCheckTypeActivity.class)
				.putExtra("entity", activity.accidentEntity));
		// 关闭当前界面
		activity.finish();
		return true;
	}
}
