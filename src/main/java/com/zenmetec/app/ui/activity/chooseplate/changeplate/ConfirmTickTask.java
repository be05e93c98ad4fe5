/*
 * Timer task that posts an empty message to the confirm activity's handler each time it runs, so
 * the tick is handled on that handler's thread.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import java.util.TimerTask;

class ConfirmTickTask extends TimerTask {
	final VehChangeConfirmActivity context;

	ConfirmTickTask(VehChangeConfirmActivity context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.handler.sendEmptyMessage(-1);
	}
}
