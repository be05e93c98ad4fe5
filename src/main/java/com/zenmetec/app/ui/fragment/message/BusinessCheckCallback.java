/*
 * Receives the result of the CheckStatusTask that MineMessageFragment.goAppBusinessView starts. On
 * success, the returned status entity and business code go to DriveBusinessHelper.startBusiness,
 * which opens that business flow. On failure, the response message is shown as a toast; a null
 * response gives no feedback at all.
 */
package com.zenmetec.app.ui.fragment.message;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

class BusinessCheckCallback implements CheckStatusTask.CheckStatusCallback{
    private final Context context;
    final MineMessageFragment fragment;

	BusinessCheckCallback(MineMessageFragment fragment,Context context){
    	this.fragment = fragment;
      this.context = context;
    }

	@Override
	public void onSuccess(CheckStatusResultEntity response,BusinessCode code) {
		DriveBusinessHelper.startBusiness(context, code, response);
	}

	@Override
	public void onFailure(ResponseObject<CheckStatusResultEntity> response,BusinessCode code) {
		if(response != null){
			ToastUtils.showToast(context, response.getMessage());
		}
	}
}
