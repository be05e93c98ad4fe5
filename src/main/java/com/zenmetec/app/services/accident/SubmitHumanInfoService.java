/*
 * Sends party details to a fixed path and expects a ResponseObject<String> reply. Its parameter
 * map has Object values, unlike the string-only maps of sibling services, so entries need not be
 * strings. The constructor builds the URL from the caller's base URL and the static path.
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
 * 上传当事人信息接口
 * 
 */
public class SubmitHumanInfoService extends
		TmriServicePacketExecutor<Map<String, Object>, ResponseObject<String>> {

	public SubmitHumanInfoService(String serverUrl, IRequestParam<Map<String, Object>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/search/humanInfo";
	private static final TypeToken<ResponseObject<String>> responseType = new HumanInfoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
