/*
 * Handles taps on the vehicle list: it maps the tapped row to an entry of activity.vehicles and
 * stores it as selectedVehicle, then either starts a status query for it or shows a fixed toast.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final RepairCarHomeActivity activity;

    HomeItemClickListener(RepairCarHomeActivity repaircarhomeactivity) {
        activity = repaircarhomeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // 列表第一项为头部，需减一得到数据下标
        int j = i - 1;
        // Position 0 gives j = -1, so the header row is ignored; position 3 selects
        // vehicles.get(2).
        if (j >= 0) {
            activity.selectedVehicle = activity.vehicles.get(j);
            // Only an owner value of "2" blocks the query; any other value, null included, starts
            // one.
            if (!"2".equals(activity.selectedVehicle.getOwner())) {
                // A fresh task per tap is kept in activity.queryTask and gets getHphm and getHpzl
                // as its two arguments.
                activity.queryTask = activity.new VehicleStatusTask(activity);
                activity.queryTask.setDialogProvider(new PersistentDialogProvider());
                activity.queryTask.execute(new String[]{
                        activity.selectedVehicle.getHphm(), activity.selectedVehicle.getHpzl()
                });
            } else {
                ToastUtils.showToast(activity, "\u975E\u672C\u4EBA\u673A\u52A8\u8F66\uFF0C\u8BF7\u53BB\u670D\u52A1\u7F51\u70B9\u529E\u7406");
            }
        }
    }


}
