/*
 * Dialog button handler that stores the chosen HpzlType on the owning AccidentPersonDetailView and
 * shows that type's message in the given TextView.
 */
package com.zenmetec.app.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.HpzlType;

/**
 * 号牌种类点击事件
 */
class HpzlClickListener implements DialogButtonListener {
	private final TextView textView;
	
	HpzlClickListener(AccidentPersonDetailView newView, TextView textView2) {
		owner = newView;
		textView = textView2;
	}

	@Override
	public boolean onClick(View view) {
		// The button id is used directly as the enum ordinal, so the dialog's buttons need ids
		// from 0 to values().length-1; any other id throws ArrayIndexOutOfBoundsException.
		int ordinal = view.getId();
		owner.hpzlType = HpzlType.values()[ordinal];
		textView.setText(owner.hpzlType.getMessage());
		return true;
	}

	final AccidentPersonDetailView owner;
}
