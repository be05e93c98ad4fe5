/*
 * Ends the first half of a fade. It hides the view being left and shows and focuses the one being
 * switched to. It then fades that view from fully transparent to opaque over 400 ms, slowing
 * toward the end and keeping the final state.
 */
package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

/**
 * Hides the first view, shows the second one and fades it in.
 */
class FadeInEndRunnable implements Runnable {
	private final View fromView;
	private final View toView;

	final FadeListener owner;

	FadeInEndRunnable(FadeListener initial, View fromView, View toView) {
		this.owner = initial;
		this.fromView = fromView;
		this.toView = toView;
	}

	@Override
	public void run() {
		fromView.setVisibility(View.GONE);
		toView.setVisibility(View.VISIBLE);
		toView.requestFocus();
		final AlphaAnimation animation = new AlphaAnimation(
				0.0f, 1.0f);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		toView.startAnimation(animation);
	}
}
