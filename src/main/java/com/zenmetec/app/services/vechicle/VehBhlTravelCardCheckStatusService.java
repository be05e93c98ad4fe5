/*
 * Sends a check-status request for a vehBhl travelCard to /m/vehBhl/travelCard/checkStatus. It
 * matches VehBhlCertCheckStatusService except for the path and the token class. The constructor
 * joins baseUrl with the path for TmriServicePacketExecutor, and getResponseType returns the type
 * captured by responseType so that the reply reads as a ResponseObject around a
 * VehBhlCheckStatusResult.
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

public class VehBhlTravelCardCheckStatusService extends TmriServicePacketExecutor<IVehBhlCVcheckStatusParam, ResponseObject<IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend>>>
{
	/**
	 * Java runs instance initializers after the super constructor, so this field is set only once
	 * that constructor has returned. The token lists concrete classes for the interfaces in the
	 * class signature so that objects can be created for them.
	 */
	private TypeToken<ResponseObject<VehBhlCheckStatusResult<AppYwyy, VehicleInfoExtend>>> responseType = new VehBhlTravelCardCheckStatusResponseType(this);
	
	private static final String checkStatusPath = "/m/vehBhl/travelCard/checkStatus";
	
	public VehBhlTravelCardCheckStatusService(String baseUrl,IRequestParam<IVehBhlCVcheckStatusParam> requestParam)
	{
		super(AccessServer.append(baseUrl, checkStatusPath), requestParam);
	}
	
	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
