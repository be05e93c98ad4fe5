/*
 * Sends a string-to-string map to the qxyy initQxyyQuery endpoint. The class signature declares
 * the reply as ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>>, and the token
 * captures the concrete YyInitQxyyQueryResult<YyInitQxyyQueryBean>. The constructor binds the URL,
 * and getResponseType exposes the concrete nested type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YyInitQxyyQueryBean;
import com.zenmetec.app.services.entity.YyInitQxyyQueryResult;

import java.lang.reflect.Type;
import java.util.Map;

public class YyInitQxyyQueryService
		extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>>> {

	/**
	 * Relative path; YyInitYdQxyyQueryService uses the same path with an extra yd segment.
	 */
	private static final String initQxyyQueryPath = "/m/qxyy/initQxyyQuery";
	private static TypeToken<ResponseObject<YyInitQxyyQueryResult<YyInitQxyyQueryBean>>> responseType = new YyInitQxyyQueryResultToken();

	/**
	 * Only the URL is derived here; the map parameter is passed through unchanged.
	 */
	public YyInitQxyyQueryService(String baseUrl, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, initQxyyQueryPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
