/*
 * Posts an INumberPlateSaveFlowParam request to the vehBhl numberPlate saveflows endpoint and
 * decodes a ResponseObject whose data is a String. The base executor does the sending.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateSaveFlowParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 号牌业务数据提交</h3>
 */
public class NumberPlateSaveFlowService extends
		TmriServicePacketExecutor<INumberPlateSaveFlowParam, ResponseObject<String>> {

	private static final String saveFlowPath = "/m/vehBhl/numberPlate/saveflows";

	/**
	 * The token is per instance rather than static, so each service creates one; String needs no
	 * concrete replacement for Gson.
	 */
	private TypeToken<ResponseObject<String>> responseTypeToken = new TypeToken<ResponseObject<String>>() {
	};

	public NumberPlateSaveFlowService(String wtServiceIp,
			IRequestParam<INumberPlateSaveFlowParam> requestParam) {
		super(AccessServer.append(wtServiceIp, saveFlowPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
