/*
 * Posts a string-to-string map to the ydyy saveKsyy endpoint and reads the reply as
 * ResponseObject<String>. It mirrors YySaveDrvZdYyService, which posts to the bdyy path.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class YySaveDrvYdZdYyService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	/**
	 * Relative path appended to baseUrl at construction.
	 */
	private static final String saveYdZdYyPath = "/m/ydyy/saveKsyy";
	private static TypeToken<ResponseObject<String>> responseType = new StringResponseTokenD();

	public YySaveDrvYdZdYyService(String baseUrl, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, saveYdZdYyPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
