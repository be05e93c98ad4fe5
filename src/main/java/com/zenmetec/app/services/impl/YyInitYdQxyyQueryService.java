/*
 * Sends a string-to-string map to the qxyy yd initQxyyQuery endpoint and reads the reply data as a
 * string-to-string map inside ResponseObject. The constructor fixes the URL, and the token
 * supplies the generic reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class YyInitYdQxyyQueryService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<Map<String, String>>> {

	/**
	 * Differs from the initQxyyQuery path in YyInitQxyyQueryService only by the yd segment.
	 */
	private static final String ydInitQxyyQueryPath = "/m/qxyy/yd/initQxyyQuery";
	private static TypeToken<ResponseObject<Map<String, String>>> responseType = new StringMapResponseTokenB();

	public YyInitYdQxyyQueryService(String baseUrl, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, ydInitQxyyQueryPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
