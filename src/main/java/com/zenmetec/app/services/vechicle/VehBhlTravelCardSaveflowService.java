/*
 * Posts travelCard saveflows data to /m/vehBhl/travelCard/saveflows and declares the reply as a
 * ResponseObject holding a String. Unlike the cert saveflow service, it takes its token from
 * VehicleStringQueryResponseType.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlSaveflowParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class VehBhlTravelCardSaveflowService extends TmriServicePacketExecutor<IVehBhlSaveflowParam, ResponseObject<String>>
{
	private static final String saveflowsPath = "/m/vehBhl/travelCard/saveflows";
	
	/**
	 * One static token serves every instance, since the captured type does not change from one
	 * request to the next.
	 */
	private static TypeToken<ResponseObject<String>> responseType = new VehicleStringQueryResponseType();
	
	public VehBhlTravelCardSaveflowService(String baseUrl,IRequestParam<IVehBhlSaveflowParam> requestParam)
	{
		super(AccessServer.append(baseUrl, saveflowsPath), requestParam);
	}
	
	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
