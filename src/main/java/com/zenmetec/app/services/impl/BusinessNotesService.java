/*
 * Fetches business notices and caches them the way AdvertService does, keyed by
 * BusinessNotesResult.class in a DataBuffer. Both constructors set the executor state to 0 after
 * the superclass is built. Only successful responses with non-null data are cached. When
 * shouldSkipBuffer reports the entry as usable, parseBuffer wraps the cached data in a new
 * ResponseObject. Reflection failures while building that wrapper are logged under the class's
 * simple name and yield null.
 */
package com.zenmetec.app.services.impl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IBusinessNotesResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.BusinessNotesResult;
import com.zenmetec.app.services.entity.HotRecResult;

import java.lang.reflect.Type;

/**
 * 业务提示服务调用类
 */
public class BusinessNotesService extends TmriBufablePostServiceClientExecutor {
    /** 该服务的Log标签 */
    private static final String logTag = BusinessNotesService.class.getSimpleName();
	
    /** 业务提示服务路径 */
    private static final String businessNoticePath = "/m/process/businotice";
    /** 业务提示返回类型 */
	private static final TypeToken<ResponseObject<BusinessNotesResult>> responseType = new BusinessNotesResultToken();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public BusinessNotesService(String url, IRequestParam param){
		super(AccessServer.append(url, businessNoticePath), param);
		// Runs after super(...) returns, so this state value takes effect once the superclass
		// constructor has finished.
		setState((byte) 0);
	}

	/**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     * @param buffer 缓存对象
     */
	public BusinessNotesService(String url, IRequestParam param,DataBuffer buffer){
		super(AccessServer.append(url, businessNoticePath),param,buffer);
		setState((byte) 0);
	}
	
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
	@Override
	protected boolean shouldSkipBuffer() {
		if(buffer==null){
			return true;
		}
		// Returns true both when no buffer exists and when the buffer reports the
		// BusinessNotesResult entry as expired.
		return buffer.isExpireBuf(BusinessNotesResult.class);
	}
	
	/** 将通用响应转为业务提示响应后缓存 */
	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse response) {
		cacheResult((ResponseObject<IBusinessNotesResult>) response);
	}
	
	protected void cacheResult(ResponseObject<IBusinessNotesResult> result) {
		// Unlike AdvertService, this also skips responses that are not successful, so an error
		// reply never replaces a cached notice.
		if(noBuffer || !result.isSuccess()){
			return ;
		}
		// The cast requires the payload to be the concrete BusinessNotesResult, although the
		// declared type is only the IBusinessNotesResult interface.
		BusinessNotesResult data = (BusinessNotesResult) result.getData();
		
		if(data!=null){
			buffer.bufdata(BusinessNotesResult.class, data);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected ResponseObject<IBusinessNotesResult> parseBuffer(Object data) {
		ResponseObject<IBusinessNotesResult> ret= null;
		try {
			// Instantiates the raw ResponseObject class by reflection. Only InstantiationException
			// and IllegalAccessException are caught, so other exceptions, such as a failed cast of
			// data, propagate to the caller.
			ret= (ResponseObject<IBusinessNotesResult>) responseType.getRawType().newInstance();
			ret.setData((IBusinessNotesResult)data);
		} catch (InstantiationException e) {
			Log.e(logTag, "populate result data failure. ", e);
		} catch (IllegalAccessException e) {
			Log.e(logTag, "populate result data failure. ", e);
		}
		return ret;
	}
	
	@Override
	protected Object readBuffer() {
		// Reads the slot that cacheResult fills; buffer must be non-null at this point.
		return buffer.bufdata(BusinessNotesResult.class);
	}
}
