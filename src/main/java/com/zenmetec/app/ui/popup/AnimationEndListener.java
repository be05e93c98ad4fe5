/*
 * Serves as the listener for both of SlidePopup's slide animations. When either animation ends, it
 * clears the layer that a push or pop left behind, and resets the pending flags so each cleanup
 * runs once. After a push the old currentPage is emptied; after a pop, nextPage is emptied and
 * hidden.
 */
package com.zenmetec.app.ui.popup;

import android.view.View;
import android.view.animation.Animation;

 class AnimationEndListener implements Animation.AnimationListener {
	
	final SlidePopup popup;

	AnimationEndListener(SlidePopup popup) {
		this.popup = popup;
	}

	public void onAnimationEnd(Animation animation) {
		if (popup.pendingPush) {
			popup.pendingPush = false;
			popup.currentPage.removeAllViews();
		}
		
		if (popup.pendingPop) {
			popup.pendingPop = false;
			popup.nextPage.removeAllViews();
			popup.nextPage.setVisibility(View.GONE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	public void onAnimationStart(Animation animation) {
		
	}
}
