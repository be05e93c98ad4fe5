/*
 * Receives the index check result for the confirm screen. A zero part resyncs serverTime and
 * endTime from the server. Otherwise a two part enables Next, stops the countdown and copies two
 * into the activity's entity.
 */
package com.zenmetec.app.ui.activity.carplate;

import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;

class XhIndexCallback implements CheckXhIndexTask.XhEntityListener {
    final VehPlateConfirmActivity activity;

    XhIndexCallback(VehPlateConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntityReady(XhTotalEntity entity) {
        if (entity.zero != null) {
            activity.serverTime = entity.getCurrentTime();
            activity.endTime = entity.getEndtime();
        } else if (entity.two != null) {
            activity.updateNextButton(true);
            activity.stopCountdown();
            activity.xhEntity.two = entity.two;
        }
    }
}
