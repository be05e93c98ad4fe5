/*
 * Completes a flip in the opposite direction. It hides the old view, shows and focuses the new
 * one, and turns it from 90 back to 0 degrees about its centre over 400 ms. As it turns, it comes
 * forward from depth 310 to zero and slows as it settles.
 */
package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenmetec.app.ui.animation.Rotate3dAnimation;

class FlipSecondHalfEndRunnable implements Runnable {
	private final View fromView;
	private final View toView;

	final FlipListenerSecond owner;

	FlipSecondHalfEndRunnable(FlipListenerSecond initial, View fromView, View toView) {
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
		final Rotate3dAnimation animation = new Rotate3dAnimation(
				90, 0, centerX, centerY, 310.0f, false);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		toView.startAnimation(animation);
	}
}
