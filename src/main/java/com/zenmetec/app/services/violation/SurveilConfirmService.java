/*
 * Client for /m/surveil/confirm with no typed request body. The class signature types the reply
 * through ISurveilConfirmResult with ISurveilConfirmBean and ISurveilConfirmCashier arguments. The
 * static token describes ResponseObject of the concrete SurveilConfirmResult.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;

import java.lang.reflect.Type;

/**
 * 生成缴款单
 */
public class SurveilConfirmService extends TmriServicePacketExecutor<Void,ResponseObject<ISurveilConfirmResult<ISurveilConfirmBean,ISurveilConfirmCashier>>>{
	
	/**
	 * Shared by all instances and created when the class is initialized; its type is the one
	 * getResponseType reports.
	 */
	private static TypeToken<ResponseObject<SurveilConfirmResult>> typeToken = new SurveilConfirmResultToken();
	
	private static final String path =  "/m/surveil/confirm";
	
	public SurveilConfirmService(String accessServer,IRequestParam<Void> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
