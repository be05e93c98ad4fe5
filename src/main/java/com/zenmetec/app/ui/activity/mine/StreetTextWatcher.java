package com.zenmetec.app.ui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 街道地址输入变化时刷新联想地址
 */
class StreetTextWatcher implements TextWatcher {

	final AddAddressActivity activity;

	StreetTextWatcher(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSuggestions(s.toString());
	}
}
