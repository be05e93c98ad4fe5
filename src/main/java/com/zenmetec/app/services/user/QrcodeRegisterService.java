/*
 * Sends a NetSysuser to the QR-code registration path and has the reply parsed as a ResponseObject
 * whose data is a String.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.register.NetSysuser;

import java.lang.reflect.Type;

/**
 * 用户原子服务：二维码申请注册
 */
public class QrcodeRegisterService
		extends TmriServicePacketExecutor<NetSysuser, ResponseObject<String>> {

	/**
	 * 二维码申请注册路径
	 */
	public static final String PATH = "/m/qrcode/upload";

	public QrcodeRegisterService(String baseUrl,
			IRequestParam<NetSysuser> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}


	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass, so the full generic type ResponseObject<String> reaches getResponseType.
	 */
	private static final TypeToken<ResponseObject<String>> RESULT_TYPE = new StringResponseType();

}
