/*
 * Sends a Wwlsh parameter to a fixed qxyy service path under the caller's base path and parses the
 * reply as a ResponseObject of String.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.Wwlsh;

import java.lang.reflect.Type;

/**
 * 取消预约
 * 
 *
 */
public class QxyySaveDrvQxyyService extends TmriServicePacketExecutor<Wwlsh, ResponseObject<String>> {

	private static final String servicePath = "/m/qxyy/saveDrvQxyy";

	/**
	 * The token's type equals the reply type in the class signature, so no interface-to-class
	 * mapping is involved.
	 */
	private static TypeToken<ResponseObject<String>> responseType = new StringResponseTokenB();

	/**
	 * 取消预约
	 * 
	 * @param path
	 * @param param
	 */
	public QxyySaveDrvQxyyService(String path, IRequestParam<Wwlsh> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
