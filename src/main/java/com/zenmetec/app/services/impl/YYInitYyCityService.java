/*
 * Requests the yy ksyycity endpoint with a Void-typed parameter and reads the reply as
 * ResponseObject<DrvYyCityResult>. The URL is fixed at construction, and the token provides the
 * generic reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyCityResult;

import java.lang.reflect.Type;

public class YYInitYyCityService extends TmriServicePacketExecutor<Void, ResponseObject<DrvYyCityResult>> {

	/**
	 * Relative path, joined onto baseUrl.
	 */
	private static final String yyCityPath = "/m/yy/ksyycity";
	private static TypeToken<ResponseObject<DrvYyCityResult>> responseType = new DrvYyCityResultToken();

	public YYInitYyCityService(String baseUrl, IRequestParam<Void> param) {
		super(AccessServer.append(baseUrl, yyCityPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
