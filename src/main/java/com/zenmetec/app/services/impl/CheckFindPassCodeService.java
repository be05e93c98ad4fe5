/*
 * Requests the user checkfindpasscode endpoint with a Void-typed request parameter and reports
 * CommResponse as the type of the reply. The URL is fixed at construction, and the only override
 * supplies the reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 验证验证码是否正确
 */
public class CheckFindPassCodeService extends JsonPacketExecutor<Void, CommResponse> {
	/**
	 * Relative path, joined onto whatever baseUrl the caller passes.
	 */
	private static final String checkFindPassCodePath = "/m/user/checkfindpasscode";
	/**
	 * A single static token is enough for every instance because it holds only type information.
	 */
	private static final TypeToken<CommResponse> responseType = new CheckFindPassCodeResultToken();

	public CheckFindPassCodeService(String baseUrl, IRequestParam<Void> param) {
		super(AccessServer.append(baseUrl, checkFindPassCodePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
