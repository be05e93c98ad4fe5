/*
 * Posts an IXHParam request to the vehNsyy checkStatus endpoint and decodes a list of status
 * results. The path and the token are public static, so other code can read them without an
 * instance.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyCheckStatusResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 核查年审状态</h3>
 */
public class NsyyCheckStatusService extends
		TmriServicePacketExecutor<IXHParam, ResponseList<INsyyCheckStatusResult>> {

	public static final String checkStatusPath = "/m/vehNsyy/checkStatus";

	/**
	 * Unlike the path, this field is not final, so getResponseType returns whatever token it holds
	 * at call time. It names the concrete NsyyCheckStatusResult so that Gson can build each
	 * element.
	 */
	public static TypeToken<ResponseList<NsyyCheckStatusResult>> responseTypeToken = new TypeToken<ResponseList<NsyyCheckStatusResult>>() {
	};

	public NsyyCheckStatusService(String wtServiceIp, IRequestParam<IXHParam> requestParam) {
		super(AccessServer.append(wtServiceIp, checkStatusPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
