/*
 * Ends the first half of a flip started by flipFirstHalf: hides the old view, shows and focuses
 * the new one, and turns it to face the viewer about its own centre over 400 ms.
 */
package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenmetec.app.ui.animation.Rotate3dAnimation;

/**
 * Hides the first view, shows the second one and rotates it in
 * from 270 to 360 degrees.
 */
class FlipFirstHalfEndRunnable implements Runnable {
	private final View fromView;
	private final View toView;

	final FlipListenerFirst owner;

	FlipFirstHalfEndRunnable(FlipListenerFirst initial, View fromView, View toView) {
		this.owner = initial;
		this.fromView = fromView;
		this.toView = toView;
	}

	@Override
	public void run() {
		fromView.setVisibility(View.GONE);
		toView.setVisibility(View.VISIBLE);
		toView.requestFocus();
		final float centerX = toView.getWidth() / 2.0f;
		final float centerY = toView.getHeight() / 2.0f;
		// 270 degrees is edge-on like the 90 the old view stopped at. With reverse false the depth
		// starts at 310 and shrinks to zero, so the new view comes forward as it turns.
		final Rotate3dAnimation animation = new Rotate3dAnimation(
				270, 360, centerX, centerY, 310.0f, false);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		toView.startAnimation(animation);
	}
}
