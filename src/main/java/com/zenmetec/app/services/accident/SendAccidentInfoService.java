/*
 * Posts a string map to a fixed send path and expects a ResponseObject<String> back. The
 * constructor joins the caller's server URL with the path using AccessServer.append and passes the
 * URL and params upward; getResponseType returns the type held by a static token.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 发送事故信息
 */
public class SendAccidentInfoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SendAccidentInfoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, sendAccidentTruthPath), params);
	}

	/**
	 * Public, so callers can read the path, but the constructor always posts to this one value.
	 */
	public static final String sendAccidentTruthPath = "/m/processing/send/accidenttruth";
	private static final TypeToken<ResponseObject<String>> responseType = new TextResponseType();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
