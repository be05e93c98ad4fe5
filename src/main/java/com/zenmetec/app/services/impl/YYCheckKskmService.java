/*
 * Sends a string-map request to a checkkskm endpoint and reads the reply as a
 * ResponseObject<DrvYyCheckKskm>. The endpoint is BDYY_PATH unless the caller passes another path,
 * such as YDYY_PATH.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckKskm;

import java.lang.reflect.Type;
import java.util.Map;

public class YYCheckKskmService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<DrvYyCheckKskm>> {

	public static final String YDYY_PATH = "/m/ydyy/checkkskm";
	public static final String BDYY_PATH = "/m/bdyy/checkkskm";
	private static TypeToken<ResponseObject<DrvYyCheckKskm>> TYPE_TOKEN = new DrvYyCheckKskmToken();

	public YYCheckKskmService(String baseUrl, IRequestParam<Map<String, String>> parameter) {
		// Uses BDYY_PATH, so the URL is baseUrl joined with /m/bdyy/checkkskm.
		super(AccessServer.append(baseUrl, BDYY_PATH), parameter);
	}

	public YYCheckKskmService(String baseUrl, IRequestParam<Map<String, String>> parameter, String path) {
		// Joins path to baseUrl as it is, with no check; passing YDYY_PATH targets
		// /m/ydyy/checkkskm.
		super(AccessServer.append(baseUrl, path), parameter);
	}

	@Override
	protected Type getResponseType() {
		return TYPE_TOKEN.getType();
	}
}
