/*
 * Sends a check-status request for a vehBhl cert to /m/vehBhl/cert/checkStatus under a base URL
 * that the caller supplies. The constructor builds the full URL with AccessServer.append and
 * passes it to TmriServicePacketExecutor along with the request parameters. getResponseType
 * returns the generic type captured by responseType, which describes the reply as a ResponseObject
 * wrapping a VehBhlCheckStatusResult.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCVcheckStatusParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.AppYwyy;
import com.zenmetec.app.services.entity.vehicle.VehBhlCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.VehicleInfoExtend;

import java.lang.reflect.Type;

public class VehBhlCertCheckStatusService extends TmriServicePacketExecutor<IVehBhlCVcheckStatusParam, ResponseObject<IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend>>>
{
	/**
	 * Built per instance with this, and as an instance initializer it is assigned only after the
	 * super constructor returns. The token names the concrete classes VehBhlCheckStatusResult,
	 * AppYwyy and VehicleInfoExtend where the class signature uses interfaces, because an
	 * interface type cannot be instantiated.
	 */
	private TypeToken<ResponseObject<VehBhlCheckStatusResult<AppYwyy, VehicleInfoExtend>>> responseType = new VehBhlCertCheckStatusResponseType(this);
	
	private static final String checkStatusPath = "/m/vehBhl/cert/checkStatus";
	
	public VehBhlCertCheckStatusService(String baseUrl,IRequestParam<IVehBhlCVcheckStatusParam> requestParam)
	{
		super(AccessServer.append(baseUrl, checkStatusPath), requestParam);
	}
	
	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
