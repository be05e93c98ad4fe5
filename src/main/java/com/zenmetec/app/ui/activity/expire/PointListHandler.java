/*
 * Runs on the looper it is given, the main one in PointListActivity, to set up a fresh adapter
 * with the GPS string and preselected site, attach the action listener and start fetching sites.
 * The message's content is ignored, and each message rebuilds the adapter.
 */
package com.zenmetec.app.ui.activity.expire;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenmetec.app.ui.utils.address.GetDriverPointListTask;
import com.zenmetec.app.ui.utils.callback.PlaceSiteAdapter;

class PointListHandler extends Handler {
    final PointListActivity activity;
    private final String gps;

    PointListHandler(PointListActivity activity, Looper looper, String gps) {
        super(looper);
        this.activity = activity;
        this.gps = gps;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter = new PlaceSiteAdapter(activity, gps);
        activity.adapter.setSelectedWddm(activity.wddmCode);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.setActionListener(activity.adapterListener);
        GetDriverPointListTask.fetchPointList(activity, activity);
        super.handleMessage(msg);
    }
}
