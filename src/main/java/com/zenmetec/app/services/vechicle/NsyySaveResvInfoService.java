/*
 * Posts an INsyySaveResvInfoParam request to the vehNsyy saveReservationInfo endpoint and decodes
 * the reply as a plain CommResponse with no data payload. Sending is left to the base executor.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyySaveResvInfoParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审保存预约数据</h3>
 */
public class NsyySaveResvInfoService extends
		TmriServicePacketExecutor<INsyySaveResvInfoParam, CommResponse> {

	private static final String saveResvInfoPath = "/m/vehNsyy/saveReservationInfo";

	/**
	 * This token is an instance field, so each service object creates its own anonymous TypeToken,
	 * but the Type it yields is the same for all of them.
	 */
	private TypeToken<CommResponse> responseTypeToken = new TypeToken<CommResponse>() {
	};

	public NsyySaveResvInfoService(String wtServiceIp,
			IRequestParam<INsyySaveResvInfoParam> requestParam) {
		super(AccessServer.append(wtServiceIp, saveResvInfoPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
