/*
 * Posts saveflows data for a vehBhl cert to /m/vehBhl/cert/saveflows. The reply is declared as a
 * ResponseObject whose payload is a String.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlSaveflowParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class VehBhlCertSaveflowService extends TmriServicePacketExecutor<IVehBhlSaveflowParam, ResponseObject<String>>
{
	private static final String saveflowsPath = "/m/vehBhl/cert/saveflows";
	
	/**
	 * Static, so all instances share one token, which works because the captured type is the same
	 * for every request.
	 */
	private static TypeToken<ResponseObject<String>> responseType = new VehicleStringResultResponseType();
	
	public VehBhlCertSaveflowService(String baseUrl,IRequestParam<IVehBhlSaveflowParam> requestParam)
	{
		super(AccessServer.append(baseUrl, saveflowsPath), requestParam);
	}
	
	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
