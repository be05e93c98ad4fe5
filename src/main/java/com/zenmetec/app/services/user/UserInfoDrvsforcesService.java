/*
 * Requests the drvsforces path and declares the reply as a ResponseObject holding an
 * ILicenseForceHandlerResult; the Void request type means the parameters can only carry null data.
 * getResponseType supplies the type from the static token, which names the concrete
 * LicenseForceHandlerResult rather than the interface.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseForceHandlerResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.license.LicenseForceHandlerResult;

import java.lang.reflect.Type;

/**
 * 获取该驾驶证被执行过的强制记录
 */
public class UserInfoDrvsforcesService
		extends
		TmriServicePacketExecutor<Void, ResponseObject<ILicenseForceHandlerResult>> {

	private static final String path = "/m/userinfo/drvsforces";
	private static final TypeToken<ResponseObject<LicenseForceHandlerResult>> responseType = new LicenseForceResponseToken();

	public UserInfoDrvsforcesService(String host, IRequestParam<Void> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
