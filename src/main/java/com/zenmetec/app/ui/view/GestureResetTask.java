/*
 * A timer task that clears a gesture lock view: the touch point goes to 0, every point is
 * unselected, the selected ids and path are emptied, and input is allowed again.
 */
package com.zenmetec.app.ui.view;

import java.util.TimerTask;

class GestureResetTask extends TimerTask {

		final GestureLockView lockView;
		
		GestureResetTask(GestureLockView lockView) {
			this.lockView = lockView;
		}
		
		@Override
		public void run() {
			GestureLockView lockView = this.lockView;
			lockView.touchX = lockView.touchY = 0;
			for (int i = 0; i < lockView.points.length; i++) {
				lockView.points[i].setSelected(false);
			}
			lockView.selectedIds.clear();
			lockView.path.reset();
			lockView.canContinue = true;
			// The task runs on the timer's thread, so the redraw is requested with postInvalidate.
			lockView.postInvalidate();
		}
	}
