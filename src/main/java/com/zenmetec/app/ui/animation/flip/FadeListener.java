package com.zenmetec.app.ui.animation.flip;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the first view has faded out, posts {@link FadeInEndRunnable} to swap in the second view.
 */
class FadeListener implements Animation.AnimationListener {

	final FlipHelper helper;
	private final View toView;
	private final View fromView;

	FadeListener(FlipHelper helper, View toView, View fromView) {
		this.helper = helper;
		this.toView = toView;
		this.fromView = fromView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fromView.post(new FadeInEndRunnable(this, fromView, toView));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
