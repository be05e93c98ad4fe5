/*
 * Posts an INsyyResvStationsParam request to the vehNsyy resvStations endpoint and decodes the
 * list of matching stations. Each element becomes an NsyyResvStationsResult. The base executor
 * handles the request, and this class contributes only the path and the type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyResvStationsResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审预约站点查询</h3>
 */
public class NsyyResvStationService extends
		TmriServicePacketExecutor<INsyyResvStationsParam, ResponseList<INsyyResvStationsResult>> {

	private static final String resvStationsPath = "/m/vehNsyy/resvStations";

	/**
	 * The token uses the concrete NsyyResvStationsResult so that Gson can build each element,
	 * while callers see the INsyyResvStationsResult interface.
	 */
	private static TypeToken<ResponseList<NsyyResvStationsResult>> responseTypeToken = new TypeToken<ResponseList<NsyyResvStationsResult>>() {
	};

	public NsyyResvStationService(String wtServiceIp,
			IRequestParam<INsyyResvStationsParam> requestParam) {
		super(AccessServer.append(wtServiceIp, resvStationsPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
