/*
 * Posts to /m/yq/initYqsy and implements the cache hooks of its buffered base executor.
 * shouldSkipBuffer chooses whether the DataBuffer is used, readBuffer fetches a cached
 * YqInitYqResult and parseBuffer wraps it in a new ResponseObject, while cacheResponse saves the
 * data of a fresh reply. Entries are keyed only by YqInitYqResult.class, the same key the
 * initYqstzm and initYqhz services use.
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
 * 初始化 Yqsy 数据，结果可缓存
 */
public class YqInitYqSyService extends TmriBufablePostServiceClientExecutor {

	public static final String PATH = "/m/yq/initYqsy";
	
	private static TypeToken<ResponseObject<YqInitYqResult<LicenseInfoResult>>> responseType = new YqInitLicenseTokenB();
	/**
	 * @param agentAddress
	 *            服务器地址
	 * @param requestParameter
	 *            请求参数
	 */
	public YqInitYqSyService(String agentAddress, IRequestParam requestParameter) {
		super(AccessServer.append(agentAddress, PATH), requestParameter);
	}
	
	/**
	 * This is the constructor that hands a DataBuffer to the base class for the cache hooks.
	 */
	public YqInitYqSyService(String agentAddress, IRequestParam requestParameter, DataBuffer buffer) {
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
		// The cache is bypassed when there is no buffer or the YqInitYqResult entry has expired.
		if(buffer == null) return true;
		return buffer.isExpireBuf(YqInitYqResult.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse response) {
		cacheData((ResponseObject<IYqInitYqResult<ILicenseInfoResult>>)response);
	}
	
	protected void cacheData(ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response) {
		// Skipped when noBuffer is set; a reply with null data is not cached, so the previous
		// entry stays.
		if(noBuffer) return;
		IYqInitYqResult<ILicenseInfoResult> data = response.getData();
		if(data != null) {
			buffer.bufdata(YqInitYqResult.class, (YqInitYqResult) data);
		}
	}
	
	protected ResponseObject<IYqInitYqResult<ILicenseInfoResult>> wrapResponse(Object data) {
		ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response = null;
		try {
			// A new ResponseObject is created reflectively from the token's raw type, so it needs
			// an accessible no-argument constructor; on failure the trace is printed and null
			// comes back.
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
		// Reads buffer with no null check, relying on the non-null buffer that shouldSkipBuffer
		// checks for.
		return buffer.bufdata(YqInitYqResult.class);
	}
}
