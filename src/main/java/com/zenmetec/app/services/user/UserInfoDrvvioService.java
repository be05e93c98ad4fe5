/*
 * Sends an ILicenseAndViosParam payload to the drvvio path and declares the reply as a
 * ResponseObject of ILicenseAndViosResult. The constructor's parameter type is tied to the class's
 * first type argument, so a parameter object with another payload type does not compile.
 * getResponseType returns the type of a static token naming the concrete LicenseAndViosResult.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.ILicenseAndViosParam;
import com.zenmetec.app.serverservices.entity.ILicenseAndViosResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.LicenseAndViosResult;

import java.lang.reflect.Type;

/**
 * 获取驾驶证及违法记录
 */
public class UserInfoDrvvioService
		extends
		TmriServicePacketExecutor<ILicenseAndViosParam, ResponseObject<ILicenseAndViosResult>> {

	private static final String path = "/m/userinfo/drvvio";
	private static final TypeToken<ResponseObject<LicenseAndViosResult>> responseType = new LicenseAndViosResponseToken();

	public UserInfoDrvvioService(String host, IRequestParam<ILicenseAndViosParam> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
