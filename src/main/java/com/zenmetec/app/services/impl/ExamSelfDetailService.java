/*
 * Fetches exam detail content, posting a String-to-String map and reading a
 * ResponseObject<ExamHtmlInfo>. The constructor sets the executor state to 0 right after building
 * the endpoint, as BusinessNotesService does. The reply Type comes from a static token shared by
 * all instances.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 考试详情服务调用类
 */
public class ExamSelfDetailService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<ExamHtmlInfo>> {
    /** 考试详情服务路径 */
    private static final String examSelfDetailPath="/m/drvpub/zxzkxq";
    /** 考试详情返回类型 */
	private static TypeToken<ResponseObject<ExamHtmlInfo>>  responseType = new ExamHtmlInfoResponseType();
    
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public ExamSelfDetailService(String url, IRequestParam<Map<String, String>> param){
		super(AccessServer.append(url, examSelfDetailPath), param);
		// Runs after the superclass constructor, so the state is 0 when construction returns.
		setState((byte) 0);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
