/*
 * Forwards clicks on the commit screen's photo to onLookBigPicture, passing the clicked view as
 * the popup's anchor.
 */
package com.zenmetec.app.ui.activity.delay;

import android.view.View;

class LookPictureClickListener implements View.OnClickListener {
	final DelayCommitActivity activity;

	LookPictureClickListener(DelayCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onLookBigPicture(v);
	}
}
