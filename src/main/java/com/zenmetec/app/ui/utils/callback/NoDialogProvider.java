/*
 * Provides no dialog: isShown and isCancelable are false, and createDialog returns null, which the
 * interface defines as the no-dialog result.
 */
package com.zenmetec.app.ui.utils.callback;

import android.app.Dialog;
import android.content.Context;

/**
 * 不显示对话框的对话框提供器
 *
 */
public class NoDialogProvider implements DialogProvider {
	@Override
	public boolean isShown() {
		return false;
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public Dialog createDialog(Context context) {
		return null;  // no dialog required for this provider
	}
}
