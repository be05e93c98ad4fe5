/*
 * Handles the draw result popup's buttons: back, time stop and a plate pick close popupWindow, a
 * plate pick then starts the result query for that plate, and shake-again goes through
 * activity.dismissPopup.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import com.zenmetec.app.ui.view.PopupClickListener;

/**
 * Buttons of the draw result popup.
 */
class ChangeShakePopupClickListener implements PopupClickListener {
    final ChangeShakePlateActivity activity;

    ChangeShakePopupClickListener(ChangeShakePlateActivity activity) {
        this.activity = activity;
    }

    private void dismiss() {
        // Dismisses only while showing, so a second close request on a hidden popup does nothing.
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

    @Override
    public void onShakeBackClick() {
        dismiss();
    }

    @Override
    public void onBlockClick(String plate) {
        dismiss();
        activity.startResultQuery(plate);
    }

    @Override
    public void onShakeAgainClick() {
        activity.dismissPopup();
    }

    @Override
    public void onTimeStop() {
        dismiss();
    }
}
