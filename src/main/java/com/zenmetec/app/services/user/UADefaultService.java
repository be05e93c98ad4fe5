/*
 * Posts an IUAXHParam to the address path in PATH, through the inherited packet executor, to set
 * an address as default. The reply is parsed as a plain CommResponse.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUAXHParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * <p>请求地址接口：设置为默认
 * @ClassName UADefaultService
 * </p>
 */
public class UADefaultService extends TmriServicePacketExecutor<IUAXHParam, CommResponse> {

	/**
	 * 请求地址接口：设置为默认——<code>USAddressDefaultService</code>
	 */
	private static final String PATH = "/m/useraddress/deladdress";

	public UADefaultService(String baseUrl, IRequestParam<IUAXHParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass whose generic CommResponse type reaches getResponseType.
	 */
	private static TypeToken<CommResponse> RESULT_TYPE = new CommResultAltType();
}
