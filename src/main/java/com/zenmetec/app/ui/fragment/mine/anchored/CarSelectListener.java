/*
 * Applies a choice from a list dialog to AnchoredAddCarFragment. The tapped view's id is used as
 * the index into dlist, so item ids must equal list positions. The item's text fills hpzlTv and
 * its value becomes plateType.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

class CarSelectListener implements DialogButtonListener {
	final AnchoredAddCarFragment fragment;

	CarSelectListener(AnchoredAddCarFragment fragment, List dlist) {
		this.fragment = fragment;
		this.dlist = dlist;
	}

	private final List dlist;

	@Override
	public boolean onClick(View v) {
		int index = v.getId();
		DialogManager.DialogItem res = (DialogManager.DialogItem) dlist.get(index);
		fragment.hpzlTv.setText(res.text);
		fragment.plateType = res.value;
		return true;
	}

}
