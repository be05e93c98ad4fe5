/*
 * Client for /m/appvehhpxh/saveVehxhSms with no typed request body. The reply is read as a plain
 * CommResponse rather than a ResponseObject. The constructor builds the URL, and getResponseType
 * returns the static token's type.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 保存短信
 */
public class VehSaveHpSmsService extends TmriServicePacketExecutor<Void,CommResponse> {
	private static TypeToken<CommResponse> typeToken = new VehSaveHpSmsResultType();
	
	private static final String path =  "/m/appvehhpxh/saveVehxhSms";
	
	public VehSaveHpSmsService(String accessServer,IRequestParam<Void> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		// For a non-generic type this is the CommResponse Class itself.
		return typeToken.getType();
	}
}
