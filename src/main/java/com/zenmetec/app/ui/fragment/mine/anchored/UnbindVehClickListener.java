/*
 * Handles a tap on the action of a vehicle row with status "1" or "3" by showing a notice dialog.
 * Nothing is sent until the positive button runs UnbindVehConfirmListener, and the negative button
 * has no listener.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class UnbindVehClickListener implements View.OnClickListener {

	final VehListAdapter adapter;

	UnbindVehClickListener(VehListAdapter adapter, AnchoredVehEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	private final AnchoredVehEntity entity;

	@Override
	public void onClick(View v) {
		DialogManager.getInstance().showNoticeDialog(adapter.fragment.getActivity(), "确定要解除该机动车挂靠吗?", "确定",
				new UnbindVehConfirmListener(UnbindVehClickListener.this, entity), "取消", null);

	}

}
