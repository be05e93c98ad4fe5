/*
 * Queries one fixed path with a string map and expects a ResponseObject carrying
 * RemoteConclusionResult. The constructor combines the server URL with the static path through
 * AccessServer.append and passes it and the params to the base executor; the static token supplies
 * the response type.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.RemoteConclusionResult;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 查询远程定责信息
 * 
 */
public class RemoteConclusionService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<RemoteConclusionResult>> {

	public RemoteConclusionService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/search/rdxx";
	private static final TypeToken<ResponseObject<RemoteConclusionResult>> responseType = new RemoteConclusionResultType();

	/**
	 * Returns a Type rather than a Class, because a Class object cannot carry the
	 * RemoteConclusionResult type argument.
	 */
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
