/*
 * Runs when the dialog shown by UnbindVehClickListener is confirmed. It reaches the fragment
 * through the parent listener and its adapter, stores a new SaveVehicleTask in the fragment's
 * saveTask field, and executes it with a persistent dialog, passing the entry's xh and then its
 * qybh.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class UnbindVehConfirmListener implements DialogButtonListener {

	final UnbindVehClickListener parent;

	UnbindVehConfirmListener(UnbindVehClickListener parent, AnchoredVehEntity entity) {
		this.parent = parent;
		this.entity = entity;
	}

	private final AnchoredVehEntity entity;

	@Override
	public boolean onClick(View v) {
		parent.adapter.fragment.saveTask = parent.adapter.fragment.new SaveVehicleTask(parent.adapter.fragment.getActivity());
		parent.adapter.fragment.saveTask.setDialogProvider(new PersistentDialogProvider());
		parent.adapter.fragment.saveTask.execute(entity.getXh(), entity.getQybh());
		return true;
	}

}
