/*
 * Sends an IVehicleNotifyParam request to the apprize/veh endpoint on the given server and decodes
 * the reply as a list of results. The TmriServicePacketExecutor base does the sending and parsing;
 * this class only supplies the endpoint and the Gson type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNotifyParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNotifyResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleNotifyResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 驾驶人评价车辆服务</h3>
 */
public class ApprizeVehService extends
		TmriServicePacketExecutor<IVehicleNotifyParam, ResponseList<IVehicleNotifyResult>> {
	
	private static final String apprizeVehPath = "/m/apprize/veh";

	/**
	 * The token names the concrete VehicleNotifyResult, not the IVehicleNotifyResult interface in
	 * the class signature, because Gson can only build list elements from an instantiable class.
	 */
	private static final TypeToken<ResponseList<VehicleNotifyResult>> responseTypeToken = new TypeToken<ResponseList<VehicleNotifyResult>>() {
	};

	public ApprizeVehService(String wtServiceIp, IRequestParam<IVehicleNotifyParam> requestParam) {
		// AccessServer.append builds the full endpoint from wtServiceIp and the fixed path before
		// the base executor receives it.
		super(AccessServer.append(wtServiceIp, apprizeVehPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}

}
