/*
 * Runs on the UI thread, where it creates a Handler bound to that thread's looper. It uses that
 * Handler to schedule a GestureLockErrorRoute, carrying the same event, 2000 ms later.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.common.event.Event;

class GestureLockErrorDelay implements Runnable {
	@Override
	public void run() {
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new GestureLockErrorRoute(this, event), 2000L);
	}

	GestureLockErrorDelay(final GestureLockEventListener owner, Event event) {
		this.owner = owner;
		this.event = event;
	}

	final GestureLockEventListener owner;

	private final Event event;
}
