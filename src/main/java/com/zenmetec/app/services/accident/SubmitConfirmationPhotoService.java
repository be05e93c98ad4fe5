/*
 * Uploads a photo through a string map sent to a fixed send path, expecting a
 * ResponseObject<String> reply. The constructor appends the path to the caller's server URL with
 * AccessServer.append and passes the result to the base executor. getResponseType returns the type
 * captured by ApproveAccidentReportPhotoResponseToken.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 上传确认书照片接口
 * 
 */
public class SubmitConfirmationPhotoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitConfirmationPhotoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, approveAccidentReportPhotoPath), params);
	}

	/**
	 * Public so other code can read it; the constructor has no way to choose a different path.
	 */
	public static final String approveAccidentReportPhotoPath = "/m/processing/send/approveAccidentReportPhoto";
	private static final TypeToken<ResponseObject<String>> responseType = new ApproveAccidentReportPhotoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
