/*
 * Receives the result of the advert lookup that starts after the splash animation. When an advert
 * group arrives, it opens the banner screen with that group under the "entity" extra and closes
 * the splash activity. On error, it falls back to the splash fragment's normal routing through
 * openNextScreen.
 */
package com.zenmetec.app.ui.fragment;

import android.content.Intent;

import com.zenmetec.app.services.entity.AdvertGroup;
import com.zenmetec.app.ui.activity.BannerActivity;
import com.zenmetec.app.ui.utils.advert.AdvertLocator;

class AdvertLoadListener implements AdvertLocator.AdvertGroupCallback {
    final SplashGifListener splashListener;

    AdvertLoadListener(SplashGifListener splashGifListener) {
        this.splashListener = splashGifListener;
    }

    @Override
    public void onAdvert(AdvertGroup group) {
        // The fragment may have been detached while the lookup ran, and without an activity there
        // is nothing to start from or finish, so the advert is dropped.
        if (splashListener.fragment.getActivity() != null) {
            splashListener.fragment.startActivity(new Intent(splashListener.fragment.getActivity(), BannerActivity.class).putExtra("entity", group));
            splashListener.fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(String error) {
        splashListener.fragment.openNextScreen();
    }
}
