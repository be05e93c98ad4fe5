/*
 * Posts an IUAXHParam to the address-deletion path through the inherited packet executor. The
 * reply is parsed as a plain CommResponse.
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
 * <p>请求地址接口：USAddressDelService
 * @ClassName UADeleteService
 * </p>
 */
public class UADeleteService extends TmriServicePacketExecutor<IUAXHParam, CommResponse> {

	/**
	 * 请求地址接口——<code>deladdress</code>
	 */
	private static final String PATH = "/m/useraddress/deladdress";

	public UADeleteService(String baseUrl, IRequestParam<IUAXHParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass whose generic CommResponse type reaches getResponseType.
	 */
	private static TypeToken<CommResponse> RESULT_TYPE = new CommResultAlt2Type();
}
