/*
 * Client for /m/uservio/viosta/detail that sends an IMyIllegalDetailParam and returns a
 * ResponseList of ISurveilInfoBean. The URL is fixed in the constructor, and the list element type
 * comes from a static SurveilInfoBeanListToken.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.IMyIllegalDetailParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilInfoBean;

import java.lang.reflect.Type;

/**
 * 获取我的违法详情
 */
public class MyIllegalViostaDetailService extends TmriServicePacketExecutor<IMyIllegalDetailParam,
        ResponseList<ISurveilInfoBean>> {
	/**
	 * Held as a token of ResponseList of the concrete SurveilInfoBean, not of the interface named
	 * in the class signature.
	 */
	private static TypeToken<ResponseList<SurveilInfoBean>> typeToken = new SurveilInfoBeanListToken();

	private static final String path =  "/m/uservio/viosta/detail";
	
	public MyIllegalViostaDetailService(String accessServer,IRequestParam<IMyIllegalDetailParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
