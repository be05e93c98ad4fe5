/*
 * Client for /m/surveil/checksurveil that takes an IXHParam and types its reply as CommResponse.
 * The URL is built per instance in the constructor, while the response Type comes from a static
 * CommResponseSecondToken shared by every instance.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 车辆是否存在未处理监控信息
 */
public class CheckSurveilService extends TmriServicePacketExecutor<IXHParam,CommResponse> {
	private static TypeToken<CommResponse> typeToken = new CommResponseSecondToken();

	/**
	 * Relative path, appended to the accessServer string via AccessServer.append.
	 */
	private static final String path =  "/m/surveil/checksurveil";
	
	public CheckSurveilService(String accessServer,IRequestParam<IXHParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
