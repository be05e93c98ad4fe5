/*
 * Posts an IXHParam request to the vehNsyy cancelReservation endpoint and decodes the reply as a
 * plain CommResponse with no typed data payload. The base executor sends and parses the request,
 * while this class fixes the path and the response type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审取消预约业务</h3>
 */
public class NsyyCancelResvService extends
		TmriServicePacketExecutor<IXHParam, CommResponse> {
	
	private static final String cancelResvPath = "/m/vehNsyy/cancelReservation";

	/**
	 * The anonymous subclass keeps CommResponse as a reflective Type, which getResponseType hands
	 * to the base for decoding.
	 */
	private static final TypeToken<CommResponse> responseTypeToken = new TypeToken<CommResponse>() {
	};

	public NsyyCancelResvService(String wtServiceIp,
			IRequestParam<IXHParam> requestParam) {
		super(AccessServer.append(wtServiceIp, cancelResvPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
