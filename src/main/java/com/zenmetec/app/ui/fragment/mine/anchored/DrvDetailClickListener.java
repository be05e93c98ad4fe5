/*
 * Opens AnchoredTranspcorpsListActivity for one driver entry when its row action is tapped. The
 * entry is wrapped in a new AnchoredDrvUIEntity and sent as the "entity" extra, with false under
 * the "trueIsVehfalseIsDrv" key. The activity is started from the fragment reached through the
 * adapter.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.manager.entity.user.anchored.AnchoredDrvUIEntity;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.ui.activity.mine.anchored.AnchoredTranspcorpsListActivity;

class DrvDetailClickListener implements View.OnClickListener {

	final DrvListAdapter adapter;

	DrvDetailClickListener(DrvListAdapter adapter, AnchoredDrvEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	private final AnchoredDrvEntity entity;

	@Override
	public void onClick(View v) {
		AnchoredDrvUIEntity uiEntity = new AnchoredDrvUIEntity();
		uiEntity.setAnchoredDrvEntity(entity);
		adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), AnchoredTranspcorpsListActivity.class)
				.putExtra("entity", uiEntity).putExtra("trueIsVehfalseIsDrv", false));
	}

}
