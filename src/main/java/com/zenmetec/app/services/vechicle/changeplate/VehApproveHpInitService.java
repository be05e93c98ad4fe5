/*
 * Client for /m/appvehhpxh/init. The constructor joins the server address with the path and passes
 * it, with the HashMap parameters, to the superclass, and getResponseType reports the shared
 * token's type.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 初始化审批界面
 */
public class VehApproveHpInitService extends TmriServicePacketExecutor<HashMap<String, String>,
		ResponseObject<AppvehhpxhInitResult>> {
	/**
	 * Static and built once, so all instances return the same Type object.
	 */
	private static TypeToken<ResponseObject<AppvehhpxhInitResult>> typeToken = new VehApproveHpInitResultType();

	private static final String path = "/m/appvehhpxh/init";

	public VehApproveHpInitService(String accessServer, IRequestParam<HashMap<String, String>> requestParam) {
		super(AccessServer.append(accessServer, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		// Must match the second superclass type argument, ResponseObject of AppvehhpxhInitResult.
		return typeToken.getType();
	}
}
