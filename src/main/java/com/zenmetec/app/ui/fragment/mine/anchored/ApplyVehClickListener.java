package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class ApplyVehClickListener implements View.OnClickListener {

	final VehListAdapter adapter;

	ApplyVehClickListener(VehListAdapter adapter, AnchoredVehEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	private final AnchoredVehEntity entity;

	@Override
	public void onClick(View v) {
		// Starts SelectVehicleTask at once, without confirmation. The entity is given to the task and
		// its hphm and hpzl are passed as arguments, in that order.
		adapter.fragment.selectTask = adapter.fragment.new SelectVehicleTask(adapter.fragment.getActivity(), entity);
		adapter.fragment.selectTask.setDialogProvider(new PersistentDialogProvider());
		adapter.fragment.selectTask.execute(entity.getHphm(), entity.getHpzl());
	}

}
