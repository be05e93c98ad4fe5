/*
 * Turns a row click in a plate-type list into a popup click: the clicked SysCodeEntity becomes the
 * PlateManagerView's tag, then that view is reported to its popupListener, which reads the tag
 * back.
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

class PlateItemClickListener implements AdapterView.OnItemClickListener {
	final PlateManagerView view;

	PlateItemClickListener(PlateManagerView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View clickView, int pos, long id) {
		VehXHIndexResult.SysCodeEntity item = (VehXHIndexResult.SysCodeEntity) adapterView.getItemAtPosition(pos);
		if (item != null && this.view.popupListener != null) {
			this.view.setTag(item);
			this.view.popupListener.onViewClick(this.view);
		}
	}
}
