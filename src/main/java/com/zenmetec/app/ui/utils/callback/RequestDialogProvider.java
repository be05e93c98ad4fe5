/*
 * Shows a RequestDialog that the user cannot cancel. Each createDialog call builds a new dialog,
 * and this class differs from PersistentDialogProvider only in isCancelable.
 */
package com.zenmetec.app.ui.utils.callback;

import android.app.Dialog;
import android.content.Context;

import com.zenmetec.app.ui.dialog.RequestDialog;

/**
 * 请求对话框提供器
 *
 */
public class RequestDialogProvider implements DialogProvider {

	@Override
	public boolean isShown() {
		return true;
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public Dialog createDialog(Context context) {
		RequestDialog dialog = new RequestDialog(context);
		return dialog;
	}
}
