/*
 * Posts to the user app-index path and keeps the last successful result in an optional DataBuffer,
 * keyed by AppIndexResult.class. shouldSkipBuffer, readBuffer and parseBuffer let the inherited
 * executor check, read and wrap the cached data. cacheResponse passes each fresh response to
 * cacheResult. Parsing, caching and wrapping all rely on RESULT_TYPE, a ResponseObject holding an
 * AppIndexResult.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.AppIndexResult;

import java.lang.reflect.Type;

/**
 * 用户原子服务：APP应用中心数据返回
 * @ClassName AppIndexService
 */
public class AppIndexService extends TmriBufablePostServiceClientExecutor {

	/**
	 * 用户原子服务：个人中心APP应用中心数据返回路径
	 */
	private static final String PATH = "/m/userinfo/appindex";

	/**
	 * Turns the cached data object back into a response through wrapResponse.
	 */
	@Override
	protected CommResponse parseBuffer(Object buf) {
		return wrapResponse(buf);
	}

	@Override
	protected void cacheResponse(final CommResponse response) {
		// The cast assumes the response was parsed with RESULT_TYPE.
		cacheResult((ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>>) response);
	}

	/**
	 * Without a buffer, shouldSkipBuffer always returns true.
	 */
	public AppIndexService(String baseUrl, IRequestParam reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam, null);
	}

	public AppIndexService(String baseUrl, IRequestParam reqParam, DataBuffer buffer) {
		super(AccessServer.append(baseUrl, PATH), reqParam, buffer);
	}

	/**
	 * 缓冲为空或已过期时返回true
	 */
	@Override
	protected boolean shouldSkipBuffer() {
		return this.buffer == null ? true : this.buffer.isExpireBuf(AppIndexResult.class);
	}

	/**
	 * 成功的结果写入缓冲，否则使已有缓冲过期
	 */
	protected void cacheResult(ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>> result) {
		// Does nothing when the inherited noBuffer flag is set.
		if (noBuffer)
			return;
		IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios> data = result.getData();
		// A failed or empty reply marks an existing cache entry expired rather than replacing it.
		if (null == data || !result.isSuccess()) {
			if (buffer.bufdata(AppIndexResult.class) != null)
				buffer.expireBuf(AppIndexResult.class, false);
		}
		if (data != null && result.isSuccess()) {
			// Caches only successful data. Data that is not an AppIndexResult fails this cast.
			buffer.bufdata(AppIndexResult.class, (AppIndexResult) (Object) data);
		} 
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * 组装RESULT_TYPE序列化结果
	 */
	@SuppressWarnings("unchecked")
    protected ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>>  wrapResponse(Object buf) {
		@SuppressWarnings("rawtypes")
		ResponseObject result = null;
		try {
			// Creates an empty ResponseObject from RESULT_TYPE's raw class by reflection and sets
			// buf as its data. If instantiation fails, the result is null.
			result = (ResponseObject) RESULT_TYPE.getRawType().newInstance();
			result.setData((IAppIndexResult) buf);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	protected Object readBuffer() {
		// Needs a buffer. With none, shouldSkipBuffer already reports true.
		return buffer.bufdata(AppIndexResult.class);
	}
	public IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios> buildBufferedResponse() {
		return (IAppIndexResult) readBuffer();
	}
	private static final TypeToken<ResponseObject<AppIndexResult>> RESULT_TYPE = new AppIndexResponseToken();

}
