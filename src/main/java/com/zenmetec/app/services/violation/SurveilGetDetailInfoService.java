/*
 * Client for /m/surveil/detail, sending an IXhParam and reading one ISurveilDetailResult inside a
 * ResponseObject. The constructor fixes the URL, and getResponseType returns the type of a static
 * token built for the concrete SurveilDetailResult.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilDetailResult;
import com.zenmetec.app.serverservices.entity.violation.IXhParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilDetailResult;

import java.lang.reflect.Type;

/**
 * 监控图片详细信息
 */
public class SurveilGetDetailInfoService extends TmriServicePacketExecutor<IXhParam,ResponseObject<ISurveilDetailResult>> {
	
	/**
	 * Uses the concrete class here and the interface in the class signature, so the two must
	 * describe the same response.
	 */
	private static TypeToken<ResponseObject<SurveilDetailResult>> typeToken = new SurveilDetailResultToken();
	
	private static final String path =  "/m/surveil/detail";
	
	public SurveilGetDetailInfoService(String accessServer,IRequestParam<IXhParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
