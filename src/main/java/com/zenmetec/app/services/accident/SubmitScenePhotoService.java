/*
 * Uploads scene photo data as a string map to a fixed send path and expects a
 * ResponseObject<String> reply. Each instance forms its URL in the constructor through
 * AccessServer.append. getResponseType returns the type captured by a static
 * ApproveScenePhotoResponseToken shared by all instances.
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
 * 上传现场照片接口
 * 
 */
public class SubmitScenePhotoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitScenePhotoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/send/approveXczp";
	private static final TypeToken<ResponseObject<String>> responseType = new ApproveScenePhotoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
