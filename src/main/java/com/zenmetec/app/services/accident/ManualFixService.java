/*
 * Posts a string map to a fixed processing path and expects a ResponseObject<String> in reply.
 * Each instance builds its URL once in the constructor from the caller's base URL and the static
 * path. The Gson token is held statically and shared by all instances.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class ManualFixService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public ManualFixService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/search/mjhtdz";
	private static final TypeToken<ResponseObject<String>> responseType = new StringResponseType();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
