package com.zenmetec.app.ui.activity.register;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 勾选后显示第二个姓名输入框
 */
class NameCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterActivity activity;

	NameCheckedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.nameLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		if (!isChecked) {
			activity.secondNameEdit.setText("");
		}
	}
}
