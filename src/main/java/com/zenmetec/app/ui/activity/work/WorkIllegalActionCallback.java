package com.zenmetec.app.ui.activity.work;

import android.content.Intent;

import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandleJdsDetail;
import com.zenmetec.app.ui.utils.work.WorkActionListener;

/**
 * 违法办理进度中的点击：1 为进度行的“在线支付”，2 为决定书编号
 */
class WorkIllegalActionCallback implements WorkActionListener {

	final WorkIllegalActivity activity;

	WorkIllegalActionCallback(WorkIllegalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int step, Object object) {
		if (step == 1) {
			activity.gotoPay();
		} else if (step == 2 && object instanceof String) {
			Intent intent = new Intent(activity, VehIllegaHandleJdsDetail.class);
			intent.putExtra("jdsbh", (String) object);
			intent.putExtra("ddh", activity.result.ddh);
			activity.startActivity(intent);
		}
	}
}
