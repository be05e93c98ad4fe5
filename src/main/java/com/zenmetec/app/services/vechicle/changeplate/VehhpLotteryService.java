/*
 * Client for /m/appvehhpxh/getNewRandHphm. It sends a VehLotteryParam and reads the reply as
 * ResponseObject of VehLotteryResult. The URL is fixed at construction, and each instance reports
 * the shared static token's type.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;

import java.lang.reflect.Type;

/**
 * 摇号重新抽选
 */
public class VehhpLotteryService extends TmriServicePacketExecutor<VehLotteryParam,ResponseObject<VehLotteryResult>> {
	
	private static TypeToken<ResponseObject<VehLotteryResult>> typeToken = new VehhpLotteryResultType();
	
	/**
	 * Begins with a slash and is joined to the accessServer string by AccessServer.append.
	 */
	private static final String path =  "/m/appvehhpxh/getNewRandHphm";
	
	public VehhpLotteryService(String accessServer,IRequestParam<VehLotteryParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		// Matches the second superclass type argument.
		return typeToken.getType();
	}
}
