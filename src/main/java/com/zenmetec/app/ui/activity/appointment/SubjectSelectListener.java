/*
 * Copies the subject chosen in a dialog into appointmentEntity.yykskm and shows its getDmsm1()
 * text in yykmText.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * 选中的预约科目：按钮 id 为 kskmList 中的序号
 */
class SubjectSelectListener implements DialogButtonListener {

	final AppointConfirmInfoActivity activity;

	SubjectSelectListener(AppointConfirmInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View v) {
		// The view id is used as the kskmList index, so an id outside 0..size-1 throws.
		activity.appointmentEntity.yykskm = activity.kskmList.get(v.getId());
		activity.yykmText.setText(activity.appointmentEntity.yykskm.getDmsm1());
		return true;
	}
}
