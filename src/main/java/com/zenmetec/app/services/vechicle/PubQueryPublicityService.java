/*
 * Posts an IVehicleNoticeInfoParam request to the publicquery publicity endpoint and decodes a
 * single notice-information object. The base executor performs the HTTP exchange, and this class
 * fixes the path and the response type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNoticeInfoParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNoticeInfoResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleNoticeInfoResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 公众查询公示信息</h3>
 */
public class PubQueryPublicityService
		extends
		TmriServicePacketExecutor<IVehicleNoticeInfoParam, ResponseObject<IVehicleNoticeInfoResult>> {
	
	private static final String publicityPath = "/m/publicquery/publicity"; 

	/**
	 * The token names VehicleNoticeInfoResult, the concrete form of IVehicleNoticeInfoResult, so
	 * that Gson can instantiate the data object.
	 */
	private static final TypeToken<ResponseObject<VehicleNoticeInfoResult>> responseTypeToken = new TypeToken<ResponseObject<VehicleNoticeInfoResult>>() {
	};

	public PubQueryPublicityService(String wtServiceIp,
			IRequestParam<IVehicleNoticeInfoParam> requestParam) {
		super(AccessServer.append(wtServiceIp, publicityPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
