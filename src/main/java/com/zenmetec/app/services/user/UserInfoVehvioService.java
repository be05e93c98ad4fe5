/*
 * Sends an IVehViosBoundedParam payload to the vehvio path and declares the reply as a
 * ResponseObject of IVehViosBoundedResult. The constructor's parameter type is bound to the
 * class's first type argument. The static token behind getResponseType names the concrete
 * VehViosBoundedResult, so that class rather than the interface is the type handed to the base
 * executor.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehViosBoundedParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehViosBoundedResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehViosBoundedResult;

import java.lang.reflect.Type;

/**
 * 获取车辆违法记录
 */
public class UserInfoVehvioService
		extends
		TmriServicePacketExecutor<IVehViosBoundedParam, ResponseObject<IVehViosBoundedResult>> {

	private static final String path = "/m/userinfo/vehvio";
	private static final TypeToken<ResponseObject<VehViosBoundedResult>> responseType = new VehViosBoundedResponseToken();

	public UserInfoVehvioService(String host, IRequestParam<IVehViosBoundedParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
