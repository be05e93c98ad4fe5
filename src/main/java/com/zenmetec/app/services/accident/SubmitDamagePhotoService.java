/*
 * Uploads damage photo data as a string map to a fixed path and expects a ResponseObject<String>
 * reply. Each instance forms its URL in the constructor from the caller's base URL and the static
 * path. getResponseType returns the type held by a static ApproveDamagePhotoResponseToken.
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
 * 上传定损照片接口
 * 
 */
public class SubmitDamagePhotoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitDamagePhotoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/send/approveDszp";
	private static final TypeToken<ResponseObject<String>> responseType = new ApproveDamagePhotoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
