/*
 * Service call that submits an accident's basic information as a string map to a fixed server path
 * and expects a string result in a ResponseObject. The constructor joins the base url and path
 * through AccessServer.append, and getResponseType supplies the generic type captured by the
 * static TypeToken.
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
 * 提交事故基本信息
 */
public class SubmitAccidentInfoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	private static final TypeToken<ResponseObject<String>> responseType = new TypeToken<ResponseObject<String>>() {
	};

	public static final String path = "/m/processing/save/accidentClientBasicInfo";

	public SubmitAccidentInfoService(String url,
			IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
