/*
 * Posts a HashMap of string parameters to the same service path GetYzmService uses, under the
 * caller's base path, and parses the reply as a plain CommResponse with no typed payload.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 手机号码绑定车时发送到验证码
 * 
 *
 */
public class GetBingCarYzmService extends TmriServicePacketExecutor<HashMap<String, String>, CommResponse> {

	private static final String servicePath = "/m/userinfo/sjhm";

	/**
	 * CommResponse is not generic, so getType returns just that class.
	 */
	private static final TypeToken<CommResponse> responseType = new CommResponseTokenAlt();

	/**
	 * 手机号码绑定车时发送到验证码
	 * @param path
	 * @param param
	 */
	public GetBingCarYzmService(String path, IRequestParam<HashMap<String, String>> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
