/*
 * A handler that, on any message, moves the owner's view pager to currentIndex and then updates
 * the title.
 */
package com.zenmetec.app.ui.view;

import android.os.Handler;
import android.os.Message;

// widget-SlideShowView
class SlideShowHandler extends Handler {

		final SlideShowView owner;
		
		SlideShowHandler(SlideShowView owner) {
			this.owner = owner;
		}
		
		/**
		 * handle message
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message's contents are ignored, so currentIndex must be set before the message
			// is sent.
			owner.viewPager.setCurrentItem(owner.currentIndex);
			owner.updateTitle();
		}
	}
