package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the first view has turned edge-on, posts {@link FlipFirstHalfEndRunnable} to swap in the second view.
 */
class FlipListenerFirst implements Animation.AnimationListener {

	final FlipHelper helper;
	private final View toView;
	private final View fromView;

	FlipListenerFirst(FlipHelper helper, View toView, View fromView) {
		this.helper = helper;
		this.toView = toView;
		this.fromView = fromView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fromView.post(new FlipFirstHalfEndRunnable(this, fromView, toView));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
