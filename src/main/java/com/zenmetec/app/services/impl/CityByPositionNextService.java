/*
 * Calls the getCityByPositionNext endpoint with a string-to-string map parameter and reads the
 * reply as ResponseObject<CityLevel>. This is the same reply shape as CityByPositionService; only
 * the path differs.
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
 * 获取下级城市
 */
public class CityByPositionNextService extends
		JsonPacketExecutor<Map<String, String>, ResponseObject<CityLevel>> {

	private static final String cityByPositionNextPath = "/m/user/getCityByPositionNext";
	private static final TypeToken<ResponseObject<CityLevel>> responseType = new CityByPositionNextResultToken();

	/**
	 * The full URL is built once here from baseUrl plus the fixed path, so each instance is bound
	 * to one endpoint.
	 */
	public CityByPositionNextService(String baseUrl,
			IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(baseUrl, cityByPositionNextPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
