/*
 * Request executor bound to the checkplcl path under the given server address. It sends a string
 * map parameter and expects a ResponseObject carrying a plain string.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class CheckFinePayService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	private final static String path = "/m/viopay/checkplcl";

	/**
	 * Every instance shares this one static token, and getResponseType returns its captured
	 * ResponseObject<String> type instead of the erased raw class.
	 */
	private static TypeToken<ResponseObject<String>> tokenType = new StringResponseToken();

	public CheckFinePayService(String serverAddr, IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(serverAddr, path), requestParam);
	}

	@Override
	protected Type getResponseType() {

		return tokenType.getType();
	}

}
