/*
 * Fetches the payment channels (cashiers) available for a driver exam fee, posting a
 * String-to-String map as the request parameter. The reply is read as
 * ResponseObject<List<PayCashier>>. The constructor fixes the cashiers path onto the given
 * address, and a static TypeToken supplies the full generic Type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.examfee.PayCashier;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 驾驶人考试支付渠道列表获取服务调用类<br>
 * 
 */
public class DrvExamPaymentChannelListService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<List<PayCashier>>> {
	

	/** 驾驶人考试支付渠道列表获取服务路径 */
	private static final String paymentChannelListPath = "/m/drvfee/cashiers";
    /** 驾驶人考试支付渠道列表获取返回类型 */
	private static final TypeToken<ResponseObject<List<PayCashier>>> responseType = new PayCashierListResponseType();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public DrvExamPaymentChannelListService(String url, IRequestParam<Map<String, String>> param){
		super(AccessServer.append(url, paymentChannelListPath), param);
	}
		

	@Override
	protected Type getResponseType() {
		// Returns the same shared Type on every call.
		return responseType.getType();
	}
}
