/*
 * Sends the forgot-password save request to the user findpasssave endpoint, carrying an
 * IForgotPwdSaveParam, and reports CommResponse as the reply type. The URL is fixed in the
 * constructor, and the token supplies the reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IForgotPwdSaveParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 忘记密码保存修改密码接口
 */
public class FindPassSaveService extends JsonPacketExecutor<IForgotPwdSaveParam, CommResponse> {
	/**
	 * Relative endpoint path, appended to the caller's baseUrl.
	 */
	private static final String findPassSavePath = "/m/user/findpasssave";
	private static final TypeToken<CommResponse> responseType = new FindPassSaveResultToken();

	/**
	 * The param's generic type restricts callers to IForgotPwdSaveParam payloads.
	 */
	public FindPassSaveService(String baseUrl, IRequestParam<IForgotPwdSaveParam> param) {
		super(AccessServer.append(baseUrl, findPassSavePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
