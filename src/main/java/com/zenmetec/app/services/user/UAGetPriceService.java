/*
 * Posts an IUAGetPriceParam to the postage-price path, through the inherited packet executor. The
 * reply is parsed as a ResponseObject whose data is the price as a String.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUAGetPriceParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * <p>返回“邮寄费用”接口
 * @ClassName UAGetPriceService
 * </p>
 */
public class UAGetPriceService
		extends TmriServicePacketExecutor<IUAGetPriceParam, ResponseObject<String>> {

	/**
	 * 返回“邮寄费用”接口——<code>getprice</code>
	 */
	private static final String PATH = "/m/useraddress/getprice";

	public UAGetPriceService(String baseUrl,
			IRequestParam<IUAGetPriceParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass carrying ResponseObject<String> for getResponseType.
	 */
	private static TypeToken<ResponseObject<String>> RESULT_TYPE = new StringResponseAlt2Type();
}
