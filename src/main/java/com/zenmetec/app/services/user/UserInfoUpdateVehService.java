/*
 * Sends an IUpdateUserBoundVehParam payload to the update/veh path and declares the reply as a
 * plain CommResponse with no typed data argument. The shared static token supplies that
 * CommResponse type through getResponseType, so the base executor receives a non-generic type
 * here.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUpdateUserBoundVehParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoUpdateVehService extends
		TmriServicePacketExecutor<IUpdateUserBoundVehParam, CommResponse> {

	private static final String path = "/m/userinfo/update/veh";
	private static final TypeToken<CommResponse> responseType = new CommResponseTokenEleven();

	public UserInfoUpdateVehService(String host,
			IRequestParam<IUpdateUserBoundVehParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
