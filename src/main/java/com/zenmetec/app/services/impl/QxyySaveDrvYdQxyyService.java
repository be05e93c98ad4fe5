/*
 * Sends a string-to-string map to a fixed service path under the caller's base path, which differs
 * from QxyySaveDrvQxyyService's path by an extra yd segment. It parses the reply as a
 * ResponseObject with no data type.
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
 * 电子档案取消预约
 * 
 *
 */
public class QxyySaveDrvYdQxyyService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<Void>> {

	private static final String servicePath = "/m/qxyy/yd/saveDrvQxyy";

	/**
	 * Void as the data type means the reply carries no typed payload to read.
	 */
	private static TypeToken<ResponseObject<Void>> responseType = new VoidResponseToken();

	/**
	 * 电子档案取消预约
	 * 
	 * @param path
	 * @param param
	 */
	public QxyySaveDrvYdQxyyService(String path, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
