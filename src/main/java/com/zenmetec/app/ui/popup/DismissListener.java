/*
 * When the popup window is dismissed, plays the slide-out animation on the popup's page holder.
 */
package com.zenmetec.app.ui.popup;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	
	final SlidePopup popup;

	DismissListener(SlidePopup popup) {
		this.popup = popup;
	}

	public void onDismiss() {
		popup.pageHolder.startAnimation(popup.slideOutAnim);
	}
	
}
