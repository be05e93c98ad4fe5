/*
 * Sends signature data as a string map to a fixed save path and expects a ResponseObject<String>
 * reply. The constructor appends the path to the caller's server URL and hands it to the base
 * executor. getResponseType returns the type from a static SubmitSignatureResponseToken.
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
 * 上传签名接口
 * 
 */
public class SubmitSignatureService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitSignatureService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/save/signature";
	private static final TypeToken<ResponseObject<String>> responseType = new SubmitSignatureResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
