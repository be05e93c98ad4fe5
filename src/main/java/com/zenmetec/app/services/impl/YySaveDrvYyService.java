/*
 * Posts an IYYSaveDrvYyParam to the yy saveDrvYy endpoint and reads the reply as
 * ResponseObject<String>. The constructor binds the URL, and the token provides the reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYSaveDrvYyParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class YySaveDrvYyService extends TmriServicePacketExecutor<IYYSaveDrvYyParam, ResponseObject<String>> {

	/**
	 * Relative path appended to the caller's baseUrl.
	 */
	private static final String saveDrvYyPath = "/m/yy/saveDrvYy";
	private static TypeToken<ResponseObject<String>> responseType = new StringResponseTokenE();

	/**
	 * The generic type limits the payload to IYYSaveDrvYyParam.
	 */
	public YySaveDrvYyService(String baseUrl, IRequestParam<IYYSaveDrvYyParam> param) {
		super(AccessServer.append(baseUrl, saveDrvYyPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
