/*
 * Runs when the dialog shown by CancelDrvClickListener is confirmed. It creates an UnbindDrvTask
 * on the fragment and stores it in unbindTask so onDestroy can cancel it. It passes the entry's xh
 * and then its dabh, the order in which the task hands them to unlinkDriver.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class UnbindDrvConfirmListener implements DialogButtonListener {

	final CancelDrvClickListener parent;

	UnbindDrvConfirmListener(CancelDrvClickListener parent, AnchoredDrvEntity entity) {
		this.parent = parent;
		this.entity = entity;
	}

	private final AnchoredDrvEntity entity;

	@Override
	public boolean onClick(View v) {
		parent.adapter.fragment.unbindTask = parent.adapter.fragment.new UnbindDrvTask(parent.adapter.fragment.getActivity());
		parent.adapter.fragment.unbindTask.setDialogProvider(new PersistentDialogProvider());
		parent.adapter.fragment.unbindTask.execute(entity.getXh(), entity.getDabh());
		return true;
	}

}
