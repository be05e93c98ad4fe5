/*
 * Requests the printable payment notice for a driver exam fee, posting a String-to-String map and
 * reading a ResponseObject<DrvFeeTicket>. Each instance targets the print path appended to its
 * server address. getResponseType returns the Type from a token shared by all instances.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.examfee.DrvFeeTicket;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 驾驶人考试费缴款通知书打印<br>
 * 
 */
public class DrvExamPaymentTicketService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<DrvFeeTicket>> {
	

	/** 驾驶人考试费缴款通知书打印服务路径 */
	private static final String paymentTicketPath = "/m/drvfee/print";
    /** 驾驶人考试费缴款通知书打印返回类型 */
	private static final TypeToken<ResponseObject<DrvFeeTicket>> responseType = new DrvFeeTicketResponseType();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public DrvExamPaymentTicketService(String url, IRequestParam<Map<String, String>> param){
		super(AccessServer.append(url, paymentTicketPath), param);
	}
		

	@Override
	protected Type getResponseType() {
		// The token is static and final, so this never varies between instances.
		return responseType.getType();
	}
}
