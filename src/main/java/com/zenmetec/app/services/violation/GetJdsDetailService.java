/*
 * Client for /m/surveil/jdsDetail, sending an ISurveilGetJdsDetailParam and returning a
 * ResponseObject typed against the IJdsDetailResult interface.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.IJdsDetailResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilGetJdsDetailParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.JdsDetailResult;

import java.lang.reflect.Type;

public class GetJdsDetailService extends TmriServicePacketExecutor<ISurveilGetJdsDetailParam,ResponseObject<IJdsDetailResult>> {
	/**
	 * The token names the concrete JdsDetailResult class instead of the interface, so the Type
	 * handed back describes that class, while callers see the result through IJdsDetailResult.
	 */
	private static TypeToken<ResponseObject<JdsDetailResult>> typeToken = new JdsDetailResultToken();

	private static final String path = "/m/surveil/jdsDetail";
	
	public GetJdsDetailService(String accessServer,IRequestParam<ISurveilGetJdsDetailParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
