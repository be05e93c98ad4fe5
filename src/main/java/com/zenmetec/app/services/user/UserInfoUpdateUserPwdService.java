/*
 * Sends an IUpdateUserPwdParam payload to the update/passwd path. The reply is declared as a
 * ResponseObject of Void, whose data can only be null, so the wrapper itself is all a caller
 * receives. getResponseType returns the type held by the shared static token.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUpdateUserPwdParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoUpdateUserPwdService extends
		TmriServicePacketExecutor<IUpdateUserPwdParam, ResponseObject<Void>> {

	private static final String path = "/m/userinfo/update/passwd";
	private static final TypeToken<ResponseObject<Void>> responseType = new VoidResponseTokenFive();

	public UserInfoUpdateUserPwdService(String host,
			IRequestParam<IUpdateUserPwdParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
