/*
 * Saves traffic-photo flows for a driver to the saveTjzp path, taking a String request parameter.
 * It mirrors CheckDrvPhotoStatusService. Callers see
 * ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>>, while the static token names
 * the concrete DrvPhotoCheckResutl and DrvPhotoCheckResultFlows classes. The two services differ
 * in path and in token class, which here is DrvPhotoCheckResponseType.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResult;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResultFlows;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResutl;

import java.lang.reflect.Type;

/**
 * 驾驶人更新服务调用类
 */
public class DrvPhotoSaveFlowsService extends TmriServicePacketExecutor<String, ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>>> {
	

    /** 驾驶人更新服务路径 */
    private static final String photoSaveFlowsPath="/m/userinfo/saveTjzp";
	/** 驾驶人更新返回类型 */
	private static final TypeToken<ResponseObject<DrvPhotoCheckResutl<DrvPhotoCheckResultFlows>>> responseType = new DrvPhotoCheckResponseType();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public DrvPhotoSaveFlowsService(String url, IRequestParam<String> param){
		super(AccessServer.append(url, photoSaveFlowsPath), param);
	}
		

	@Override
	protected Type getResponseType() {
		// Returns the concrete generic Type named by the token, not the interface type in the
		// class signature.
		return responseType.getType();
	}
}
