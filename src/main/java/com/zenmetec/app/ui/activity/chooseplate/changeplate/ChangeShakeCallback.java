package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import com.zenmetec.app.ui.utils.ShakeDetector;

/**
 * A shake replays the male sound and the shake animation and starts a new draw.
 */
class ChangeShakeCallback implements ShakeDetector.ShakeListener {
    final ChangeShakePlateActivity activity;

    ChangeShakeCallback(ChangeShakePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.stopSound(activity.maleSoundId);
        activity.playSound(activity.maleSoundId);
        activity.startShakeAnimation();
        activity.dismissPopup();
    }

    @Override
    public void onTimeout() {
        // The draw's result is shown when its request returns.
    }
}
