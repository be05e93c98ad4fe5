package com.zenmetec.app.ui.activity.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 第三步修改手机号码后，把新号码填回注册第一步
 */
class MobileUpdateReceiver extends BroadcastReceiver {

	final RegisterActivity activity;

	MobileUpdateReceiver(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String mobile = intent.getStringExtra("mobile");
		if (!TextUtils.isEmpty(mobile)) {
			activity.mobileEdit.setText(mobile);
		}
	}
}
