/*
 * Runnable that shows a countdown's remaining whole seconds on the holder's countdown view, using
 * the skip string resource.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.ui.R;

class BannerCountdownTask implements Runnable {

	final BannerActivity.CountdownTimer holder;

	private final long millis;

	BannerCountdownTask(BannerActivity.CountdownTimer holder, long millis) {
		this.holder = holder;
		this.millis = millis;
	}

	@Override
	public void run() {
		// Integer division truncates, so 2999 ms shows 2.
		holder.countdownView.setText(holder.countdownView.getContext().getString(R.string.skip, millis / 1000));
	}
}
