package com.zenmetec.app.ui.activity.register;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

/**
 * 证件类型对话框的选择
 */
class VoucherTypeSelectListener implements DialogButtonListener {

	final RegisterActivity activity;

	private final List<DialogManager.DialogItem> voucherTypes;

	VoucherTypeSelectListener(RegisterActivity activity, List<DialogManager.DialogItem> voucherTypes) {
		this.activity = activity;
		this.voucherTypes = voucherTypes;
	}

	@Override
	public boolean onClick(View v) {
		// The clicked view's id is the position in the list.
		activity.voucherTypeText.setText(voucherTypes.get(v.getId()).text);
		return true;
	}
}
