/*
 * Click listener that finishes its SpaceImageDetailActivity; the detail screen attaches it to the
 * photo, so tapping the image closes the screen.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;

class SpaceImageCloseListener implements View.OnClickListener {

	final SpaceImageDetailActivity activity;

	SpaceImageCloseListener(SpaceImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
