/*
 * Shows the notice fetched by GetNoticeTask in the success activity's WebView as UTF-8 HTML with
 * no base URL. A blank or null result leaves the WebView unchanged, and a failed fetch is ignored.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.ui.utils.GetNoticeTask;

import org.apache.commons.lang.StringUtils;

class SuccessNoticeCallback implements GetNoticeTask.NoticeCallback {

	final VehicleInspectionSuccessActivity activity;
	
	SuccessNoticeCallback(VehicleInspectionSuccessActivity activity){
		this.activity = activity;
	}

	@Override
	public void onNoticeReceived(String result) {
		if(!StringUtils.isBlank(result)){
			activity.webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onNoticeFailed(ResponseObject<String> gray) {
		
	}

}
