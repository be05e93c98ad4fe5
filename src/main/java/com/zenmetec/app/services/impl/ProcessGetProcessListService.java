/*
 * Fetches the process list with a local cache in front of it by overriding hooks of the
 * buffer-aware base executor. shouldSkipBuffer decides whether the cache is usable, readBuffer and
 * parseBuffer turn a cached GetProcessListResult back into a ResponseObject, and cacheResponse
 * stores a fresh reply or expires the entry. The buffer and noBuffer fields are inherited.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IGetProcessListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.GetProcessListResult;

import java.lang.reflect.Type;

/**
 * 推送消息列表
 * 
 *
 */
public class ProcessGetProcessListService extends TmriBufablePostServiceClientExecutor {

	private static final String servicePath = "/m/process/getProcessList";

	private static final TypeToken<ResponseObject<GetProcessListResult>> responseType = new ProcessListResultToken();

	/**
	 * 推送消息列表
	 * @param path
	 * @param param
	 */
	public ProcessGetProcessListService(String path, IRequestParam param) {
		super(AccessServer.append(path, servicePath), param);
	}

	/**
	 * 推送消息列表
	 * @param path
	 * @param param
	 * @param buf
	 */
	public ProcessGetProcessListService(String path, IRequestParam param, DataBuffer buf) {
		super(AccessServer.append(path, servicePath), param, buf);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected CommResponse parseBuffer(Object obj) {
		return toResponse(obj);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheResult((ResponseObject<IGetProcessListResult>) response);
	}

	@Override
	protected boolean shouldSkipBuffer() {
		// A missing buffer and an expired GetProcessListResult entry both mean the cache is
		// skipped.
		if(buffer==null)return true;
		return buffer.isExpireBuf(GetProcessListResult.class);
	}

	protected void cacheResult(ResponseObject<IGetProcessListResult> respon) {
		if(!noBuffer) {
			IGetProcessListResult result = respon.getData();
			// Only a successful reply with non-null data is stored. A failed or empty reply
			// instead expires any existing entry, so shouldSkipBuffer then reports the cache as
			// unusable rather than serving the old list.
			if(result!=null&&respon.isSuccess()){
				buffer.bufdata(GetProcessListResult.class, (GetProcessListResult) result);
			}else{
				if(buffer.bufdata(GetProcessListResult.class)!=null){
					buffer.expireBuf(GetProcessListResult.class, false);
				}
			}
		}

	}

	protected ResponseObject<IGetProcessListResult> toResponse(Object obj){
		ResponseObject response = null;
		try {
			// Builds a ResponseObject by reflection from the token's raw type, which needs an
			// accessible no-argument constructor. On a reflective failure the trace is printed and
			// null is returned.
			response = (ResponseObject) responseType.getRawType().newInstance();
			response.setData((IGetProcessListResult) obj);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		return buffer.bufdata(GetProcessListResult.class);
	}
}
