/*
 * Calls the vehNsyy mainBus endpoint with no request data, since the param type is Void, and
 * decodes one object of nested results. The class supplies only the path and the Gson type. The
 * base executor does the sending and decoding.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusTopResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusBaseResult;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusResult;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusTopResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审首页</h3>
 */
public class NsyyMainBusService
		extends
		TmriServicePacketExecutor<Void, ResponseObject<INsyyMainBusTopResult<INsyyMainBusBaseResult, INsyyMainBusResult<INsyyMainBusBaseResult>>>> {

	public static final String mainBusPath = "/m/vehNsyy/mainBus";

	/**
	 * Each interface in the class signature maps to its concrete class at the same depth, so Gson
	 * can build every level. The top result holds NsyyMainBusBaseResult and NsyyMainBusResult, and
	 * NsyyMainBusResult in turn holds NsyyMainBusBaseResult.
	 */
	public static TypeToken<ResponseObject<NsyyMainBusTopResult<NsyyMainBusBaseResult, NsyyMainBusResult<NsyyMainBusBaseResult>>>> responseTypeToken = new TypeToken<ResponseObject<NsyyMainBusTopResult<NsyyMainBusBaseResult, NsyyMainBusResult<NsyyMainBusBaseResult>>>>() {
	};

	public NsyyMainBusService(String wtServiceIp, IRequestParam<Void> requestParam) {
		super(AccessServer.append(wtServiceIp, mainBusPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
