/*
 * Sends an IProcessPreaprintParam to a fixed preaprint path under the caller's base path and
 * parses the reply as a ResponseObject whose data is declared as IProcessPreaprintResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IProcessPreaprintParam;
import com.zenmetec.app.serverservices.entity.IProcessPreaprintResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ProcessPreaprintResult;

import java.lang.reflect.Type;

/**
 * 申请表生成pdf文档
 * 
 *
 */
public class ProcessPreaprintService extends TmriServicePacketExecutor<IProcessPreaprintParam, ResponseObject<IProcessPreaprintResult>> {

	private static final String servicePath = "/m/process/preaprint";

	/**
	 * Gson fills the concrete ProcessPreaprintResult named here, and callers receive it through
	 * the interface in the class signature. A cast back to a concrete type must therefore target
	 * this class.
	 */
	private static final TypeToken<ResponseObject<ProcessPreaprintResult>> responseType = new ProcessPreaprintResultToken();

	/**
	 * 申请表生成pdf文档
	 * 
	 * @param path
	 * @param param
	 */
	public ProcessPreaprintService(String path, IRequestParam<IProcessPreaprintParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
}
