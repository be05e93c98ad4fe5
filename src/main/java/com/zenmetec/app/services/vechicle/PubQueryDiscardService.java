/*
 * Posts an IVehicleDiscardParam request to the publicquery discard endpoint and decodes a single
 * result object. The base executor sends and parses the request, while this class provides only
 * the endpoint path and the Gson type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleDiscardParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleDiscardResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleDiscardResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 公众查询服务</h3>
 */
public class PubQueryDiscardService
		extends
		TmriServicePacketExecutor<IVehicleDiscardParam, ResponseObject<IVehicleDiscardResult>> {
	
	private static final String discardPath = "/m/publicquery/discard"; 

	/**
	 * VehicleDiscardResult is the concrete class Gson builds for the IVehicleDiscardResult that
	 * callers see through the class's type parameter.
	 */
	private static final TypeToken<ResponseObject<VehicleDiscardResult>> responseTypeToken = new TypeToken<ResponseObject<VehicleDiscardResult>>() {
	};

	public PubQueryDiscardService(String wtServiceIp,
			IRequestParam<IVehicleDiscardParam> requestParam) {
		super(AccessServer.append(wtServiceIp, discardPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
