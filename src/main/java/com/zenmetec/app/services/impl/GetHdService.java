/*
 * Sends a GetHDRequest to a fixed service path under the caller's base path and parses the reply
 * as a ResponseObject holding a GetHdResult of GetHdEntity items.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.GetHDRequest;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;

import java.lang.reflect.Type;

/**
 * 号段列表
 * 
 *
 */
public class GetHdService extends TmriServicePacketExecutor<GetHDRequest, ResponseObject<GetHdResult<GetHdEntity>>> {

	private static final String servicePath = "/m/appvehxh/getHdList";

	/**
	 * Two levels of generics are nested in the reply, so a Gson TypeToken is used to describe it
	 * instead of a Class, which would lose both type arguments.
	 */
	private static final TypeToken<ResponseObject<GetHdResult<GetHdEntity>>> responseType = new GetHdResultToken();

	/**
	 * 号段列表
	 * @param path
	 * @param param
	 */
	public GetHdService(String path, IRequestParam<GetHDRequest> param) {
		super(AccessServer.append(path, servicePath), param);
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
