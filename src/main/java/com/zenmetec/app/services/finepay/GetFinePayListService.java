/*
 * Request executor bound to the list path under serverAddr. It sends a string map parameter and
 * expects a ResponseObject wrapping FinePayData.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.finepay.FinePayData;

import java.lang.reflect.Type;
import java.util.Map;

public class GetFinePayListService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<FinePayData>> {

	private final static String path = "/m/viopay/list";

	/**
	 * Being static, the token is created once when the class loads and is shared across instances;
	 * getResponseType only reads it.
	 */
	private static TypeToken<ResponseObject<FinePayData>> tokenType = new FinePayDataResponseToken();

	public GetFinePayListService(String serverAddr, IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(serverAddr, path), requestParam);
	}

	@Override
	protected Type getResponseType() {

		return tokenType.getType();
	}

}
