/*
 * Posts an INsyyStationAvalTimeParam request to the vehNsyy stationAvalTime endpoint and decodes
 * the list of available times the server returns. Each element becomes an
 * NsyyStationAvalTimeResult. The base executor sends and parses the request.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyStationAvalTimeResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审站点查询可预约时间</h3>
 */
public class NsyyStationAvalTimeService extends
		TmriServicePacketExecutor<INsyyStationAvalTimeParam, ResponseList<INsyyStationAvalTimeResult>> {

	private static final String stationAvalTimePath = "/m/vehNsyy/stationAvalTime";

	/**
	 * The concrete NsyyStationAvalTimeResult stands in for the interface so that Gson has a class
	 * to instantiate. The static, non-final token is shared by all instances.
	 */
	private static TypeToken<ResponseList<NsyyStationAvalTimeResult>> responseTypeToken = new TypeToken<ResponseList<NsyyStationAvalTimeResult>>() {
	};

	public NsyyStationAvalTimeService(String wtServiceIp,
			IRequestParam<INsyyStationAvalTimeParam> requestParam) {
		super(AccessServer.append(wtServiceIp, stationAvalTimePath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
