/*
 * Sends a string map to a fixed search path and expects a ResponseObject carrying
 * CheckSignatureResult. The constructor joins the caller's server URL and the static path through
 * AccessServer.append and passes them to TmriServicePacketExecutor. getResponseType returns the
 * generic type captured by CheckSignatureResultResponseToken.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.CheckSignatureResult;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 校验签名是否匹配
 * 
 */
public class VerifySignatureResultService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<CheckSignatureResult>> {

	public VerifySignatureResultService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/search/signatureresult";
	/**
	 * One static token serves every instance, because the captured type is fixed.
	 */
	private static final TypeToken<ResponseObject<CheckSignatureResult>> responseType = new CheckSignatureResultResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
