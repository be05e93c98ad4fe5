/*
 * Submits a driver exam fee for payment, posting a FeeReq and reading the reply as
 * ResponseObject<SurveilWcbjkResult>, a result type from the violation entity package. The
 * constructor joins the address with the pay path. getResponseType hands back the generic Type
 * held by a static TypeToken.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.examfee.FeeReq;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

import java.lang.reflect.Type;

/**
 * 驾驶人考试费用去支付<br>
 * 
 */
public class DrvExamGotoPayService extends TmriServicePacketExecutor<FeeReq, ResponseObject<SurveilWcbjkResult>> {
	

	/** 驾驶人考试费用去支付服务路径 */
	private static final String drvExamGotoPayPath = "/m/drvfee/pay";
    /** 驾驶人考试费用去支付返回类型 */
	private static final TypeToken<ResponseObject<SurveilWcbjkResult>> responseType = new SurveilWcbjkResponseType();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public DrvExamGotoPayService(String url, IRequestParam<FeeReq> param){
		super(AccessServer.append(url, drvExamGotoPayPath), param);
	}
		

	@Override
	protected Type getResponseType() {
		// The same Type object is shared by every instance.
		return responseType.getType();
	}
	
}
