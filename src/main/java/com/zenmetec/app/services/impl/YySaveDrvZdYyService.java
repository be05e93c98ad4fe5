/*
 * Posts a HashMap of strings to the bdyy saveKsyy endpoint and reads the reply as
 * ResponseObject<String>. It has the same shape as YySaveDrvYdZdYyService, apart from the path
 * segment and the concrete HashMap parameter type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 保存本地考试预约
 */
public class YySaveDrvZdYyService extends TmriServicePacketExecutor<HashMap<String, String>, ResponseObject<String>> {

	/**
	 * Relative path appended to baseUrl at construction.
	 */
	private static final String saveBdYyPath = "/m/bdyy/saveKsyy";
	private static TypeToken<ResponseObject<String>> responseType = new StringResponseTokenF();

	/**
	 * Callers must pass a HashMap specifically, not any Map.
	 */
	public YySaveDrvZdYyService(String baseUrl, IRequestParam<HashMap<String, String>> param) {
		super(AccessServer.append(baseUrl, saveBdYyPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
