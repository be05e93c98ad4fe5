/*
 * Client for /m/appvehhpxh/confirmRandHphm, sending a VehLockRandomParam and expecting a
 * ResponseObject that wraps one HuanPaiThreeBean. It follows the same pattern as the other
 * services here: the URL is fixed in the constructor and the generic type comes from a static
 * token.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehLockRandomParam;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;

import java.lang.reflect.Type;

/**
 * 锁定随机号码
 */
public class VehHhpLockRandomService extends TmriServicePacketExecutor<VehLockRandomParam,ResponseObject<HuanPaiThreeBean>> {
	private static TypeToken<ResponseObject<HuanPaiThreeBean>> typeToken = new VehHhpLockRandomResultType();
	
	/**
	 * Appended to the accessServer string by AccessServer.append.
	 */
	private static final String path = "/m/appvehhpxh/confirmRandHphm"; 
	
	public VehHhpLockRandomService(String accessServer,IRequestParam<VehLockRandomParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		// Returns the same Type instance on every call, since the token is static.
		return typeToken.getType();
	}
}
