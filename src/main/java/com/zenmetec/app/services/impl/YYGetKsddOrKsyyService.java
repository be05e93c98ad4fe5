/*
 * Sends a string-map request to a getKsddOrKsyy endpoint and reads a
 * ResponseObject<DrvYyExamModeInfo>. BDYY_PATH is used unless the three-argument constructor is
 * given another path, such as YDYY_PATH.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;

import java.lang.reflect.Type;
import java.util.Map;

public class YYGetKsddOrKsyyService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<DrvYyExamModeInfo>> {

	public static final String YDYY_PATH = "/m/ydyy/getKsddOrKsyy";
	public static final String BDYY_PATH = "/m/bdyy/getKsddOrKsyy";
	private static TypeToken<ResponseObject<DrvYyExamModeInfo>> TYPE_TOKEN = new DrvYyExamModeInfoToken();

	public YYGetKsddOrKsyyService(String baseUrl, IRequestParam<Map<String, String>> parameter) {
		// The default URL is baseUrl joined with /m/bdyy/getKsddOrKsyy.
		super(AccessServer.append(baseUrl, BDYY_PATH), parameter);
	}

	public YYGetKsddOrKsyyService(String baseUrl, IRequestParam<Map<String, String>> parameter, String path) {
		// Any path is accepted as it is; YDYY_PATH selects /m/ydyy/getKsddOrKsyy.
		super(AccessServer.append(baseUrl, path), parameter);
	}

	@Override
	protected Type getResponseType() {
		return TYPE_TOKEN.getType();
	}
}
