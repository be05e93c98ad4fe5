/*
 * Sends a string-to-string parameter map to one fixed endpoint and expects a ResponseObject
 * wrapping AccidentSimpleInfoResult. The constructor joins the caller's server URL with the static
 * path through AccessServer.append and passes the result and the params to
 * TmriServicePacketExecutor. getResponseType reads the generic type from a single static token
 * shared by every instance.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 查询自行协商定责协议信息
 * 
 */
public class GetSelfAgreementService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<AccidentSimpleInfoResult>> {
	
	public GetSelfAgreementService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	/**
	 * Static constants are set when the class is initialized, so the constructor can use this path
	 * even though it is declared further down.
	 */
	private static final String endpointPath = "/m/processing/search/zxxsDzxx";
	private static final TypeToken<ResponseObject<AccidentSimpleInfoResult>> responseType = new AccidentSimpleInfoResultType();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
