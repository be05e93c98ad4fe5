/*
 * Sends an IUnbindVehicleParam payload to the unbind/veh path. The reply is declared as a
 * ResponseObject of Void, whose data can only be null, so the wrapper itself is all a caller
 * receives. getResponseType returns the type held by the shared static token.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IUnbindVehicleParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoUnbindVehService extends
		TmriServicePacketExecutor<IUnbindVehicleParam, ResponseObject<Void>> {

	private static final String path = "/m/userinfo/unbind/veh";
	private static final TypeToken<ResponseObject<Void>> responseType = new VoidResponseTokenFour();

	public UserInfoUnbindVehService(String host,
			IRequestParam<IUnbindVehicleParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
