/*
 * Starts navigation to the exam station for one reservation card. A new NavigateStationTask is
 * stored in the activity's queryBankTask field and given a PersistentDialogProvider. It is
 * executed with the result's ksdd, ksqy, yyfs, kskm, gnid and yyfzjg, in that order.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;

import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class SubmitClickListener implements View.OnClickListener {

    final SuccessAdapter adapter;

    private final DrvYyResult result;

    SubmitClickListener(SuccessAdapter adapter, DrvYyResult bean) {
        this.adapter = adapter;
        this.result = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.queryBankTask = adapter.activity.new NavigateStationTask(adapter.activity);
        adapter.activity.queryBankTask.setDialogProvider(new PersistentDialogProvider());

        adapter.activity.queryBankTask.execute(result.getKsdd(), result.getKsqy(), result.getYyfs(), result.getKskm(), result.getGnid(), result.getYyfzjg());
    }

}
