/*
 * Posts to /m/yq/initYqstzm and supplies the cache hooks of its buffered base executor.
 * shouldSkipBuffer decides whether the DataBuffer is consulted, readBuffer and parseBuffer rebuild
 * a ResponseObject around a cached YqInitYqResult, and cacheResponse stores the data of a fresh
 * reply. The cache slot is addressed only by YqInitYqResult.class, the same key the other YqInit
 * services pass.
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
 * 初始化 Yqstzm 数据，结果可缓存
 */
public class YqInitYqStzmService extends TmriBufablePostServiceClientExecutor {

	public static final String PATH = "/m/yq/initYqstzm";
	
	private static TypeToken<ResponseObject<YqInitYqResult<LicenseInfoResult>>> responseType = new YqInitLicenseTokenA();
	/**
	 * @param agentAddress
	 *            服务器地址
	 * @param requestParameter
	 *            请求参数
	 */
	public YqInitYqStzmService(String agentAddress, IRequestParam requestParameter) {
		super(AccessServer.append(agentAddress, PATH), requestParameter);
	}

	/**
	 * Supplies the DataBuffer that the cache hooks below read and write.
	 */
	public YqInitYqStzmService(String agentAddress, IRequestParam requestParameter, DataBuffer buffer) {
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
		// With no buffer, or with the YqInitYqResult entry expired, the cache is skipped.
		if(buffer == null) return true;
		return buffer.isExpireBuf(YqInitYqResult.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse response) {
		cacheData((ResponseObject<IYqInitYqResult<ILicenseInfoResult>>)response);
	}
	
	protected void cacheData(ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response) {
		// Nothing is stored when noBuffer is set or the reply carries no data, so a null data
		// field never overwrites a cached result.
		if(noBuffer) return;
		IYqInitYqResult<ILicenseInfoResult> data = response.getData();
		if(data != null) {
			buffer.bufdata(YqInitYqResult.class, (YqInitYqResult) data);
		}
	}
	
	protected ResponseObject<IYqInitYqResult<ILicenseInfoResult>> wrapResponse(Object data) {
		ResponseObject<IYqInitYqResult<ILicenseInfoResult>> response = null;
		try {
			// Builds a fresh ResponseObject by reflection from the token's raw type, which needs
			// an accessible no-argument constructor; if that fails the stack trace is printed and
			// null is returned.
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
		// Dereferences buffer without a null check, so it relies on the non-null buffer that
		// shouldSkipBuffer tests for.
		return buffer.bufdata(YqInitYqResult.class);
	}
}
