/*
 * Calls the ydyy index endpoint through TmriServicePacketExecutor rather than JsonPacketExecutor.
 * It sends a string-to-string map and reads the reply as ResponseObject<DrvYyCheckResult>. The
 * reply type matches YYInitYyQueryService; the path and parameter type differ.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;

import java.lang.reflect.Type;
import java.util.Map;

public class YYInitYdyyQueryService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<DrvYyCheckResult>> {

	/**
	 * Relative path appended to baseUrl in the constructor.
	 */
	private static final String ydyyIndexPath = "/m/ydyy/index";
	/**
	 * The token is created once per class load and shared by all instances.
	 */
	private static TypeToken<ResponseObject<DrvYyCheckResult>> responseType = new DrvYyCheckResultTokenA();

	public YYInitYdyyQueryService(String baseUrl, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, ydyyIndexPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
