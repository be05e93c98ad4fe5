/*
 * Shows a RequestDialog that the user can cancel. Each createDialog call builds a new dialog.
 */
package com.zenmetec.app.ui.utils.callback;

import android.app.Dialog;
import android.content.Context;

import com.zenmetec.app.ui.dialog.RequestDialog;

/**
 * 常驻对话框提供器
 *
 */
public class PersistentDialogProvider implements DialogProvider {

	@Override
	public boolean isShown() {
		return true;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public Dialog createDialog(Context context) {
		RequestDialog dialog = new RequestDialog(context);
		return dialog;
	}
}
