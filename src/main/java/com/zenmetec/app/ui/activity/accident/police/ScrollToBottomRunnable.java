/*
 * Runnable that scrolls the person detail activity's scroll view all the way down to the bottom of
 * its content.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

	final CollectPersonDetailActivity activity;
	
	ScrollToBottomRunnable(CollectPersonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN); 
	}

}
