/*
 * Lists exam routes with a Void request parameter, reading the reply as
 * ResponseList<ExamSelfRouteInfo> rather than a ResponseObject. The constructor sets the executor
 * state to 3, unlike the 0 used by ExamSelfDetailService and BusinessNotesService.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.exam.ExamSelfRouteInfo;

import java.lang.reflect.Type;

/**
 * 考试路线列表服务调用类
 */
public class ExamSelfRouteListService extends TmriServicePacketExecutor<Void, ResponseList<ExamSelfRouteInfo>> {
    /** 考试路线列表服务路径 */
    private static final String examSelfRouteListPath="/m/drvpub/zxzklist";
    /** 考试路线列表返回类型 */
	private static TypeToken<ResponseList<ExamSelfRouteInfo>>  responseType = new ExamRouteListResponseType();
    
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public ExamSelfRouteListService(String url, IRequestParam<Void> param){
		super(AccessServer.append(url, examSelfRouteListPath), param);
		// Apart from path and types, this state value is the only difference in construction from
		// the exam detail service.
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
