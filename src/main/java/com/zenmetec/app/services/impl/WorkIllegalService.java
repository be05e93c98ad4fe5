/*
 * Sends a GetIllegalProcessParam request to baseUrl joined with /m/process/getVoiInfo and has
 * TmriServicePacketExecutor read the reply as a ResponseObject<WorkIllegalResult>; this class only
 * fixes the path and the response type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.GetIllegalProcessParam;
import com.zenmetec.app.services.entity.WorkIllegalResult;

import java.lang.reflect.Type;

public class WorkIllegalService extends
		TmriServicePacketExecutor<GetIllegalProcessParam, ResponseObject<WorkIllegalResult>> {

	private static final String PATH = "/m/process/getVoiInfo";
	private static final TypeToken<ResponseObject<WorkIllegalResult>> TYPE_TOKEN = new WorkIllegalResultToken();

	public WorkIllegalService(String baseUrl, IRequestParam<GetIllegalProcessParam> parameter) {
		super(AccessServer.append(baseUrl, PATH), parameter);
	}

	@Override
	protected Type getResponseType() {
		// The token's generic Type keeps the WorkIllegalResult argument that a plain Class value
		// would lose.
		return TYPE_TOKEN.getType();
	}
}
