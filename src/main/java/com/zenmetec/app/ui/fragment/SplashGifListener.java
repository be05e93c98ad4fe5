/*
 * When the splash GIF finishes, starts an advert lookup with the splash fragment's activity. The
 * result goes to an AdvertLoadListener, which reaches the fragment through this listener's field.
 */
package com.zenmetec.app.ui.fragment;

import com.zenmetec.app.ui.utils.advert.AdvertLocator;

import pl.droidsonroids.gif.AnimationListener;

class SplashGifListener implements AnimationListener {
    final SplashFragment fragment;

    SplashGifListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void onAnimationCompleted() {
        new AdvertLocator(fragment.getActivity()).setCallback(new AdvertLoadListener(this));
    }
}
