/*
 * Routes tagged clicks from the guide screen. Tags 200 and 300 record a GuideEntry as the
 * selection and query sites for its code, and 300 also passes it to selectItem. Tags 201 and 301
 * show and dismiss the action popup.
 */
package com.zenmetec.app.ui.activity.guide;

import com.zenmetec.app.ui.view.ClickCallback;

class GuideClickListener implements ClickCallback {
		final GuideActivity activity;
		GuideClickListener(GuideActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(int tag, Object v) {
			switch(tag) {
			case 200:
				// If v is not a GuideEntry, the previous selection is kept and queried again.
				if (v != null && v instanceof GuideEntry) {
					activity.selectedItem = (GuideEntry) v;
				}
				activity.dataManager.queryPlaceSites(activity.organCode, activity.selectedItem.code, activity.hostUrl);
				break;
			case 300:
				if (v != null && v instanceof GuideEntry) {
					activity.selectedItem = (GuideEntry) v;
					activity.selectItem(activity.selectedItem);
				}
				activity.dataManager.queryPlaceSites(activity.organCode, activity.selectedItem.code, activity.hostUrl);
				break;
			case 201:
				activity.showPopup(activity.actionLayout);
				break;
			case 301:
				activity.dismissPopup();
				break;
			}
		}
	}
