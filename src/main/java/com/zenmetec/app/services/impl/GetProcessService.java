/*
 * Sends an IGetProcessParam to a fixed process service path under the caller's base path. It
 * parses the reply as a ResponseObject whose data is declared through the IGetProcessResult
 * interface.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IGetProcessParam;
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.GetProcessResult;

import java.lang.reflect.Type;

/**
 * 推送消息
 * 
 *
 */
public class GetProcessService extends TmriServicePacketExecutor<IGetProcessParam, ResponseObject<IGetProcessResult>> {

	private static final String servicePath = "/m/process/getProcess";

	/**
	 * The token names the concrete GetProcessResult, not the interface in the class signature, so
	 * Gson has a class it can instantiate when filling the data field.
	 */
	private static final TypeToken<ResponseObject<GetProcessResult>> responseType = new GetProcessResultToken();

	/**
	 * 推送消息
	 * @param path
	 * @param param
	 */
	public GetProcessService(String path, IRequestParam<IGetProcessParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
