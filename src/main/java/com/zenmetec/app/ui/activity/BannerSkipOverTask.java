/*
 * Runnable that replaces the holder's countdown text with the skip_over string resource.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.ui.R;

class BannerSkipOverTask implements Runnable {
	
	final BannerActivity.CountdownTimer holder;

	BannerSkipOverTask(BannerActivity.CountdownTimer holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.countdownView.setText(R.string.skip_over);
	}
}
