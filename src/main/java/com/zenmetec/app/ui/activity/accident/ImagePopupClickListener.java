/*
 * Click handler that dismisses the ChooseAccidentStateActivity popup; a click while the popup
 * field is null is ignored.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

/**
 * 单击大图后关闭大图
 */
class ImagePopupClickListener implements View.OnClickListener {

    final ChooseAccidentStateActivity activity;

    ImagePopupClickListener(ChooseAccidentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popup != null) {
            activity.popup.dismiss();
        }
    }

}
