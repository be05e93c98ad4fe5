/*
 * Posts an IVehBhlCVcheckStatusParam request to the vehBhl numberPlate checkStatus endpoint and
 * decodes one status object. That object is generic over a nested AppYwyy type. The base executor
 * performs the call, and this class fixes the path and the Gson type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCVcheckStatusParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.AppYwyy;
import com.zenmetec.app.services.entity.vehicle.NumberPlateCheckStatusResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 号牌业务核查状态</h3>
 */
public class NumberPlateCheckStatusService
		extends
		TmriServicePacketExecutor<IVehBhlCVcheckStatusParam, ResponseObject<INumberPlateCheckStatusResult<IAppYwyy>>> {

	private static final String checkStatusPath = "/m/vehBhl/numberPlate/checkStatus";

	/**
	 * Both generic levels are mapped to concrete classes: NumberPlateCheckStatusResult stands for
	 * INumberPlateCheckStatusResult and AppYwyy for IAppYwyy, so Gson can build the nested values.
	 */
	private static final TypeToken<ResponseObject<NumberPlateCheckStatusResult<AppYwyy>>> responseTypeToken = new TypeToken<ResponseObject<NumberPlateCheckStatusResult<AppYwyy>>>() {
	};

	public NumberPlateCheckStatusService(String wtServiceIp, IRequestParam<IVehBhlCVcheckStatusParam> requestParam) {
		super(AccessServer.append(wtServiceIp, checkStatusPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}

}
