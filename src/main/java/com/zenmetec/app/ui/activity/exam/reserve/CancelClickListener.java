/*
 * Handles the cancel action on a reservation card. It completes the AppointEntity that the adapter
 * left on the clicked view with the result's org codes and wwlsh. It then starts the activity's
 * cancel task that matches the result's bs and keeps that task on the activity.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;

import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;

class CancelClickListener implements View.OnClickListener {

    final SuccessAdapter adapter;

    private final DrvYyResult result;

    CancelClickListener(SuccessAdapter adapter, DrvYyResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // SuccessAdapter sets this tag on the cancel view at the end of each bind, so it describes
        // the row this listener was created for.
        AppointEntity entity = (AppointEntity) v.getTag();
        entity.fzjg = result.getFzjg();
        entity.ydfzjg = result.getYyfzjg();
        entity.wwlsh = result.getWwlsh();
        // bs "1" sends wwlsh with fzjg, and bs "3" sends wwlsh with yyfzjg. Any other bs, null
        // included, starts nothing.
        if ("1".equals(result.getBs())) {
            adapter.activity.cancelQueryTask = adapter.activity. new CancelQueryTask(adapter.activity, entity);
            adapter.activity.cancelQueryTask.execute(result.getWwlsh(), result.getFzjg());
        } else if ("3".equals(result.getBs())) {
            adapter.activity.cancelMapQueryTask = adapter.activity. new CancelMapQueryTask(adapter.activity, entity);
            adapter.activity.cancelMapQueryTask.execute(result.getWwlsh(), result.getYyfzjg());
        }
    }
}
