/*
 * Posts string parameters from a QR-code scan and has the reply parsed as a ResponseObject whose
 * data is a Map<String, Object>. One constructor uses the fixed scan path.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用户原子服务：二维码扫一扫
 */
public class QrcodeScanService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<Map<String, Object>>> {

	/**
	 * 二维码扫一扫路径
	 */
	public static final String PATH = "/m/sweepEwm/result";

	public QrcodeScanService(String baseUrl,
			IRequestParam<Map<String, String>> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	/**
	 * Lets the caller post to another path, which is parsed with the same map response type.
	 */
	public QrcodeScanService(String baseUrl, String path,
			IRequestParam<Map<String, String>> reqParam) {
		super(AccessServer.append(baseUrl, path), reqParam);
	}


	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass carrying ResponseObject<Map<String, Object>> for getResponseType.
	 */
	private static final TypeToken<ResponseObject<Map<String, Object>>> RESULT_TYPE = new MapResponseType();

}
