/*
 * Requests the user getfindpasscode endpoint with a Void-typed parameter and reports CommResponse
 * as the reply type. It has the same shape as CheckFindPassCodeService, differing only in path.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 获取忘记密码验证码
 */
public class GetFindPassCodeService extends JsonPacketExecutor<Void, CommResponse> {
	/**
	 * Relative path, appended to the caller's baseUrl.
	 */
	private static final String getFindPassCodePath = "/m/user/getfindpasscode";
	private static final TypeToken<CommResponse> responseType = new GetFindPassCodeResultToken();

	public GetFindPassCodeService(String baseUrl, IRequestParam<Void> param) {
		super(AccessServer.append(baseUrl, getFindPassCodePath), param);
	}
	
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
}
