/*
 * Starts the outgoing half of a switch between two views. Each method animates it alone for 400 ms
 * with an accelerating interpolator and keeps its final state. It then hands this helper, the
 * incoming view itvs and it to a listener for the next step.
 */
package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.zenmetec.app.ui.animation.Rotate3dAnimation;

/**
 * Switches from one view to another with a 3D flip or a fade.
 */
public class FlipHelper {
	public void flipFirstHalf(View it, View itvs) {
		final float centerX = it.getWidth() / 2.0f;
		final float centerY = it.getHeight() / 2.0f;
		// Turns the view about its midpoint from facing the viewer to edge-on at 90 degrees.
		// reverse true pushes it back by up to 310 units as it turns.
		final Rotate3dAnimation animation = new Rotate3dAnimation(
				0, 90, centerX, centerY, 310.0f, true);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new FlipListenerFirst(this, itvs, it));

		it.startAnimation(animation);
	}

	public void flipSecondHalf(View it, View itvs) {
		final float centerX = it.getWidth() / 2.0f;
		final float centerY = it.getHeight() / 2.0f;
		// Same as flipFirstHalf but turning the other way, to -90 degrees.
		final Rotate3dAnimation animation = new Rotate3dAnimation(
				0, -90, centerX, centerY, 310.0f, true);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new FlipListenerSecond(this, itvs, it));

		it.startAnimation(animation);
	}

	public void fadeOut(View it, View itvs) {
		// Fades from opaque to transparent; fill-after keeps the view transparent once the
		// animation ends.
		final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new FadeListener(this, itvs, it));

		it.startAnimation(animation);
	}
}
