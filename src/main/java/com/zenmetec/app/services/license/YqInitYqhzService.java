/*
 * Posts to /m/yq/initYqhz and provides the cache hooks of its buffered base executor.
 * shouldSkipBuffer decides whether the DataBuffer is consulted, readBuffer returns the cached
 * YqInitYqResult, parseBuffer wraps it in a new ResponseObject, and cacheResponse keeps the data
 * of a fresh reply. The slot is addressed only by YqInitYqResult.class, which the other YqInit
 * services also use.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.license.IYqInitYqResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.license.YqInitYqResult;

import java.lang.reflect.Type;

/**
 * 初始化 Yqhz 数据，结果可缓存
 */
public class YqInitYqhzService extends TmriBufablePostServiceClientExecutor {

	public static final String PATH = "/m/yq/initYqhz";
	
	private static TypeToken<ResponseObject<YqInitYqResult<LicenseInfoResult>>> responseType = new YqInitLicenseTokenC();
	/**
	 * @param agentAddress
	 *            服务器地址
	 * @param requestParameter
	 *            请求参数
	 */
	public YqInitYqhzService(String agentAddress, IRequestParam requestParameter) {
		super(AccessServer.append(agentAddress, PATH), requestParameter);
	}
	
	/**
	 * Passes the DataBuffer that the cache hooks in this class work on.
	 */
	public YqInitYqhzService(String agentAddress, IRequestParam requestParameter, DataBuffer buffer) {
		super(AccessServer.append(agentAddress, PATH), requestParameter, buffer);
	}
	
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected ResponseObject<IYqInitYqResult<ILicenseInfoResult>> parseBuffer(Object data) {
		return wrapResponse(data);
	}
	
	@Override
	protected boolean shouldSkipBuffer() {
		// A missing buffer or an expired YqInitYqResult entry means the cache is not used.
		if(buffer == null) return true;
		return buffer.isExpireBuf(YqInitYqResult.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse response) {
		cacheData((ResponseObject<IYqInitYqResult<ILicenseInfoResult>>)response);
	}
	
	protected void cacheData(ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response) {
		// No write happens when noBuffer is set or the reply data is null, so an empty reply
		// leaves an existing entry in place.
		if(noBuffer) return;
		IYqInitYqResult<ILicenseInfoResult> data = response.getData();
		if(data != null) {
			buffer.bufdata(YqInitYqResult.class, (YqInitYqResult) data);
		}
	}
	
	protected ResponseObject<IYqInitYqResult<ILicenseInfoResult>> wrapResponse(Object data) {
		ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response = null;
		try {
			// Instantiates ResponseObject reflectively from the token's raw type, needing an
			// accessible no-argument constructor; either reflection failure prints its trace and
			// returns null.
			response = (ResponseObject<IYqInitYqResult<ILicenseInfoResult>>) responseType.getRawType().newInstance();
			response.setData((IYqInitYqResult<ILicenseInfoResult>) data);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	@Override
	protected Object readBuffer() {
		// Uses buffer without checking for null, depending on the non-null buffer that
		// shouldSkipBuffer tests.
		return buffer.bufdata(YqInitYqResult.class);
	}
}
