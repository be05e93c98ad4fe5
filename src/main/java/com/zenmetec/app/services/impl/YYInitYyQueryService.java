/*
 * Calls the bdyy index endpoint with a Void-typed parameter and reads the reply as
 * ResponseObject<DrvYyCheckResult>. This is the same reply type as YYInitYdyyQueryService, which
 * uses the ydyy path and a map parameter instead.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;

import java.lang.reflect.Type;

public class YYInitYyQueryService extends TmriServicePacketExecutor<Void, ResponseObject<DrvYyCheckResult>> {

	/**
	 * Public, so other code can refer to this path directly.
	 */
	public static final String bdyyIndexPath = "/m/bdyy/index";
	private static TypeToken<ResponseObject<DrvYyCheckResult>> responseType = new DrvYyCheckResultTokenB();

	public YYInitYyQueryService(String baseUrl, IRequestParam<Void> param) {
		super(AccessServer.append(baseUrl, bdyyIndexPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
