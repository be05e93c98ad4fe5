/*
 * Opens the notice for a reservation card. The org code is chosen as in the cancel flow: bs "3"
 * uses yyfzjg and other values use fzjg. GetNoticeTask then fetches the notice for the result's
 * gnid, with a handler that shows it or reports the failure.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.utils.GetNoticeTask;

class NoticeClickListener implements View.OnClickListener {

    final SuccessAdapter adapter;

    private final DrvYyResult result;

    NoticeClickListener(SuccessAdapter adapter, DrvYyResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        String orgCode = (TextUtils.equals("3", result.getBs())) ? result.getYyfzjg() : result.getFzjg();
        GetNoticeTask.NoticeParam param = new GetNoticeTask.NoticeParam(false, orgCode, result.getGnid());
        GetNoticeTask.startNotice(adapter.activity, new NoticeResultHandler(this), param);
    }
}
