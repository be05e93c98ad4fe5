/*
 * Asks for a verification code on click. If phone or featureId is blank, it shows a message and
 * stops. Otherwise it cancels any running task, disables the button, and starts a new
 * SubmitCodeTask bound to the clicked TextView with phone, featureId, featureCode and extraInfo.
 */
package com.zenmetec.app.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class VerificationCodeClickListener implements View.OnClickListener {

	final VerificationCodeLayout owner;
	
	VerificationCodeClickListener(VerificationCodeLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (StringUtils.isBlank(owner.phone)) {
			ToastUtils.showToastResource(owner.getContext(), R.string.failed_to_get_phone_number);
		} else if (StringUtils.isBlank(owner.featureId)) {
			ToastUtils.showToast(owner.getContext(), "未填写功能Id");
		} else {
			// Only one task is held in countDownTimer, so the old one is cancelled before it is
			// replaced.
			TaskUtils.cancelTask(owner.countDownTimer);
			owner.countDownTimer = new SubmitCodeTask(owner.getContext(), (TextView)v);
			// Disabling the button before execute keeps a second tap from starting another
			// request.
			v.setEnabled(false);
			owner.countDownTimer.execute(owner.phone, owner.featureId, owner.featureCode, owner.extraInfo);
		}
	}

}
