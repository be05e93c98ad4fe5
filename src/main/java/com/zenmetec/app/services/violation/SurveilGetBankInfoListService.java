/*
 * Client for /m/map/wdlb that takes an ISurveilGetBankInfoListParam and returns a ResponseList of
 * ISurveilBankInfoListResult. The URL is set in the constructor, and the response type comes from
 * a static token.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilGetBankInfoListParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilBankInfoListResult;

import java.lang.reflect.Type;

/**
 * 获取银行信息列表
 */
public class SurveilGetBankInfoListService extends TmriServicePacketExecutor<ISurveilGetBankInfoListParam, 
		ResponseList<ISurveilBankInfoListResult>> {
	
	/**
	 * Names the concrete SurveilBankInfoListResult as the element type, while the class signature
	 * uses the interface.
	 */
	private static TypeToken<ResponseList<SurveilBankInfoListResult>> typeToken = new SurveilBankInfoListToken();
	
	/**
	 * Relative path, joined to the accessServer string in the constructor.
	 */
	private static final String path =  "/m/map/wdlb";
	
	public SurveilGetBankInfoListService(String accessServer,IRequestParam<ISurveilGetBankInfoListParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
