/*
 * Sends an IVehicleUnhandleEMParam payload to the vehsurveils path and declares the reply as a
 * ResponseList of IVehicleUnhandleEMResult. The static token behind getResponseType names the
 * concrete VehicleUnhandleEMResult as the element type, so the type given to the base executor
 * uses that class rather than the interface in the class declaration.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleUnhandleEMParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleUnhandleEMResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleUnhandleEMResult;

import java.lang.reflect.Type;

/**
 * 获取未处理的电子监控记录
 */
public class UserInfoVehSurveilsService
		extends
		TmriServicePacketExecutor<IVehicleUnhandleEMParam, ResponseList<IVehicleUnhandleEMResult>> {
	private static final String path = "/m/userinfo/vehsurveils";
	private static final TypeToken<ResponseList<VehicleUnhandleEMResult>> responseType = new VehicleUnhandleListToken();

	public UserInfoVehSurveilsService(String host,
			IRequestParam<IVehicleUnhandleEMParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
