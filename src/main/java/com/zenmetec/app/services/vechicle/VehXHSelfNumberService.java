/*
 * Calls the getCandidateVehXh endpoint with a VehSelfNumberParam request and expects
 * ResponseObject<String>. Both constructors build the URL with AccessServer.append for
 * TmriServicePacketExecutor, and getResponseType reports the type captured by a static
 * CandidateVehXhToken.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehSelfNumberParam;

import java.lang.reflect.Type;

public class VehXHSelfNumberService extends TmriServicePacketExecutor<VehSelfNumberParam, ResponseObject<String>> {
    
	public static final String sharedPath = "/m/appshvehxh/getCandidateVehXh";
	private static final String path = "/m/appvehxh/getCandidateVehXh";
	
	private static TypeToken<ResponseObject<String>> typeToken = new CandidateVehXhToken();
	
	public VehXHSelfNumberService(String serverUrl, IRequestParam<VehSelfNumberParam> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * The path argument shadows the static field, so a caller can target sharedPath or another
	 * route here.
	 */
	public VehXHSelfNumberService(String serverUrl, IRequestParam<VehSelfNumberParam> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
