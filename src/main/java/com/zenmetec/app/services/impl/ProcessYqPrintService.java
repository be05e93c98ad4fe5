/*
 * Sends an IGetProcessParam, the same parameter type GetProcessService uses, to a fixed yqprint
 * path under the caller's base path. It parses the reply as a ResponseObject of
 * IProcessYqPrintResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IGetProcessParam;
import com.zenmetec.app.serverservices.entity.IProcessYqPrintResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ProcessYqPrintResult;

import java.lang.reflect.Type;

/**
 * 预约信息打印
 * 
 *
 */
public class ProcessYqPrintService extends TmriServicePacketExecutor<IGetProcessParam, ResponseObject<IProcessYqPrintResult>> {

	private static final String servicePath = "/m/process/yqprint";

	/**
	 * Gson constructs the concrete ProcessYqPrintResult named here, because the interface in the
	 * class signature cannot be instantiated.
	 */
	private static final TypeToken<ResponseObject<ProcessYqPrintResult>> responseType = new ProcessYqPrintResultToken();

	/**
	 * 预约信息打印
	 * 
	 * @param path
	 * @param param
	 */
	public ProcessYqPrintService(String path, IRequestParam<IGetProcessParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
}
