/*
 * Sends an IUpdateUserBoundLicenseParam payload to the update/drv path and declares the reply as a
 * ResponseObject carrying a Boolean. Because the data is a boxed Boolean it can be null as well as
 * true or false, so a caller testing it must handle all three. getResponseType returns the shared
 * static token's type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IUpdateUserBoundLicenseParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoUpdateDrvService extends
		TmriServicePacketExecutor<IUpdateUserBoundLicenseParam, ResponseObject<Boolean>> {

	private static final String path = "/m/userinfo/update/drv";
	private static final TypeToken<ResponseObject<Boolean>> responseType = new BooleanResponseTokenOne();

	public UserInfoUpdateDrvService(String host,
			IRequestParam<IUpdateUserBoundLicenseParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
