/*
 * Callback for the device info write: on success it shows the request dialog and starts login with
 * the captured credentials; on failure it shows a toast.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.services.WriteDeviceInfoService;
import com.zenmetec.app.ui.utils.ToastUtils;

class DeviceInfoLoginCallback implements WriteDeviceInfoService.ResultCallback {

	final LoginActivity loginActivity;

	private final String userName;
	private final String password;
	private final String verifyCode;

	DeviceInfoLoginCallback(LoginActivity activity, String userName, String password, String verifyCode) {
		this.loginActivity = activity;
		this.userName = userName;
		this.password = password;
		this.verifyCode = verifyCode;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			loginActivity.requestDialog.setTitle("正在登录...");
			loginActivity.requestDialog.show();
			// The user name is upper-cased before sending, so "ab12x" is sent as "AB12X"; password
			// and verify code are passed unchanged.
			loginActivity.loginManager.login(userName.toUpperCase(), password, verifyCode);
		} else {
			ToastUtils.showToast(loginActivity, "当前设备登录失败，请退出重新尝试。");
		}
	}

}
