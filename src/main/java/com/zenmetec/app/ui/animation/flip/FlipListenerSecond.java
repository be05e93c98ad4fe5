package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the first view has turned edge-on, posts {@link FlipSecondHalfEndRunnable} to swap in the second view.
 */
class FlipListenerSecond implements Animation.AnimationListener {

	final FlipHelper helper;
	private final View toView;
	private final View fromView;

	FlipListenerSecond(FlipHelper helper, View toView, View fromView) {
		this.helper = helper;
		this.toView = toView;
		this.fromView = fromView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fromView.post(new FlipSecondHalfEndRunnable(this, fromView, toView));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
