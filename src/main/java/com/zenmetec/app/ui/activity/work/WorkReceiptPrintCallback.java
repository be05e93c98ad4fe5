package com.zenmetec.app.ui.activity.work;

import android.text.Html;
import android.text.TextUtils;

import com.zenmetec.app.serverservices.entity.IProcessYqPrintResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.work.ProcessPrintTask;

/**
 * 业务回执加载回调
 */
class WorkReceiptPrintCallback implements ProcessPrintTask.PrintCallback {

	final WorkReceiptActivity activity;

	WorkReceiptPrintCallback(WorkReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		if (object instanceof IProcessYqPrintResult) {
			IProcessYqPrintResult r = (IProcessYqPrintResult) object;
			activity.subtitleView.setText(Html.fromHtml(activity.getString(R.string.business_receipt_1,
					r.getXm(), r.getSfzmhm(), r.getDabh(), r.getYwblrq(), r.getYqyystr(), r.getYqz())));
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showToast(activity, TextUtils.isEmpty(message) ? "未知错误" : message);
	}
}
