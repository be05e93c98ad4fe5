/*
 * Requests the getDrvCertEwm path under learningdrvcert with no payload, since Void parameters can
 * only carry null, and declares the reply as a ResponseObject carrying a String. getResponseType
 * returns the shared static token's type, the same for every instance.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 获取学习驾驶证明二维码
 */
public class UserLearnDriveInfoEWMService
		extends TmriServicePacketExecutor<Void, ResponseObject<String>> {
	private static final String path = "/m/learningdrvcert/getDrvCertEwm";

	private static final TypeToken<ResponseObject<String>> responseType = new StringResponseTokenFour();

	public UserLearnDriveInfoEWMService(String host, IRequestParam<Void> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
