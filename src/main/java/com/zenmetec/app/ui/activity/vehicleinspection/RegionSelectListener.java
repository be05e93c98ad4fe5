/*
 * Picks a region in a dialog on the confirm screen. The view id of the tapped button is used as an
 * index into the regions list. The chosen NsyyQyBean becomes the activity's selectedArea, its
 * fzjgStr is shown in areaView, and its fzjg is stored in NsyyManager.sessionId.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.services.entity.vehicle.NsyyQyBean;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class RegionSelectListener implements DialogButtonListener {
		final VehInspectionConfirmInfoActivity dialog;
		private final List regions;

		RegionSelectListener(
				VehInspectionConfirmInfoActivity c, List list) {
			this.dialog = c;
			this.regions = list;
		}

		@Override
		public boolean onClick(View view) {
			// Button ids must equal list positions, 0 for the first region. Any other id picks the
			// wrong entry or throws IndexOutOfBoundsException.
			int order = view.getId();
			dialog.selectedArea = (NsyyQyBean)regions.get(order);
			dialog.areaView.setText(dialog.selectedArea.fzjgStr);
			// sessionId is static, so this choice later feeds the notice request on the success
			// screen.
			NsyyManager.sessionId = dialog.selectedArea
					.getFzjg();
			return true;
		}
	}
