/*
 * Runs a pre-check before a vehicle update, posting ICheckVehUpdateStatusParam and reading the
 * reply as a CommResponse. The path is the same one CheckDrvUpdateStatusService uses, so the two
 * services differ only in the parameters they send and in their token class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.ICheckVehUpdateStatusParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/** 车辆更新服务前校验服务 */
public class CheckVehUpdateStatusService extends TmriServicePacketExecutor<ICheckVehUpdateStatusParam, CommResponse> {
    /** 校验车辆更新服务路径 */
    private static final String checkVehUpdateStatusPath="/m/userinfo/precheck/update/vehdrv";
    /** 校验车辆更新返回类型 */
	private static final TypeToken<CommResponse>  responseType = new CommResponseTokenF();

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public CheckVehUpdateStatusService(String url, IRequestParam<ICheckVehUpdateStatusParam> param){
		super(AccessServer.append(url, checkVehUpdateStatusPath), param);
	}
		
	@Override
	protected Type getResponseType() {
		// Returns the Type held by the static TypeToken<CommResponse>.
		return responseType.getType();
	}
}
