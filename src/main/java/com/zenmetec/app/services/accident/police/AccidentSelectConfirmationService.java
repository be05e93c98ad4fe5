/*
 * Service call that confirms the handling method chosen for a traffic accident by posting a string
 * map to a fixed police-processing path. The reply is a ResponseObject with string data, whose
 * full generic type is kept in the static TypeToken and returned by getResponseType.
 */
package com.zenmetec.app.services.accident.police;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 交通事故选择处理方式确认
 */

public class AccidentSelectConfirmationService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	private static final TypeToken<ResponseObject<String>> responseType = new TypeToken<ResponseObject<String>>() {
	};

	private static final String path = "/m/processing/save/policeProcessAccidentMethod";

	public AccidentSelectConfirmationService(String url,
			IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
