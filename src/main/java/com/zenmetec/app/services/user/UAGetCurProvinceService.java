/*
 * Requests the current province with no request data, through the inherited packet executor. The
 * reply is parsed as a ResponseObject holding an IUAGetCurProvinceResult.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUAGetCurProvinceResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.UAGetCurProvinceResult;

import java.lang.reflect.Type;

/**
 * <p>原子服务：请求当前省份信息接口——<code>UAGetCurProvinceService</code>
 * @ClassName UAGetCurProvinceService
 * </p>
 */
public class UAGetCurProvinceService
		extends TmriServicePacketExecutor<Void, ResponseObject<IUAGetCurProvinceResult>> {

	/**
	 * 请求当前省份信息接口——<code>getcurrprovice</code>
	 */
	private static final String PATH = "/m/useraddress/getcurrprovice";

	public UAGetCurProvinceService(String baseUrl,
			IRequestParam<Void> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * Names the concrete UAGetCurProvinceResult, because Gson cannot create the declared interface
	 * type.
	 */
	private static TypeToken<ResponseObject<UAGetCurProvinceResult>> RESULT_TYPE = new CurProvinceResponseType();
}
