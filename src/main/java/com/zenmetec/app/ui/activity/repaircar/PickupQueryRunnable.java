/*
 * Starts the outlet query once a location is known. It dismisses the activity's request dialog,
 * creates a new PickupOutletsTask and runs it with longitude, then latitude.
 */
package com.zenmetec.app.ui.activity.repaircar;

import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 查询维修网点线程<br>
 */
class PickupQueryRunnable implements Runnable {

    final PickupLocationListener listener;

    PickupQueryRunnable(PickupLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        /**不显示加载对话框**/
        listener.activity.requestDialog.dismiss();
        listener.activity.queryTask = listener.activity.new PickupOutletsTask(listener.activity);
        // Null coordinates are sent as "0"; title carries the longitude and region the latitude,
        // both set by PickupLocationListener.
        listener.activity.queryTask.setDialogProvider(new RequestDialogProvider());
            /**准备查询网点请求参数**/
        listener.activity
                .queryTask
                .execute(
                        listener.activity.title == null ? "0" : listener.activity.title,
                        listener.activity.region == null ? "0" : listener.activity.region
                );
    }
}
