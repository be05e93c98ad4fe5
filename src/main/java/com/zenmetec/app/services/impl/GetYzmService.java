/*
 * Posts an IGetYzmParam to the same service path GetBingCarYzmService uses, under the caller's
 * base path, and parses the reply as a bare CommResponse with no typed payload. Unlike that class,
 * it takes an interface parameter rather than a HashMap.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IGetYzmParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class GetYzmService extends TmriServicePacketExecutor<IGetYzmParam, CommResponse> {

	private static final String servicePath = "/m/userinfo/sjhm";
	
	private static final TypeToken<CommResponse> responseType = new CommResponseTokenA();

	public GetYzmService(String path, IRequestParam<IGetYzmParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
