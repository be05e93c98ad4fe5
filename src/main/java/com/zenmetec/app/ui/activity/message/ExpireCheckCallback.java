/*
 * Receives the status check started for an expiry message and either starts the business flow or
 * reports the failure, using the context it was built with.
 */
package com.zenmetec.app.ui.activity.message;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask.CheckStatusCallback;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

class ExpireCheckCallback implements CheckStatusCallback {

	final MessageActivity activity;
	private final Context context;
	
	ExpireCheckCallback( MessageActivity activity, Context context ){
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onSuccess(CheckStatusResultEntity result, BusinessCode businss) {
		// The result and business code are passed on unchanged to DriveBusinessHelper.
		DriveBusinessHelper.startBusiness(context, businss, result);
	}

	@Override
	public void onFailure(ResponseObject<CheckStatusResultEntity> result, BusinessCode businss) {
		// A null result shows nothing; otherwise its message is shown as a toast.
		if( result != null ){
			ToastUtils.showToast(context, result.getMessage());
		}
	}
	
}
