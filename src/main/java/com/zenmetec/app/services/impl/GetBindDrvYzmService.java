/*
 * Posts a string-to-string map to a fixed service path under the caller's base path and parses the
 * reply as a ResponseObject of String.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 手机号码绑定驾驶时发送验证码
 * 
 *
 */
public class GetBindDrvYzmService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {
	
	private static final String servicePath = "/m/userinfo/sjhmOnDrv";
	
	/**
	 * The token's generic type matches the reply type in the class signature, so no
	 * interface-to-class mapping is needed here.
	 */
	private static final TypeToken<ResponseObject<String>> responseType=new StringResponseToken();

	/**
	 * 手机号码绑定驾驶时发送验证码
	 * 
	 * @param path
	 * @param param
	 */
	public GetBindDrvYzmService(String path, IRequestParam<Map<String, String>> param) {
		// With no setState call, the state byte keeps whatever default the base executor gives it.
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
