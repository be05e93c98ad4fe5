/*
 * Service call that submits the basic information of both parties to an accident. Its parameter
 * map allows Object values, and the reply data is itself a string-to-string map. The static
 * TypeToken keeps that nested generic type for getResponseType.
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
 * 上传双方当事人基本信息
 */
public class SubmitAllHumanInfoService extends
		TmriServicePacketExecutor<Map<String, Object>, ResponseObject<Map<String, String>>> {

	private static final TypeToken<ResponseObject<Map<String, String>>> responseType = new TypeToken<ResponseObject<Map<String, String>>>() {
	};

	private static final String path = "/m/processing/save/clientHumanInfo";

	public SubmitAllHumanInfoService(String url,
			IRequestParam<Map<String, Object>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
