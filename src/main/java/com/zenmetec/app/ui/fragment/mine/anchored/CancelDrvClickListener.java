/*
 * Handles a tap on a driver row's action by only opening a confirmation message dialog. The unlink
 * request starts in UnbindDrvConfirmListener when the positive button is pressed, and the negative
 * button has no listener.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.view.View;

import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class CancelDrvClickListener implements View.OnClickListener {

	final DrvListAdapter adapter;

	CancelDrvClickListener(DrvListAdapter adapter, AnchoredDrvEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	private final AnchoredDrvEntity entity;

	@Override
	public void onClick(View v) {
		DialogManager.getInstance().showMessageDialog(adapter.fragment.getActivity(), null,
				"确定要解除驾驶证挂靠吗?", "确定", new UnbindDrvConfirmListener(CancelDrvClickListener.this, entity), "取消", null);
	}

}
