/*
 * Requests the drvsvios path with a Void request type, so the parameters can only carry null data,
 * and declares the reply as a ResponseObject of ILicenseVioResult. The static token behind
 * getResponseType names the concrete LicenseVioResult, so that class is the type handed to the
 * base executor.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.license.LicenseVioResult;

import java.lang.reflect.Type;

/**
 * 获取该驾驶证的未处理的违法记录列表
 */
public class UserInfoDrvsviosService
		extends
		TmriServicePacketExecutor<Void, ResponseObject<ILicenseVioResult>> {

	private static final String path = "/m/userinfo/drvsvios";
	private static final TypeToken<ResponseObject<LicenseVioResult>> responseType = new LicenseVioResponseToken();

	public UserInfoDrvsviosService(String host, IRequestParam<Void> params) {
		super(AccessServer.append(host, path), params);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
