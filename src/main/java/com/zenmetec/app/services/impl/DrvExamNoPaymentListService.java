/*
 * Retrieves the unpaid driver exam fee list from the fee-list path with a Void parameter. Each
 * element is a DrvFeeFlow, a different element type from the one used by the paying-fee list
 * service. getResponseType returns the full ResponseObject<List<DrvFeeFlow>> Type held by a static
 * token, keeping the list's element type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 驾驶人考试费用待支付列表服务调用类<br>
 * 
 */
public class DrvExamNoPaymentListService extends TmriServicePacketExecutor<Void, ResponseObject<List<DrvFeeFlow>>> {
	

	/** 驾驶人考试费用待支付列表服务路径 */
	private static final String noPaymentListPath = "/m/drvfee/feelist";
    /** 驾驶人考试费用待支付列表返回类型 */
	private static final TypeToken<ResponseObject<List<DrvFeeFlow>>> responseType = new DrvFeeFlowListResponseType();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public DrvExamNoPaymentListService(String url, IRequestParam<Void> param){
		super(AccessServer.append(url, noPaymentListPath), param);
	}
		

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
