/*
 * Posts an IXHParam request to the vehNsyy selNsyyArea endpoint and decodes a single object. The
 * object is an NsyyCheckStatusResult, the same result class the checkStatus service uses for its
 * list elements.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;

import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 年审选择地市</h3>
 */
public class NsyySelAreaService extends
		TmriServicePacketExecutor<IXHParam, ResponseObject<NsyyCheckStatusResult>> {

	public static final String selAreaPath = "/m/vehNsyy/selNsyyArea";
	
	/**
	 * Here the class signature already uses the concrete NsyyCheckStatusResult, so the token
	 * matches it exactly. It is public, static and not final.
	 */
	public static TypeToken<ResponseObject<NsyyCheckStatusResult>> responseTypeToken = new TypeToken<ResponseObject<NsyyCheckStatusResult>>() {
	};

	public NsyySelAreaService(String wtServiceIp, IRequestParam<IXHParam> requestParam) {
		super(AccessServer.append(wtServiceIp, selAreaPath), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
