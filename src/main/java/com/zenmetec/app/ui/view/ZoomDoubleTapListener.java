/*
 * A double tap zooms in steps around the tapped point: below 2x it goes to 2x, from 2x up to 4x it
 * goes to 4x, and at 4x or more it returns to initScale.
 */
package com.zenmetec.app.ui.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final ZoomImageView owner;
	
	ZoomDoubleTapListener(ZoomImageView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// A double tap while a scale is running is ignored but still consumed, since true is
		// returned.
		if (!owner.isAutoScaling) {
			final float x = e.getX();
			final float y = e.getY();
			Log.e("DoubleTap", owner.getScale() + " , " + owner.initScale);
			if (owner.getScale() < 2.0F) {
				// For example, scale 1.5 goes to 2. The task starts 16 ms later, but isAutoScaling
				// is set at once, so a quick second double tap is ignored.
				owner.postDelayed(owner.new AutoScaleTask(2.0F, x, y), 16L);
				owner.isAutoScaling = true;
			} else if (owner.getScale() >= 2.0F && owner.getScale() < 4.0F) {
				owner.postDelayed(owner.new AutoScaleTask(4.0F, x, y), 16L);
				owner.isAutoScaling = true;
			} else {
				owner.postDelayed(owner.new AutoScaleTask(owner.initScale, x, y), 16L);
				owner.isAutoScaling = true;
			}
		}
		return true;
	}
}
