/*
 * Posts an INsyyResvDurationParam request to the vehNsyy resvDuration endpoint and decodes the
 * list the server returns, one NsyyResvDurationResult per element. The base executor sends the
 * request, and this class fixes the path and the response type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvDurationParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvDurationResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyResvDurationResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审可申请时间</h3>
 */
public class NsyyResvDurationService extends
		TmriServicePacketExecutor<INsyyResvDurationParam, ResponseList<INsyyResvDurationResult>> {

	private static final String resvDurationPath = "/m/vehNsyy/resvDuration";

	/**
	 * The token is static and not final, so one instance is shared by every service object. It
	 * names the concrete result class because Gson cannot instantiate the interface.
	 */
	private static TypeToken<ResponseList<NsyyResvDurationResult>> responseTypeToken = new TypeToken<ResponseList<NsyyResvDurationResult>>() {
	};

	public NsyyResvDurationService(String wtServiceIp,
			IRequestParam<INsyyResvDurationParam> requestParam) {
		super(AccessServer.append(wtServiceIp, resvDurationPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
