/*
 * Sends a string map to a fixed path and expects a ResponseObject<String> reply. The URL is formed
 * in the constructor from the caller's base URL and the static path. The static token shared
 * across instances supplies the generic response type that getResponseType returns.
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
 * 查询自行协商状态
 * 
 */
public class SelfConclusionService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {
 
	public SelfConclusionService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}
	
	private static final String endpointPath = "/m/processing/search/zxxsXys";
	private static final TypeToken<ResponseObject<String>> responseType = new ResultStringType();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
