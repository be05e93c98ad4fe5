/*
 * Sends one party's signature as a string map to a fixed save path, separate from the one
 * SubmitSignatureService uses, and expects a ResponseObject<String> reply. The constructor builds
 * the URL from the caller's base URL and the static path.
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
 * 上传单方签名接口
 * 
 */
public class SubmitSingleSignatureService extends
	TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitSingleSignatureService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/save/selfsignature";
	private static final TypeToken<ResponseObject<String>> responseType = new SubmitSingleSignatureResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
