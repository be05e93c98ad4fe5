/*
 * Sends an IGetProcessTracesParam to a fixed trace service path under the caller's base path.
 * Callers see the reply as a ResponseObject of the IGetProcessTracesResult interface, while
 * parsing uses the concrete result class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesParam;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.GetProcessTracesResult;

import java.lang.reflect.Type;

/**
 * 跟踪进度
 * 
 *
 */
public class GetProcessTracesService extends TmriServicePacketExecutor<IGetProcessTracesParam, ResponseObject<IGetProcessTracesResult>> {

	private static final String servicePath = "/m/process/getProcessTraces";

	/**
	 * Gson builds the data from the concrete GetProcessTracesResult named here, because an
	 * interface cannot be instantiated. That class must implement IGetProcessTracesResult for the
	 * parsed object to satisfy the class signature.
	 */
	private static final TypeToken<ResponseObject<GetProcessTracesResult>> responseType = new GetProcessTracesResultToken();

	/**
	 * 跟踪进度
	 * 
	 * @param path
	 * @param param
	 */
	public GetProcessTracesService(String path, IRequestParam<IGetProcessTracesParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
