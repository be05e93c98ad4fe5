/*
 * Applies a choice made in a DialogManager list to a TextView, showing the item's text and keeping
 * its value in the view's tag.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

/**
 * 选择对话框选项后更新显示的文字和标记
 */
class CaptureLicenseInfoSelectListener implements DialogButtonListener {

	final CaptureLicenseInfoActivity activity;
	private final List items;
	private final TextView view;

	CaptureLicenseInfoSelectListener(CaptureLicenseInfoActivity activity,
	                                 List items, TextView view) {
		this.activity = activity;
		this.items = items;
		this.view = view;
	}

	@Override
	public boolean onClick(View view) {
		// The clicked button's id is used as the index into items. Note that the target is the
		// field this.view, not the clicked parameter.
		int position = view.getId();
		DialogManager.DialogItem item = (DialogManager.DialogItem) items.get(position);
		this.view.setText(item.text);
		this.view.setTag(item.value);
		return true;
	}
}
