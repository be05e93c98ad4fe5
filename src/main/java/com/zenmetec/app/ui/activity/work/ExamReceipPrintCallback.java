package com.zenmetec.app.ui.activity.work;

import android.text.Html;
import android.text.TextUtils;

import com.zenmetec.app.serverservices.entity.IProcessPreaprintResult;
import com.zenmetec.app.services.entity.AcceptanceCertResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.work.ProcessPrintTask;

/**
 * 凭证加载回调：考试凭证与受理凭证按结果类型区分
 */
class ExamReceipPrintCallback implements ProcessPrintTask.PrintCallback {

	final ExamReceipActivity activity;

	ExamReceipPrintCallback(ExamReceipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		if (object instanceof IProcessPreaprintResult) {
			IProcessPreaprintResult r = (IProcessPreaprintResult) object;
			activity.titleView.setText(r.getFzjgStr());
			activity.subtitleView.setText(r.getYzmc());
			activity.baseInfoView.setText(Html.fromHtml(activity.getString(R.string.work_exam_receip,
					r.getXm(), r.getSfzmhm(), r.getLsh(), r.getZkzmbh(), r.getKskm(), r.getKscx(),
					r.getKsrq() + " " + r.getKscc(), r.getKsdd())));
		} else if (object instanceof AcceptanceCertResult) {
			AcceptanceCertResult r = (AcceptanceCertResult) object;
			activity.titleView.setText(r.fzjgStr);
			activity.subtitleView.setText(r.slpzlxStr);
			activity.baseInfoView.setText(Html.fromHtml(activity.getString(R.string.work_accept_receip,
					r.sqr, r.slpz, r.slpzlxStr, r.gnidStr, r.tyzd1, r.tyzd2, r.fzjgStr)));
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showToast(activity, TextUtils.isEmpty(message) ? "未知错误" : message);
	}
}
