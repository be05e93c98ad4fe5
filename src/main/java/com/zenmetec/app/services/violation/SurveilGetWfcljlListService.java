/*
 * Client for /m/surveil/processList, sending an IHphmzlParam and returning a ResponseList of
 * SurveilOrderResult of SurveilOrderBean. Unlike the other list services here, the class signature
 * and the token use the same concrete types.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;

import java.lang.reflect.Type;

public class SurveilGetWfcljlListService extends TmriServicePacketExecutor<IHphmzlParam,ResponseList<SurveilOrderResult<SurveilOrderBean>>> {

	/**
	 * A static SurveilOrderResultListToken, shared by every instance and created when the class is
	 * initialized.
	 */
	private static TypeToken<ResponseList<SurveilOrderResult<SurveilOrderBean>>> typeToken = new SurveilOrderResultListToken();
	
	private static final String path = "/m/surveil/processList";
	
	public SurveilGetWfcljlListService(String accessServer,IRequestParam<IHphmzlParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
