/*
 * Receives the result of the notice fetch started by NoticeClickListener and reaches the activity
 * through that listener's adapter. A received notice is parsed as HTML and shown in a dialog with
 * a single 确定 button. A failure shows the response message as a toast.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.text.Html;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.GetNoticeTask;
import com.zenmetec.app.ui.utils.ToastUtils;

class NoticeResultHandler implements GetNoticeTask.NoticeCallback {

    final NoticeClickListener adapter;

    NoticeResultHandler(NoticeClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNoticeReceived(String notice) {
        DialogManager.getInstance().showNoticeDialog(adapter.adapter.activity, Html.fromHtml(notice), "确定", null,
                null, null);
    }

    @Override
    public void onNoticeFailed(ResponseObject<String> data) {
        ToastUtils.showToast(adapter.adapter.activity, data.getMessage());
    }

}
