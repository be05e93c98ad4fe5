/*
 * Posts an IVehicleVioParam request to the publicquery vio endpoint and decodes a single result
 * object. The base executor sends the request, and this class supplies only the path and the Gson
 * type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleVioParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleVioResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleVioResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 公众查询服务</h3>
 */
public class PubQueryVioService extends
		TmriServicePacketExecutor<IVehicleVioParam, ResponseObject<IVehicleVioResult>> {
	
	private static final String vioPath = "/m/publicquery/vio"; 

	/**
	 * VehicleVioResult is the concrete class Gson builds in place of the IVehicleVioResult
	 * interface.
	 */
	private static final TypeToken<ResponseObject<VehicleVioResult>> responseTypeToken = new TypeToken<ResponseObject<VehicleVioResult>>() {
	};

	public PubQueryVioService(String wtServiceIp, IRequestParam<IVehicleVioParam> requestParam) {
		super(AccessServer.append(wtServiceIp, vioPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
