/*
 * Posts a map of string parameters to a search path, and has the reply parsed as a ResponseObject
 * with String data, through the inherited packet executor.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class QrcodeScanLicenseService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	/**
	 *  原子服务访问路径
	 */
	private static final String PATH = "/m/processing/search/dsrxx";

	public QrcodeScanLicenseService(String baseUrl,
			IRequestParam<Map<String, String>> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}


	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass carrying ResponseObject<String> for getResponseType.
	 */
	private static final TypeToken<ResponseObject<String>> RESULT_TYPE = new StringResponseAltType();

}
