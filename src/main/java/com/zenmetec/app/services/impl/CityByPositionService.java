/*
 * Calls the getCityByPosition endpoint with a string-to-string map parameter and reads the reply
 * as ResponseObject<CityLevel>. The constructor fixes the URL, and getResponseType hands the
 * superclass the full generic reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.CityLevel;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取当前城市级别
 */
public class CityByPositionService extends
		JsonPacketExecutor<Map<String, String>, ResponseObject<CityLevel>> {
	private static final String logTag = CityLevelService.class.getSimpleName();

	/**
	 * Appended to baseUrl, so with a baseUrl ending in the host the request goes to host plus this
	 * path.
	 */
	private static final String cityByPositionPath = "/m/user/getCityByPosition";
	private static final TypeToken<ResponseObject<CityLevel>> responseType = new CityByPositionResultToken();

	/**
	 * The map parameter is passed through unchanged; only the URL is derived here.
	 */
	public CityByPositionService(String baseUrl,
			IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, cityByPositionPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
