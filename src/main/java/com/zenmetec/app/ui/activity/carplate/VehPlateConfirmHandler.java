/*
 * Advances the activity's local copy of the server clock by one second per message. Once it passes
 * endTime, it restarts the index check without a dialog and reports the result to checkListener.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.os.Handler;
import android.os.Message;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;

class VehPlateConfirmHandler extends Handler {

    final VehPlateConfirmActivity activity;

    VehPlateConfirmHandler(VehPlateConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message content is not read. Each message counts as one second, so serverTime stays
        // accurate only if messages arrive once a second.
        activity.serverTime = activity.serverTime + 1000L;
        if (activity.serverTime > activity.endTime) {
            // This repeats on every later tick, each time cancelling the previous check before
            // starting a new one.
            TaskUtils.cancelTask(activity.checkTask);
            activity.checkTask = new CheckXhIndexTask(activity);
            activity.checkTask.setDialogProvider(new NoDialogProvider());
            activity.checkTask.setListener(activity.checkListener);
            activity.checkTask.execute(XuanHaoManager.systemCode);
        }
    }
}
