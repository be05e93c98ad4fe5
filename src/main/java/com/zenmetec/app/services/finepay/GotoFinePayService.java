/*
 * Request executor for the prePay path that sends a string map parameter. It expects a
 * ResponseObject carrying a SurveilWcbjkResult, whose list is fixed to SurveilConfirmBean.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

import java.lang.reflect.Type;
import java.util.Map;

public class GotoFinePayService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<SurveilWcbjkResult>> {

	private final static String path = "/m/viopay/prePay";

	/**
	 * GotoPayResponseToken supplies the parameterized type, so swapping the response class means
	 * changing both the generic argument here and that token.
	 */
	private static TypeToken<ResponseObject<SurveilWcbjkResult>> tokenType = new GotoPayResponseToken();

	public GotoFinePayService(String serverAddr, IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(serverAddr, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return tokenType.getType();
	}

}
