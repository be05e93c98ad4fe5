/*
 * Asks the server whether a change to a driver's contact details may proceed, before the change is
 * booked or applied for. It uses a Void request parameter type and expects
 * ResponseObject<BoundLicenseInfoResult>. The constructor appends the check path to the given
 * address. getResponseType exposes the full generic reply type from a shared static TypeToken.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;

import java.lang.reflect.Type;

/**
 * 驾驶人联系方式预约/申请前检查的POST服务调用类<br>
 * 
 */
public class CheckDrvContactModifyService extends TmriServicePacketExecutor<Void, ResponseObject<BoundLicenseInfoResult>> {
	
    /** 驾驶人联系方式预约/申请前检查的服务路径 */
    private static final String checkDrvContactPath = "/m/userinfo/checkbefore/drv";
    /** 驾驶人联系方式预约/申请前检查的返回类型 */
	private static final TypeToken<ResponseObject<BoundLicenseInfoResult>> responseType = new BoundLicenseInfoResultToken();

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public CheckDrvContactModifyService(String url, IRequestParam<Void> param){
		super(AccessServer.append(url, checkDrvContactPath), param);
	}

	@Override
	protected Type getResponseType() {
		// The same Type object is returned on every call, because the token is static and final.
		return responseType.getType();
	}
}
