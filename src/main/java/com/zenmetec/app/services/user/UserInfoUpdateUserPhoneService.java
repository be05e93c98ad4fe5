/*
 * Sends an IUpdateUserPhoneParam payload to the update/userphone path and declares the reply as a
 * ResponseObject carrying a Boolean. The boxed Boolean can be null as well as true or false, so a
 * caller testing it must handle all three. getResponseType returns the shared static token's type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUpdateUserPhoneParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoUpdateUserPhoneService extends
		TmriServicePacketExecutor<IUpdateUserPhoneParam, ResponseObject<Boolean>> {

	private static final String path = "/m/userinfo/update/userphone";
	private static final TypeToken<ResponseObject<Boolean>> responseType = new BooleanResponseTokenTwo();

	public UserInfoUpdateUserPhoneService(String host,
			IRequestParam<IUpdateUserPhoneParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
